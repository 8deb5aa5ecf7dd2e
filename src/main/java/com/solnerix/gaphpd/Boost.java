package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.collision.CollisionDetector;
import com.solnerix.gaphpd.collision.CollisionResult;
import com.solnerix.gaphpd.collision.MeshRenderer;
import com.solnerix.gaphpd.collision.PhysicsBody;
import com.solnerix.gaphpd.collision.Polygon;
import com.solnerix.gaphpd.screen2.AchievementScreen;
import com.solnerix.gaphpd.screen2.RaceScreen;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.LevelData;
import com.solnerix.gaphpd.storage.SaveData;

/**
 * Pickup body that spawns ahead of the rider, spins while on screen and adds a fixed score bonus
 * when the rider touches it.
 */
public final class Boost extends PhysicsBody {
	private Mesh boostMesh;
	private Vector3 lightRotation = new Vector3(0, 0, 0);
	public static float spawnChance = 0.3F, scoreBonus = 500;
	private int type = 2;
	private float swingSpeed = 50;
	public boolean active;

	public Boost() {
		// Set the bounding shape to the boost start location
		super(new Vector2(0, 0), new Vector2(0, 0), new Polygon(LevelData.pickupCorners),
				PhysicsBody.MODE_THREE);
		rotation.y = 0;
		active = false;
	}

	public void dispose() {
		release();
		this.lightRotation = null;
	}

	/**
	 * Unlike the wing, a boost may spawn while the power-up animation is running.
	 */
	public void spawn(float y) {
		// Check for an inactive boost and random spawn chance
		if (!active) {
			// Check the probability of spawning
			if (Math.random() < spawnChance) {
				// Move the boost
				rotation.y = 0;
				// X lands anywhere in -2.5..2.5; y is the row index times 30, so row 4 spawns at
				// 120.
				setPosition(5 * ((float) (Math.random() - 0.5)), 30 * y);
				// Set the active flag
				active = true;
			}
		}
	}

	public void update(float ds, Rider rider) {
		// Check an active boost
		if (active) {
			// Check the visibility
			if (position.y > LevelData.scrollMaxX) {
				// Set the boost to not active
				active = false;
			} else if (position.y > LevelData.scrollMinX) {
				// Rotate about the z-axis
				lightRotation.z += 50 * ds;
				if (lightRotation.z > 360) {
					lightRotation.z = 0;
				}
				// Animate the y-axis rotation
				lightRotation.y += swingSpeed * ds;
				// Reversing the sign at 20 makes the y tilt swing back and forth; it can overshoot
				// slightly past 20 by one frame's step.
				if (Math.abs(lightRotation.y) > 20) {
					swingSpeed = -swingSpeed;
				}
				// Generate a relative velocity
				Vector2 relativeVelocity = new Vector2(-rider.velocity.x,
						-rider.velocity.y);
				// Multiply by the delta time
				relativeVelocity = relativeVelocity.mul(ds);
				// Store the collision
				CollisionResult result = CollisionDetector.checkCollision(this,
						rider, relativeVelocity);
				// Check for a collision
				if (result.willCollide || result.overlapping) {
					// Play the sound effect
					SoundManager.playSound(SoundManager.coinSound);
					// Add the score bonus
					RaceScreen.score += scoreBonus;

					// Deactivating here stops the same boost from being collected again on the
					// next frame while it still overlaps the rider.
					active = false;

					SaveData.incrementPropPickUp();

					int coins = 0;

					coins += AchievementScreen.unlockItemPickups();
					coins += AchievementScreen.unlockItemVariety(type);

					// Achievement unlocks return a coin reward; only a positive total is added to
					// the rider and the pending coin count.
					if (coins > 0) {
						rider.runCoins += coins;
						RaceScreen.pendingCoins+=coins;
					}
				}
			}
		}
	}

	public void renderMesh(GL10 gl) {
		// Check for an active boost
		if (active) {
			// Check for the visible range
			if (position.y < LevelData.scrollMaxX
					&& position.y > LevelData.scrollMinX) {
				// Draw the boost
				draw(gl, boostMesh, CoinSpawner.coinTexture);
			}
		}
	}

	public void load() {
		// Load the boost
		boostMesh = GameAssets.getMeshCache("prop").getMesh("Boost");
	}

	public void renderOverlay(GL10 gl) {
		// Check an active boost
		if (active) {
			// Check for the visible range
			if (position.y < LevelData.scrollMaxX
					&& position.y > LevelData.scrollMinX) {
				// Vertical offset of the glow pivot above the boost's position.
					MeshRenderer.drawPivoted(gl,MagnetItem.lightMesh,MagnetItem.lightTexture,position,new Vector3(0,1.2f,0),lightRotation);
				
			}
		}
	}
}
