/*
 * Player bike body that picks its shape, speeds, control state and assets by
 * LevelData.selectedMoto. Each update swaps engine sounds on touch changes, lets the matching
 * RiderState set velocity, moves the body, steps pedal and wheel animations and recomputes boost;
 * updateSlide is the alternative step during a slide. cruiseSpeed and topSpeed are static, read by
 * the state classes and shifted by raiseSpeeds until resetState restores them. loadAssets must run
 * before rendering, and releaseAssets frees paths looked up the same way, so selectedMoto must not
 * change between the two.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.collision.MeshRenderer;
import com.solnerix.gaphpd.collision.PhysicsBody;
import com.solnerix.gaphpd.collision.Polygon;
import com.solnerix.gaphpd.meshcache.MeshCache;
import com.solnerix.gaphpd.effects.CountdownTimer;
import com.solnerix.gaphpd.effects.PowerUpAnimation;
import com.solnerix.gaphpd.screen2.GameScreen;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.LevelData;

public final class Rider extends PhysicsBody
{
   /**
    * Per-moto speeds indexed by selectedMoto; forward motion is negative y, so a topSpeed below
    * cruiseSpeed means faster.
    */
   private static final float[] cruiseSpeeds =
   {
      -20, -20, -20, -20
   };
   private static final float[] topSpeeds =
   {
      -30, -30, -30, -30
   };
   /**
    * Static and shared, so every Rider and the state classes see one value; it stays raised across
    * restart and is restored only by resetState or a new Rider.
    */
   public static float cruiseSpeed = cruiseSpeeds[0];
   static float topSpeed = topSpeeds[0];
   /**
    * Length of the selected moto's shape in world units, set by the constructor.
    */
   public static float bodyLength = 0;

   /**
    * Added to both speeds by raiseSpeeds, e.g. one call moves cruiseSpeed from -20 to about -23.33.
    */
   private static float speedStep = -10 / 3f;

   /**
    * Per-moto sideways factor that the states multiply with steerInput to get velocity.x.
    */
   static final float[] steerScales =
   {
      1.7f, 1.7f, 1.7f, 1.7f
   };

   /**
    * Per-moto pivot offsets: pushTransform and renderParts rotate the bike about this point
    * instead of its origin.
    */
   public static Vector3[] bikeOffsets =
   {
      new Vector3(-0.154f, 1.837f, -0.500f),
      new Vector3(-0.161f, 1.803f, -1.096f),
      new Vector3(-0.161f, 1.892f, -0.473f),
      new Vector3(-0.161f, 1.803f, -1.096f)
   };

   /**
    * Per-moto collision outlines handed to Polygon by the constructor, one vertex list per
    * selectedMoto.
    */
   private static final Vector2[][] collisionPolygons =
   {
      {
         new Vector2(-0.171f, -0.147f),
         new Vector2(0.051f, 0.815f),
         new Vector2(0.253f, 0.815f),
         new Vector2(0.490f, -0.147f),
         new Vector2(0.158f, -1.362f),
      },

      {
         new Vector2(-0.153f, -0.800f),
         new Vector2(-0.127f, 1.387f),
         new Vector2(0.450f, 1.387f),
         new Vector2(0.476f, -0.800f)
      },

      {
         new Vector2(0, -0.854f),
         new Vector2(-0.158f, -0.240f),
         new Vector2(-0.017f, 0.680f),
         new Vector2(0.330f, 0.680f),
         new Vector2(0.480f, -0.240f),
         new Vector2(0.312f, -0.854f)
      },

      {
         new Vector2(-0.053f, -1.055f),
         new Vector2(-0.368f, -0.441f),
         new Vector2(0.094f, 1.417f),
         new Vector2(0.125f, 1.417f),
         new Vector2(0.376f, -0.441f),
         new Vector2(0.061f, -1.055f)
      },
   };

   /**
    * Filled by loadAssets: render draws entry 0, renderParts draws the ground part at 1 and pedal
    * and wheel meshes at 2 and 3.
    */
   private Mesh[] meshes;

   /**
    * Rows follow motoPartImages for the moto; pedal frames come from row pedalSet and the ground
    * part uses row 0, frame 0.
    */
   private Texture[][] frameTextures;
   private Texture bodyTexture;
   private Texture[] spinTextures;

   /**
    * Coins from the latest achievement check, written by the state classes.
    */
   int lastGain;

   MeshCache model;

   /**
    * Between 1 and 5, recomputed by updateBoost from velocity.y.
    */
   public float scoreMultiplier = 1.0f;
   public float boostLevel = 0;

   /**
    * Sideways bounds for isOutOfBounds, fixed in the constructor from the shape's half width.
    */
   private float leftLimit = 0;
   private float rightLimit = 0;

   public int crashCount = 0;
   public int runCoins = 0;
   public int foodCount = 0;

   private CountdownTimer magnetTimer = new CountdownTimer();
   private PowerUpAnimation wingFlight = new PowerUpAnimation();

   /**
    * One slot per moto; only the slot at selectedMoto is ever updated.
    */
   private RiderState riderStates[] = new RiderState[4];
   /**
    * Seconds of continuous touch, zeroed by the states on release and by restart and resetState.
    */
   float holdTime = 0;

   float steerInput = 0;

   int frameIndex = 0;

   float tiltSpeed = 0;

   /**
    * Pedal animation state, advanced only while touched.
    */
   private int pedalSet = 1;
   private float pedalTimer = 0;
   private int pedalFrame = 0;
   private boolean pedaling = false;

   private float spinTimer = 0;
   private int spinFrame = 0;

   /**
    * Added each second to velocity.y while sliding, so a slide from -20 stops after 10 s.
    */
   private float slideBraking = 2;
   private boolean sliding = true;

   public Rider(Vector2 pos)
   {
      super(pos, new Vector2(0, cruiseSpeed),
            new Polygon(collisionPolygons[LevelData.selectedMoto]),
            PhysicsBody.MODE_ZERO);

      // Track half-width 3.4 less the body's half width, shifted by -0.154; for a half width of
      // 0.3 the limits are -3.254 and 2.946.
      leftLimit = -3.4f + shape.halfWidth - 0.154f;
      rightLimit = 3.4f - shape.halfWidth - 0.154f;
      bodyLength = 2 * shape.halfHeight;

      // Set after super, so the speed passed to super uses the previous static value, not the
      // selected moto's.
      cruiseSpeed = cruiseSpeeds[LevelData.selectedMoto];
      topSpeed = topSpeeds[LevelData.selectedMoto];

      // Index matches selectedMoto: Landing for 0, Rise for 1, Fall for 2, Wheelie for 3.
      riderStates[1] = new RiseState(this);
      riderStates[2] = new FallState(this);
      riderStates[0] = new LandingState(this);
      riderStates[3] = new WheelieState(this);

      crashCount = 0;
      runCoins = 0;
   }

   private void drawWheel(int index)
   {
      MeshRenderer.drawMesh(meshes[index], spinTextures[spinFrame]);
   }

   /**
    * Both speeds move by the same step, so their gap stays 10 and the scale in updateBoost is
    * unchanged.
    */
   public static void raiseSpeeds()
   {
      cruiseSpeed += speedStep;
      topSpeed += speedStep;
   }

   private void drawPedal()
   {
      if (pedaling)
      {
         MeshRenderer.drawMesh(meshes[2],
               frameTextures[pedalSet][pedalFrame]);
      }
   }

   /**
    * Maps velocity.y onto a 0..10 boost, with topSpeed as the fastest end; e.g. with -20 and -30,
    * velocity.y -25 gives boost 5 and scoreMultiplier 3.
    */
   private void updateBoost()
   {
      if (velocity.y <= topSpeed)
      {
         boostLevel = 10;
         scoreMultiplier = 5;
      }
      else if (velocity.y >= cruiseSpeed)
      {
         boostLevel = 0;
         scoreMultiplier = 1;
      }
      else
      {
         // Only reached when topSpeed < velocity.y < cruiseSpeed, so the divisor is non-zero while
         // topSpeed stays below cruiseSpeed.
         boostLevel = 10 * (cruiseSpeed - velocity.y) / (cruiseSpeed - topSpeed);
         // Matches both ends: boost 0 gives 1 and boost 10 gives 5, so the multiplier has no jump
         // at either limit.
         scoreMultiplier = 1 + boostLevel * 0.4f;
      }
   }

   /**
    * startY becomes the position's y; sliding is set so updateSlide runs its slide again.
    */
   public void restart(float startY)
   {
      // Unlike resetState, the crash count, run coins and current speeds are kept.
      foodCount = 0;
      PowerUpAnimation.flightHeight = 0;
      magnetTimer.reset();
      wingFlight.reset();

      sliding = true;

      // With velocity zero, the next updateSlide call adds slideBraking*delta, makes velocity.y
      // positive and ends the slide at once.
      velocity.set(0, 0);
      setPosition(0, startY);
      scoreMultiplier = 1;
      setRotation(0, 0, 0);

      holdTime = 0;
   }

   public void render(GL10 gl)
   {
      Mesh mesh = meshes[0];

      // Draw the sprite
      bodyTexture.bind();

      // pushTransform pushes a matrix that the glPopMatrix below must balance.
      pushTransform(gl, position, rotation);

      mesh.render(GL10.GL_TRIANGLES);
      gl.glPopMatrix();
   }

   /**
    * Pushes the matrix and places a body at pos, turned by rot around the selected bike's offset;
    * the bike and the figure on it (Track) share it. The caller pops the matrix.
    */
   static void pushTransform(GL10 gl, Vector2 pos, Vector3 rot)
   {
      Vector3 offset = bikeOffsets[LevelData.selectedMoto];

      // Translating to pos minus offset, rotating, then translating by offset turns the body about
      // the offset point; the rotations are issued in x, y, z order.
      gl.glPushMatrix();
      // Position y is used as world z; world height comes from PowerUpAnimation.flightHeight.
      gl.glTranslatef(pos.x - offset.x,
            PowerUpAnimation.flightHeight - offset.y, pos.y - offset.z);

      gl.glRotatef(rot.x, 1, 0, 0);
      gl.glRotatef(rot.y, 0, 1, 0);
      gl.glRotatef(rot.z, 0, 0, 1);

      gl.glTranslatef(offset.x, offset.y, offset.z);
   }

   public void update(float delta)
   {
      // Swap the engine sound when the touch state changes (inverted for moto 2)
      if (SoundManager.speedBoosted)
      {
         // speedBoosted records which engine sound set is active; for moto 2 the boosted sound
         // plays when not touched, matching FallState, where letting go drives toward topSpeed.
         if (!GameScreen.touched)
         {
            if (LevelData.selectedMoto != 2)
            {
               SoundManager.resetSpeedSounds();
               SoundManager.speedBoosted = false;
            }
         }
         else if (LevelData.selectedMoto == 2)
         {
            SoundManager.resetSpeedSounds();
            SoundManager.speedBoosted = false;
         }
      }
      else if (GameScreen.touched)
      {
         if (LevelData.selectedMoto != 2)
         {
            SoundManager.resetSpeedSounds();
            SoundManager.speedBoosted = true;
         }
      }
      else if (LevelData.selectedMoto == 2)
      {
         SoundManager.resetSpeedSounds();
         SoundManager.speedBoosted = true;
      }

      // The control state is picked by moto, not by anything that happens in play.
      riderStates[LevelData.selectedMoto].update(this, delta);

      // Runs after the state has set this frame's velocity.
      advance(delta);

      pedaling = GameScreen.touched;

      if (pedaling)
      {
         pedalTimer += delta;

         // The timer resets to 0 instead of carrying the overflow, so at 60 fps each pedal frame
         // lasts six or seven updates.
         if (pedalTimer > 0.1f)
         {
            pedalTimer = 0;
            ++pedalFrame;

            if (pedalFrame >= frameTextures[pedalSet].length)
               pedalFrame = 0;
         }
      }

      spinTimer += delta;

      if (spinTimer > 0.1f)
      {
         spinTimer = 0;
         ++spinFrame;

         if (spinFrame >= spinTextures.length)
            spinFrame = 0;
      }

      magnetTimer.update(delta);
      wingFlight.update(delta);

      // Last, so boost reflects the velocity the state set this frame.
      updateBoost();
   }

   public void renderParts(GL10 gl)
   {
      gl.glPushMatrix();

      // The wheel mesh differs by moto: 3 for motos 0 and 3, and 2 for motos 1 and 2.
      switch (LevelData.selectedMoto)
      {
         case 0:
            MeshRenderer.applyTransform(gl, position, bikeOffsets[0], rotation,
                  PowerUpAnimation.flightHeight);
            drawPedal();
            drawWheel(3);
            break;

         case 1:
            MeshRenderer.applyTransform(gl, position, bikeOffsets[1], rotation,
                  PowerUpAnimation.flightHeight);
            drawPedal();
            drawWheel(2);
            break;

         case 2:
            MeshRenderer.applyTransform(gl, position, bikeOffsets[2], rotation,
                  PowerUpAnimation.flightHeight);
            drawPedal();
            drawWheel(2);
            break;

         case 3:
            MeshRenderer.applyTransform(gl, position, bikeOffsets[3], rotation,
                  PowerUpAnimation.flightHeight);
            drawPedal();
            drawWheel(3);
            break;

         default:
            break;
      }

      gl.glPopMatrix();

      // Ground-level part, follows the position only
      gl.glPushMatrix();
      // No rotation or flight height, so this part stays flat on the ground under the bike.
      gl.glTranslatef(position.x, 0, position.y);
      MeshRenderer.drawMesh(meshes[1], frameTextures[0][0]);
      gl.glPopMatrix();
   }

   /**
    * Returns true once velocity.y is below cruiseSpeed and clamps it there; otherwise keeps pulling
    * it toward cruiseSpeed.
    */
   public boolean accelerateStep(float delta)
   {
      // Position moves with the old velocity before it changes. From 0 with cruiseSpeed -20, each
      // second adds about -13.33, so cruiseSpeed is passed after roughly 1.5 s.
      position.y += velocity.y * delta;

      if (velocity.y < cruiseSpeed)
      {
         velocity.y = cruiseSpeed;

         return true;
      }
      else
      {
         velocity.y += cruiseSpeed * delta / 1.5f;

         return false;
      }
   }

   /**
    * Paths are looked up again by selectedMoto, so it must match the moto that loadAssets loaded.
    */
   public void releaseAssets()
   {
      for (int i = 0; i < meshes.length; ++i)
      {
         if (meshes[i] != null)
            meshes[i].dispose();
      }

      bodyTexture.dispose();
      GameAssets.unloadAsset(LevelData.motoImages[LevelData.selectedMoto]);

      for (int i = 0; i < frameTextures.length; ++i)
      {
         for (int j = 0; j < frameTextures[i].length; ++j)
         {
            GameAssets.unloadAsset(LevelData.motoPartImages[LevelData.selectedMoto][i][j]);
         }

         frameTextures[i] = null;
      }

      frameTextures = null;

      for (int i = 0; i < spinTextures.length; ++i)
      {
         GameAssets.unloadAsset(LevelData.trailImages[i]);
      }

      spinTextures = null;

      // The mesh cache itself is unloaded last, after its meshes and release.
      release();

      GameAssets.unloadAsset(LevelData.motoNames[LevelData.selectedMoto]);
   }

   /**
    * Runs the slide until velocity.y rises above 0, then freezes forward motion and stops until
    * sliding is set again.
    */
   public void updateSlide(float delta)
   {
      if (sliding)
      {
         // velocity.y is negative while moving, so slideBraking brakes it toward zero; the body
         // keeps advancing and turning while it slows.
         velocity.y += slideBraking * delta;
         rotation.y -= velocity.y * 10 * delta;

         if (rotation.z < 90)
            rotation.z += velocity.y * 10 * delta;

         if (PowerUpAnimation.flightHeight > 0)
         {
            // Lowers flight height at 10 per second and pins it at 0.
            PowerUpAnimation.flightHeight -= delta * 10;
         }
         else
         {
            PowerUpAnimation.flightHeight = 0;
         }

         advance(delta);

         // Crossing zero ends the slide with the bike stopped.
         if (velocity.y > 0)
         {
            velocity.y = 0;
            sliding = false;
         }
      }

      // Runs even after the slide ends, so boost falls to 0 once velocity is at or above
      // cruiseSpeed.
      updateBoost();
   }

   public void loadAssets()
   {
      bodyTexture = GameAssets.loadTexture(LevelData.motoImages[LevelData.selectedMoto]);

      // The jagged texture array copies the shape of motoPartImages for the moto, row by row.
      frameTextures = new Texture[LevelData.motoPartImages[LevelData.selectedMoto].length][];

      for (int i = 0; i < frameTextures.length; ++i)
      {
         frameTextures[i] = new Texture[LevelData.motoPartImages[LevelData.selectedMoto][i].length];

         for (int j = 0; j < frameTextures[i].length; ++j)
         {
            frameTextures[i][j] = GameAssets.loadTexture(LevelData.motoPartImages[LevelData.selectedMoto][i][j]);
         }
      }

      spinTextures = new Texture[LevelData.trailImages.length];

      for (int i = 0; i < spinTextures.length; ++i)
      {
         spinTextures[i] = GameAssets.loadTexture(LevelData.trailImages[i]);
      }

      model = GameAssets.getMeshCache(LevelData.motoNames[LevelData.selectedMoto]);
      // Meshes are looked up by name in the cached model for the selected moto.
      meshes = model.getMeshes(LevelData.motoMeshNames[LevelData.selectedMoto]);
   }

   public boolean isOutOfBounds()
   {
      // Strict comparisons: a position exactly on a limit is still in bounds.
      return (position.x > rightLimit) || (position.x < leftLimit);
   }

   public void resetState()
   {
      crashCount = 0;
      runCoins = 0;
      foodCount = 0;
      PowerUpAnimation.flightHeight = 0;
      magnetTimer.reset();

      sliding = true;

      setPosition(0, 0);

      // Undoes every raiseSpeeds call and starts moving at cruiseSpeed, unlike restart, which
      // leaves velocity at zero.
      cruiseSpeed = cruiseSpeeds[LevelData.selectedMoto];
      topSpeed = topSpeeds[LevelData.selectedMoto];

      velocity.y = cruiseSpeed;
      scoreMultiplier = 1;
      setRotation(0, 0, 0);

      pedaling = false;
      wingFlight.reset();

      holdTime = 0;
   }
}
