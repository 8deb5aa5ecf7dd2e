package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.collision.MeshRenderer;
import com.solnerix.gaphpd.collision.PhysicsBody;
import com.solnerix.gaphpd.collision.Polygon;
import com.solnerix.gaphpd.screen2.RaceScreen;
import com.solnerix.gaphpd.storage.LevelData;

/**
 * Traffic car that drives forward, waits briefly once triggered, then crosses into an adjacent
 * lane; lanes sit two units apart in x.
 */
public final class Enemy extends PhysicsBody {
	public static final Vector2 foodOffset = new Vector2(.226F, 0);
	public boolean hasFood, foodOnLeft, dead;
	public int lane = 0;
	// NOTE: 0 = initial state
	// 1 = waiting before the lane change
	// 2 = lane crossing animation
	private int state = 0;
	public boolean movingLeft = true;
	private float waitTime = .2F;
	private float timer = 0F;
	public boolean triggered = false, paused = false;
	private float laneChangeSpeed = 1f;
	private float blinkTimer = 0.05F;
	private boolean blinkOn = true;
	public int kind = 0;
	private int textureIndex = 0;
	public Enemy prev = null, next = null;
	private Vector2 foodSpot = new Vector2(foodOffset);
	private int foodVariant = 0, foodSide = 0;
	/**
	 * Unused.
	 */
	private final int cooldown = 25;

	public Enemy(Vector2 pos, Vector2 vel) {
		super(pos, vel, TrafficSpawner.bodies[0], PhysicsBody.MODE_ONE);
	}

	public Enemy() {
		// Empty constructor
	}

	private void updateFoodSpot() {
		if (hasFood) {
			if (foodOnLeft) {
				foodSpot.set(position.x - foodOffset.x - shape.halfWidth,
						position.y - foodOffset.y);
			} else {
				foodSpot.set(position.x + foodOffset.x + shape.halfWidth,
						position.y - foodOffset.y);
			}
		}
	}

	public void reverseDirection() {
		// Only a car already crossing lanes can reverse; the target lane moves back by one so the
		// completion check in update follows it.
		if (state == 2) {
			// Swap the movement indicator
			movingLeft = !movingLeft;
			// Check the direction of movement
			if (movingLeft) {
				// Set the velocity in the negative direction
				velocity.x = -laneChangeSpeed;
				// Move the target lane down by one
				lane--;
			} else {
				// Set the velocity in the positive direction
				velocity.x = laneChangeSpeed;
				// Move the target lane up by one
				lane++;
			}
		}
	}

	public void update(float delta) {
		// Branch on the state
		switch (state) {
		case 0:
			// Update the position
			advance(delta);
			// Check the visible range
			if ((position.y > LevelData.scrollMinX) && triggered) {
				// Get the view range
				if (position.y > (LevelData.scrollMinX + 20)) {
					// Move to the next state
					state = 1;
					// Reset the timer
					timer = 0;
				}
			}
			break;
		case 1:
			// Increment the wait timer
			timer += delta;
			// Update the position
			advance(delta);
			// Check the wait timer
			if (timer > waitTime) {
				// Move to the next state
				state = 2;
				// Reset the timer
				timer = 0;
				// Check the direction of movement
				if (movingLeft) {
					// Set the velocity in the negative direction
					velocity.x = -laneChangeSpeed;
					// Move the target lane down by one
					lane--;
				} else {
					// Set the velocity in the positive direction
					velocity.x = laneChangeSpeed;
					// Move the target lane up by one
					lane++;
				}
			}
			// Decrement the blink timer
			blinkTimer -= delta;
			// Check the blinker
			if (blinkTimer < 0) {
				// Reset the blink timer
				blinkTimer = 0.05F;
				// Toggle the blinker
				blinkOn = !blinkOn;
			}
			break;
		case 2:
			// Update the position
			advance(delta);
			// Check for completion of the manoeuvre
			if ((movingLeft && position.x < (lane * 2))
					|| (!movingLeft && position.x > (lane * 2))) {

				// Reset the rotation
				setRotation(0, 0, 0);
				// Return to the initial state
				state = 0;
				// Reset the velocity
				velocity.x = 0;
				// Clear the trigger
				triggered = false;
				// Reset the position
				setPosition(lane * 2, position.y);
			} else {
				// Rotate the body about the y-axis
				setRotation(0, -velocity.x * delta, 0);
			}
			// Decrement the blink timer
			blinkTimer -= delta;
			// Check the blinker
			if (blinkTimer < 0) {
				// Reset the blink timer
				blinkTimer = 0.05F;
				// Toggle the blinker
				blinkOn = !blinkOn;
			}
			break;
		}

		// Update the food spot
		updateFoodSpot();
	}

	public void render(GL10 gl) {
		// Branch on the state
		switch (state) {
		case 0:
			draw(gl, TrafficSpawner.carMeshes[kind][0],
					TrafficSpawner.carTextures[TrafficSpawner.carTextureSets[kind]][textureIndex]);
			break;
		case 1:
			draw(gl, TrafficSpawner.carMeshes[kind][0],
					TrafficSpawner.carTextures[TrafficSpawner.carTextureSets[kind]][textureIndex]);
			break;
		case 2:
			draw(gl, TrafficSpawner.carMeshes[kind][0],
					TrafficSpawner.carTextures[TrafficSpawner.carTextureSets[kind]][textureIndex]);
			break;
		}
	}

	public void init(Vector2 pos, Vector2 vel, int carType, boolean trigger,
			boolean moveLeft) {
		// Set the body shape
		Polygon body = TrafficSpawner.bodies[carType];
		// Set the position and velocity
		setPosition(pos);
		velocity.set(vel);
		shape = body;
		// Initiate the enemy flags
		triggered = trigger;
		movingLeft = moveLeft;
		state = 0;
		// Lane index from x; for example x = 3.9 rounds to lane 2, whose centre is 4.
		lane = Math.round(position.x / 2);
		dead = false;
		kind = carType;
		// Random texture
		textureIndex = (int) (Math.random() * TrafficSpawner.carTextures[TrafficSpawner.carTextureSets[carType]].length);
		// Random wait time
		waitTime = 0.2F * ((float) Math.random());
		// Random lane-change speed
		laneChangeSpeed = 1f + ((float) Math.random());
		// Set the food
		hasFood = LevelData.selectedMoto == 2 && (kind == 1 || kind == 2);
		if (hasFood) {
			foodOnLeft = (Math.random() > 0.5);
			if (foodOnLeft) {
				foodSide = 0;
			} else {
				foodSide = 1;
			}
			updateFoodSpot();
			foodVariant = (int) (TrafficSpawner.foodTextures.length * Math
					.random());
		}
	}

	public void checkHit(Rider rider) {
		// Verify the food
		if (hasFood) {
			// Bounding box collision check
			if (((foodSpot.x - .3F) < (rider.position.x + rider.shape.halfWidth))
					&& ((foodSpot.x + .3F) > (rider.position.x - rider.shape.halfWidth))
					&& ((foodSpot.y - .3F) < (rider.position.y + rider.shape.halfHeight))
					&& ((foodSpot.y + .3F) > (rider.position.y - rider.shape.halfHeight))) {
				// Remove the food
				hasFood = false;
				// Count the food
				rider.foodCount++;
				// Increment the score
				RaceScreen.score += 25;
				// Trail slot for this lane; the right-hand side uses the next slot.
				int trailIndex = (lane * 2) + 2;

				TrailPool.spawn(!foodOnLeft ? trailIndex + 1 : trailIndex,kind, true);
				SoundManager.playSound(SoundManager.foodSound);
			}
		}
	}

	public void renderFrame(GL10 gl) {
		// Begin the translation
		gl.glPushMatrix();
		// World y is mapped to GL z, so the car is positioned on the ground plane.
		gl.glTranslatef(position.x, 0, position.y);
		// Build the rotation matrix
		gl.glRotatef(rotation.y, 0, 1, 0);
		// Food meshes 0 and 1 are the food on the left and right; 2 and 3 are their matching
		// lights.
		if (hasFood) {
			MeshRenderer.drawMesh(TrafficSpawner.foodMeshes[foodSide],
					TrafficSpawner.foodTextures[foodVariant]);
			MeshRenderer.drawMesh(TrafficSpawner.foodMeshes[foodSide + 2],
					TrafficSpawner.lightFoodTexture);
		}
		// Draw the shadow
		MeshRenderer.drawMesh(TrafficSpawner.carMeshes[kind][3],
				TrafficSpawner.shadowTexture);
		// Branch on the state
		switch (state) {
		case 0:
			break;
		case 1:
			// Check the blinker
			if (blinkOn) {
				// Check the movement direction
				if (movingLeft) {
					MeshRenderer.drawMesh(TrafficSpawner.carMeshes[kind][1],
							TrafficSpawner.lightcarTexture);
				} else {
					MeshRenderer.drawMesh(TrafficSpawner.carMeshes[kind][2],
							TrafficSpawner.lightcarTexture);
				}
			}
			break;
		case 2:
			// Check the blinker
			if (blinkOn) {
				// Check the movement direction
				if (movingLeft) {
					MeshRenderer.drawMesh(TrafficSpawner.carMeshes[kind][1],
							TrafficSpawner.lightcarTexture);
				} else {
					MeshRenderer.drawMesh(TrafficSpawner.carMeshes[kind][2],
							TrafficSpawner.lightcarTexture);
				}
			}
			break;
		}
		// End the matrix translation
		gl.glPopMatrix();
	}
}
