package com.solnerix.gaphpd.screen2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnerix.gaphpd.GameStart;
import com.solnerix.gaphpd.audio.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sound settings, opened by the menu's Scores button. */
@RunWith(RobolectricTestRunner.class)
public class SoundScreenTest
{
   /** A switch flips on the frame after the release. */
   private static void tap(GameStart host, float x, float y) throws Exception
   {
      host.touch(x, y);
      host.frame();
   }

   @Test
   public void switchesActAtOnceAreSavedOnLeavingAndComeBackAfterARestart() throws Exception
   {
      GameStart host = MenuScreenTest.startAtMenu();
      // Known starting values, sound on and music off, so the first taps turn music on and sound
      // off.
      SoundManager.setSoundEnabled(true);
      SoundManager.setMusicEnabled(false);
      MenuScreenTest.tapInto(host, 158, 633, SoundScreen.class); // Scores (113, 122, 90x90)
      assertFalse(SoundManager.menuMusic.isPlaying());

      // Centre of the box in the comment: 331 + 63 / 2 ≈ 362, 800 - (480 + 80 / 2) = 280.
      tap(host, 362, 280); // music switch (331, 480, 63x80)
      assertTrue(SoundManager.isMusicEnabled());
      assertTrue(SoundManager.menuMusic.isPlaying());
      tap(host, 362, 280);
      assertFalse(SoundManager.isMusicEnabled());
      assertFalse(SoundManager.menuMusic.isPlaying());
      tap(host, 362, 480); // sound switch (331, 280, 63x80)
      assertFalse(SoundManager.isSoundEnabled());

      host.back(); // leaving saves the settings
      assertTrue(host.screen() instanceof MenuScreen);

      host.pause(); // then the app starts again
      // Set against the saved values, so the asserts below pass only if the restart reads them
      // back.
      SoundManager.setSoundEnabled(true);
      SoundManager.setMusicEnabled(true);
      GameStart.start().frame();
      assertFalse(SoundManager.isSoundEnabled());
      assertFalse(SoundManager.isMusicEnabled());
   }
}
