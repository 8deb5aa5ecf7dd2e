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
	public static final Vector2 startOffset = new Vector2(.226F, 0);
	public boolean hasTarget, facingLeft, dead;
	public int distance = 0;
	// NOTE: 0 = initial state
	// 1 = waiting before the lane change
	// 2 = lane crossing animation
	private int state = 0;
	public boolean movingRight = true;
	private float waitTime = .2F;
	private float timer = 0F;
	public boolean triggered = false, paused = false;
	private float speed = 1f;
	private float animTimer = 0.05F;
	private boolean frameToggle = true;
	public int kind = 0;
	private int frameIndex = 0;
	public Enemy prev = null, next = null;
	private Vector2 target = new Vector2(startOffset);
	private int markerFrame = 0, markerSide = 0;
	/**
	 * Unused by the shown code.
	 */
	private final int cooldown = 25;

	public Enemy(Vector2 post, Vector2 pos) {
		super(post, pos, TrafficSpawner.bodies[0], PhysicsBody.MODE_ONE);
	}

	public Enemy() {
		// Empty constructor
	}

	private void updateTarget() {
		if (hasTarget) {
			if (facingLeft) {
				target.set(position.x - startOffset.x - shape.halfWidth,
						position.y - startOffset.y);
			} else {
				target.set(position.x + startOffset.x + shape.halfWidth,
						position.y - startOffset.y);
			}
		}
	}

	public void reverseDirection() {
		// Only a car already crossing lanes can reverse; the target lane moves back by one so the
		// completion check in update follows it.
		if (state == 2) {
			// Swap the movement indicator
			movingRight = !movingRight;
			// Check the direction of movement
			if (movingRight) {
				// Set the velocity in the negative direction
				velocity.x = -speed;
				// Decrement the distance
				distance--;
			} else {
				// Set the velocity in the positive direction
				velocity.x = speed;
				// Increment the distance
				distance++;
			}
		}
	}

	public void update(float d) {
		// Branch on the state
		switch (state) {
		case 0:
			// Update the position
			advance(d);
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
			timer += d;
			// Update the position
			advance(d);
			// Check the wait timer
			if (timer > waitTime) {
				// Move to the next state
				state = 2;
				// Reset the timer
				timer = 0;
				// Check the direction of movement
				if (movingRight) {
					// Set the velocity in the negative direction
					velocity.x = -speed;
					// Decrement the distance
					distance--;
				} else {
					// Set the velocity in the positive direction
					velocity.x = speed;
					// Increment the distance
					distance++;
				}
			}
			// Decrement the animation timer
			animTimer -= d;
			// Check the animation timer
			if (animTimer < 0) {
				// Reset the animation timer
				animTimer = 0.05F;
				// Change the animation state
				frameToggle = !frameToggle ? true : false;
			}
			break;
		case 2:
			// Update the position
			advance(d);
			// Check for completion of the manoeuvre
			if ((movingRight && position.x < (distance * 2))
					|| (!movingRight && position.x > (distance * 2))) {

				// Reset the rotation
				setRotation(0, 0, 0);
				// Return to the initial state
				state = 0;
				// Reset the velocity
				velocity.x = 0;
				// Clear the trigger
				triggered = false;
				// Reset the position
				setPosition(distance * 2, position.y);
			} else {
				// Rotate the body about the y-axis
				setRotation(0, -velocity.x * d, 0);
			}
			// Decrement the animation timer
			animTimer -= d;
			// Check the animation timer
			if (animTimer < 0) {
				// Reset the animation timer
				animTimer = 0.05F;
				// Change the animation state
				frameToggle = !frameToggle ? true : false;
			}
			break;
		}

		// Update the collision target
		updateTarget();
	}

	public void render(GL10 gl) {
		// Branch on the state
		switch (state) {
		case 0:
			draw(gl, TrafficSpawner.carMeshes[kind][0],
					TrafficSpawner.carTextures[TrafficSpawner.frameSteps[kind]][frameIndex]);
			break;
		case 1:
			draw(gl, TrafficSpawner.carMeshes[kind][0],
					TrafficSpawner.carTextures[TrafficSpawner.frameSteps[kind]][frameIndex]);
			break;
		case 2:
			draw(gl, TrafficSpawner.carMeshes[kind][0],
					TrafficSpawner.carTextures[TrafficSpawner.frameSteps[kind]][frameIndex]);
			break;
		}
	}

	public void init(Vector2 post, Vector2 vel, int tp, boolean trigger,
			boolean moveRight) {
		// Set the body shape
		Polygon body = TrafficSpawner.bodies[tp];
		// Set the position and velocity
		setPosition(post);
		velocity.set(vel);
		shape = body;
		// Initiate the enemy flags
		triggered = trigger;
		movingRight = moveRight;
		state = 0;
		// Lane index from x; for example x = 3.9 rounds to lane 2, whose centre is 4.
		distance = Math.round(position.x / 2);
		dead = false;
		kind = tp;
		// Random animation frame
		frameIndex = (int) (Math.random() * TrafficSpawner.carTextures[TrafficSpawner.frameSteps[tp]].length);
		// Random wait time
		waitTime = 0.2F * ((float) Math.random());
		// Random speed
		speed = 1f + ((float) Math.random());
		// Set the food target
		hasTarget = LevelData.selectedMoto == 2 ? (kind == 1 || kind == 2)
				: false;
		if (hasTarget) {
			facingLeft = (Math.random() > 0.5);
			if (facingLeft) {
				markerSide = 0;
			} else {
				markerSide = 1;
			}
			updateTarget();
			markerFrame = (int) (TrafficSpawner.lightTextures.length * Math
					.random());
		}
	}

	public void checkHit(Rider rider) {
		// Verify the target
		if (hasTarget) {
			// Bounding box collision check
			if (((target.x - .3F) < (rider.position.x + rider.shape.halfWidth))
					&& ((target.x + .3F) > (rider.position.x - rider.shape.halfWidth))
					&& ((target.y - .3F) < (rider.position.y + rider.shape.halfHeight))
					&& ((target.y + .3F) > (rider.position.y - rider.shape.halfHeight))) {
				// Reset the target
				hasTarget = false;
				// Count the food
				rider.foodCount++;
				// Increment the score
				RaceScreen.score += 5 * (5);
				// Trail slot for this lane; the right-hand side uses the next slot.
				int trailIndex = (distance * 2) + 2;

				TrailPool.spawn(!facingLeft ? trailIndex + 1 : trailIndex,kind, true);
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
		// Marker meshes 0 and 1 are the left and right lights; 2 and 3 are the matching food
		// meshes.
		if (hasTarget) {
			MeshRenderer.drawMesh(TrafficSpawner.foodMeshes[markerSide],
					TrafficSpawner.lightTextures[markerFrame]);
			MeshRenderer.drawMesh(TrafficSpawner.foodMeshes[markerSide + 2],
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
			// Check the animation timer
			if (frameToggle == true) {
				// Check the movement direction
				if (movingRight) {
					MeshRenderer.drawMesh(TrafficSpawner.carMeshes[kind][1],
							TrafficSpawner.lightcarTexture);
				} else {
					MeshRenderer.drawMesh(TrafficSpawner.carMeshes[kind][2],
							TrafficSpawner.lightcarTexture);
				}
			}
			break;
		case 2:
			// Check the animation timer
			if (frameToggle == true) {
				// Check the movement direction
				if (movingRight) {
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
