package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.collision.PhysicsBody;
import com.solnerix.gaphpd.meshcache.MeshCache;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.LevelData;

import java.util.Arrays;

/**
 * Figure of the selected character: rides on the bike through follow, and is thrown off on a
 * crash with its own velocity and spin through update. meshes[0] is the body; the others are
 * action frames shown in turn.
 */
public final class Track extends PhysicsBody
{
   /**
    * Rate added to rotation.x per second of update.
    */
   public float spin = 0;

   private Mesh[] meshes;
   private Texture texture;

   private float frameTimer = 0;
   private int frame = 0;

   public Track(Vector2 pos, Vector2 vel)
   {
      super(pos, vel);
   }

   /**
    * Sits on the rider; dt 0 keeps the current action frame.
    */
   public void follow(Rider rider, float dt)
   {
      position.set(rider.position);
      rotation.set(rider.rotation);

      frameTimer += dt;

      // Frames change at most once per 0.1 s, like the rider's pedal frames.
      if (frameTimer > 0.1f)
      {
         // Reset to 0 rather than lowered by 0.1, so a long dt advances only one frame.
         frameTimer = 0;

         // frame cycles 0 to length-2, so meshes[1 + frame] stays in range and skips meshes[0].
         // render needs at least two meshes.
         if (++frame >= meshes.length - 1)
            frame = 0;
      }
   }

   public void update(float dt)
   {
      advance(dt);
      // Only the x angle spins.
      rotation.x += spin * dt;
   }

   public void reset()
   {
      // Position is left alone; follow sets it again.
      spin = 0;
      velocity.set(0, 0);
      setRotation(0, 0, 0);
      frameTimer = 0;
      frame = 0;
   }

   public void render(GL10 gl)
   {
      texture.bind();

      // Same transform as the bike, so the figure turns with it around its offset.
      Rider.pushTransform(gl, position, rotation);

      meshes[0].render(GL10.GL_TRIANGLES);
      meshes[1 + frame].render(GL10.GL_TRIANGLES);

      // Pairs with the matrix pushed by Rider.pushTransform.
      gl.glPopMatrix();
   }

   public void loadAssets()
   {
      // Indexed by selectedMoto. releaseAssets must run before that index changes, or it unloads
      // another character's assets.
      texture = GameAssets.loadTexture(LevelData.characterImages[LevelData.selectedMoto]);
      MeshCache model = GameAssets.getMeshCache(LevelData.characterNames[LevelData.selectedMoto]);
      meshes = model.getMeshes(LevelData.characterActions[LevelData.selectedMoto]);
   }

   public void releaseAssets()
   {
      for (int i = 0; i < meshes.length; ++i)
      {
         // An action list may name a mesh twice (Olzthe's frames): each is disposed once.
         if (meshes[i] != null && Arrays.asList(meshes).indexOf(meshes[i]) == i)
            meshes[i].dispose();
      }

      GameAssets.unloadAsset(LevelData.characterImages[LevelData.selectedMoto]);
      GameAssets.unloadAsset(LevelData.characterNames[LevelData.selectedMoto]);
   }
}
