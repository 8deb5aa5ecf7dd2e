package com.solnerix.gaphpd.collision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class CollisionDetectorTest
{
   static PhysicsBody square(float x, float y)
   {
      Vector2[] corners = { new Vector2(0, 0), new Vector2(0, 1), new Vector2(1, 1), new Vector2(1, 0) };
      // A unit square with its corner at (x, y), standing still.
      return new PhysicsBody(new Vector2(x, y), new Vector2(), new Polygon(corners), 0);
   }

   /** Apart on both axes: the gap of 1 closes at a quarter of the move, contact comes when the gap of 2 does. */
   @Test
   public void aSweepTouchesWhenTheLastGapCloses()
   {
      // The x gap is 3 − 1 = 2 and the y gap is 2 − 1 = 1, with a move of 4 on each axis. They
      // close at 1/4 and 2/4, so contact is the later 0.5.
      CollisionResult result = CollisionDetector.checkCollision(square(0, 0), square(3, 2), new Vector2(4, 4));
      assertTrue(result.willCollide);
      assertEquals(0.5f, result.time, 1e-6f);
   }
}
