/*
 * Sets coins, the sound switch and a play count, saves them through pause, overwrites the values
 * in memory, starts the game again and checks that the stored values are loaded back.
 */
package com.solnerix.gaphpd.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solnerix.gaphpd.GameStart;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.screen2.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest
{
   @Test
   public void coinsSoundSwitchAndPlayCountsSurviveARestart() throws Exception
   {
      GameStart first = GameStart.start();
      first.runUntil(() -> first.screen() instanceof MenuScreen, 2000);
      SaveData.addCoins(1234 - SaveData.coins);
      SoundManager.setSoundEnabled(false);
      SaveData.saveSoundSettings();
      SaveData.incrementPlayTimes(3);
      // Read after the increment, so the check does not depend on the count earlier runs stored.
      int plays = SaveData.playTimes[3];

      first.pause();

      // The values in memory are overwritten, so the assertions can pass only if the second start
      // reloads them from storage.
      SaveData.coins = 0;
      SaveData.playTimes[3] = 0;
      SoundManager.setSoundEnabled(true);
      GameStart second = GameStart.start();
      second.frame();
      assertEquals(1234, SaveData.coins);
      assertFalse(SoundManager.isSoundEnabled());
      assertEquals(plays, SaveData.playTimes[3]);
   }
}
