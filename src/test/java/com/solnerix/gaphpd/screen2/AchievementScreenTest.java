package com.solnerix.gaphpd.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.solnerix.gaphpd.FlipSprite;
import com.solnerix.gaphpd.GameStart;
import com.solnerix.gaphpd.storage.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scores and achievements screen, opened by the menu's OPTION button. */
@RunWith(RobolectricTestRunner.class)
public class AchievementScreenTest
{
   /** One finger event at x 240 (off the toggle), then a frame. */
   private static void finger(GameStart host, int action, float y) throws Exception
   {
      // Down time and event time are the same instant, as for a fresh finger.
      long t = SystemClock.uptimeMillis();
      host.graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, 240, y, 0));
      host.frame();
   }

   @Test
   public void toggleSwitchesTableAndListTheListScrollsAndEasesBackAndBackReturns() throws Exception
   {
      GameStart host = MenuScreenTest.startAtMenu();
      // The score is saved as well as inserted, since the screen reads its table from SaveData.
      SaveData.insertHighScore(9876543, 4321, 3);
      SaveData.saveHighScores();
      MenuScreenTest.tapInto(host, 120, 397, AchievementScreen.class); // OPTION (-10, 368, 260x70)
      AchievementScreen screen = (AchievementScreen) host.screen();
      FlipSprite toggle = (FlipSprite) GameStart.read(AchievementScreen.class, "viewToggle", screen);

      // the high-score table, whose top row the screen draws from SaveData
      assertEquals(0, toggle.frame);
      assertEquals(9876543, SaveData.highScores[0][0]);
      assertEquals(4321, SaveData.highScores[1][0]);
      // Character index 3 is the name shown in the top row.
      assertEquals("Olzthe", SaveData.characterNames[SaveData.highScores[2][0]]);

      host.touch(370, 600); // Achievements_BUTTON (270, 160, 200x80)
      host.frame();
      assertEquals(1, toggle.frame);

      // a drag 200 down pulls the list past its top; released, it eases back step by step
      finger(host, MotionEvent.ACTION_DOWN, 400);
      finger(host, MotionEvent.ACTION_MOVE, 450);
      finger(host, MotionEvent.ACTION_MOVE, 650);
      assertEquals(-200, screen.scrollY, 0.01);
      finger(host, MotionEvent.ACTION_UP, 650);
      host.frame();
      // One frame after release moves it only part of the way back.
      assertTrue(screen.scrollY > -200 && screen.scrollY < 0);
      // The list must settle at 0 with scrollState 2 within 60 frames.
      assertTrue(host.runUntil(() -> screen.scrollY == 0
            && (Integer) GameStart.read(AchievementScreen.class, "scrollState", screen) == 2, 60));

      host.touch(100, 600); // Highscores_BUTTON (0, 160, 200x80)
      host.frame();
      assertEquals(0, toggle.frame);

      host.back();
      // Back leaves without waiting on frames, unlike the screens the menu opens.
      assertTrue(host.screen() instanceof MenuScreen);
   }
}
