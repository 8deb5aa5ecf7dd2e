/*
 * Builds one looping part of three frames by hand, plays it through AnimationPlayer in 0.2 s
 * steps, and records the frame index each PartAnimator step shows, read by reflection.
 */
package com.solnerix.gaphpd.sprite;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationPlayerTest
{
   /** One looping part of three frames, handing over at 0.25, 0.5 and 0.75 s, the loop's period; 0.2 s a frame. */
   @Test
   public void aLoopShowsEveryFrameAndStartsOverWithItsTime()
   {
      AnimationElement element = new AnimationElement(Robolectric.buildAttributeSet().build());
      element.data = new AnimationData(1, 0, 1, 0.75f);
      PartSequence part = element.data.sequences[0] = new PartSequence("p0", 3);
      for (int i = 0; i < 3; i++)
         part.groups[i] = new FrameGroup(0, 0.25f * (i + 1), 0);
      AnimationPlayer player = new AnimationPlayer(element, null, new Vector2(), true);
      player.start();
      PartAnimator animator = ((PartAnimator[]) GameStart.read(AnimationPlayer.class, "animators", player))[0];
      StringBuilder shown = new StringBuilder();
      for (int i = 0; i < 6; i++)
      {
         player.render(null, 0.2f);
         shown.append(GameStart.read(PartAnimator.class, "index", animator));
      }
      // The first three steps show frames 0, 1 and 2; the fourth step passes the 0.75 s period, so
      // the loop starts over at 0, and two more steps reach frame 1 again.
      assertEquals("012001", shown.toString());
   }
}
