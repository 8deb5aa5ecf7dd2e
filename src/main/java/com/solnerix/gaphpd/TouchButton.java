/*
 * Tracks one on-screen button through a five-state touch machine, fed each frame by updateState
 * from the shared GameScreen touch fields. A touch over the bounds moves idle to pressed, and the
 * following call fires onPressed; lifting while still over the button goes through released, whose
 * call fires onReleased and returns true.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.solnerix.gaphpd.screen2.GameScreen;

public abstract class TouchButton
{
   public Rectangle bounds;

   private boolean held = false;
   private boolean overBounds = false;

   // 0 pressed, 1 held over the button, 2 released, 3 idle, 4 held off the button
   protected int state = 3;

   public static Rectangle createBounds(float x, float y, TextureRegion region)
   {
      return new Rectangle(x, y, region.getRegionWidth(), region.getRegionHeight());
   }

   public TouchButton()
   {
      bounds = new Rectangle();
      state = 3;
      held = false;
   }

   public final boolean isHeld()
   {
      return state == 0 || state == 1;
   }

   public final boolean updateState()
   {
      boolean released = false;

      overBounds = RectUtils.containsPoint(bounds, GameScreen.touchPoint.x, GameScreen.touchPoint.y);
      // A touch counts only over the bounds, so a finger dragged off leaves state 1 for 4, where
      // lifting returns to idle without onReleased.
      held = overBounds && (GameScreen.touchJustDown || GameScreen.touched);

      switch (state)
      {
         case 0:
            onPressed();

            if (GameScreen.touched)
            {
               if (overBounds)
                  state = 1;
               else
                  state = 4;
            }
            else
            {
               state = 2;
            }
            break;

         case 1:
            if (!held)
            {
               if (GameScreen.touched)
                  state = 4;
               else
                  state = 2;
            }
            break;

         case 2:
            onReleased();
            state = 3;
            released = true;
            break;

         case 3:
            if (held)
               state = 0;
            break;

         case 4:
            if (!GameScreen.touched)
               state = 3;
            else if (overBounds)
               state = 0;
            // Sliding back onto the button re-enters pressed, so onPressed can fire again during
            // one touch.
            break;
      }

      return released;
   }

   public abstract void onPressed();

   public abstract void onReleased();
}
