/*
 * Plays a race from a fresh save until a car hits the rider, then works the game-over panel by
 * tapping fixed points and checks the race state and SaveData. crash places a car ahead and waits
 * for state 4 and then 3; panel waits on the private fadeTimer before any tap; tap presses and
 * runs one frame so the press is handled before the caller asserts. The tests cover banking the
 * run's coins and score, the shop, restart and menu buttons, reviving with coins or a stored
 * revive, and the rate prompt after five crashes.
 */
package com.solnerix.gaphpd.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnerix.gaphpd.GameStart;
import com.solnerix.gaphpd.storage.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The end of a run through the start class: crash, game-over panel, revive dialog, rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class RaceGameOverTest
{
   /** A car standing in the rider's line: the crash, its fall, then the game-over panel. */
   static void crash(GameStart host, RaceScreen race) throws Exception
   {
      // A still car 4 units ahead on the rider's line; the rider runs into it within 30 frames.
      RaceScreenTest.car(race, 0, -4, 0);
      // State 4 is the crash; state 3, reached after the fall, is game over.
      assertTrue(host.runUntil(() -> race.state == 4, 30));
      assertTrue(host.runUntil(() -> race.state == 3, 400));
   }

   /** Waits until the panel has faded in and its buttons take touches. */
   static void panel(GameStart host, RaceScreen race) throws Exception
   {
      // fadeTimer is private, read by reflection through GameStart.read, and must reach 0.5 within
      // 60 frames.
      assertTrue(host.runUntil(() -> (Float) GameStart.read(RaceScreen.class, "fadeTimer", race) >= 0.5f, 60));
   }

   static void tap(GameStart host, float x, float y) throws Exception
   {
      // One frame after the touch lets the screen handle the press before the caller asserts.
      host.touch(x, y);
      host.frame();
   }

   @Test
   public void aCrashEndsTheRunAndBanksIt() throws Exception
   {
      GameStart host = RoleSelectScreenTest.fresh();
      RaceScreen race = RaceScreenTest.racing(host, 0);
      crash(host, race);
      // Saved coins and the run's count are read right after the crash, before the count is
      // banked.
      int coins = SaveData.coins;
      int run = race.player.runCoins;
      assertTrue(run > 0);
      // runCoins falls to 0 once banked, and the total rises by exactly the run's amount, e.g. 120
      // saved plus 7 collected gives 127.
      assertTrue(host.runUntil(() -> race.player.runCoins == 0, 400));
      assertEquals(coins + run, SaveData.coins);
      // Row 0 of highScores holds the score as an int and row 2 the character, 0 here;
      // playTimes[0] is 1 after this one run.
      assertEquals((int) RaceScreen.score, SaveData.highScores[0][0]);
      assertEquals(0, SaveData.highScores[2][0]);
      assertEquals(1, SaveData.playTimes[0]);
      assertTrue(AchievementScreen.unlocked[0]);
   }

   @Test
   public void gameOverShopRestartAndMenu() throws Exception
   {
      GameStart host = RoleSelectScreenTest.fresh();
      RaceScreen race = RaceScreenTest.racing(host, 0);
      crash(host, race);
      panel(host, race);
      // The button at (320, 100) opens the store over the panel; back only closes the store.
      tap(host, 320, 100);
      assertTrue(race.storeOpen);
      host.back();
      assertFalse(race.storeOpen);

      // Restart sets state 0 with the score zeroed, and the race runs again by itself within 400
      // frames.
      tap(host, 315, 540);
      assertEquals(0, race.state);
      assertEquals(0, RaceScreen.score, 0f);
      assertTrue(host.runUntil(() -> race.state == 1, 400));

      crash(host, race);
      panel(host, race);
      // Saved coins plus the run's coins is what the player owns; leaving for the menu banks the
      // run, so the saved total matches.
      int owned = SaveData.coins + race.player.runCoins;
      tap(host, 225, 630);
      assertTrue(host.screen() instanceof MenuScreen);
      assertEquals(owned, SaveData.coins);
   }

   @Test
   public void saveMeRevivesWithAStoredReviveOrCoins() throws Exception
   {
      GameStart host = RoleSelectScreenTest.fresh();
      RaceScreen race = RaceScreenTest.racing(host, 0);
      crash(host, race);
      panel(host, race);
      // Save Me opens the revive dialog with no stored revive; on a fresh save its buy button at
      // (320, 540) opens the store instead.
      tap(host, 191, 460);
      assertTrue(race.showRevive && !race.hasStoredRevive);
      tap(host, 320, 540);
      assertTrue(race.storeOpen);
      host.back();
      assertFalse(race.storeOpen);

      // With 1000 more coins the same button revives: state 6, the dialog closes and coinsSpent
      // grows by exactly 1000.
      SaveData.addCoins(1000);
      int coins = SaveData.coins;
      int spent = SaveData.coinsSpent;
      tap(host, 320, 540);
      assertEquals(6, race.state);
      assertFalse(race.showRevive);
      assertEquals(spent + 1000, SaveData.coinsSpent);
      assertTrue(SaveData.coins < coins);
      assertTrue(host.runUntil(() -> race.state == 1, 300));

      crash(host, race);
      panel(host, race);
      // a revive bought in the store
      SaveData.reviveCount++;
      // The count is saved so the revive dialog offers it as a stored revive.
      SaveData.saveReviveCount();
      tap(host, 191, 460);
      assertTrue(race.hasStoredRevive);
      // Using it takes the count from 1 back to 0 and revives into state 6 without coins.
      tap(host, 325, 540);
      assertEquals(6, race.state);
      assertEquals(0, SaveData.reviveCount);
      assertTrue(host.runUntil(() -> race.state == 1, 300));

      crash(host, race);
      panel(host, race);
      tap(host, 191, 460);
      // The third time the revive is declined: the dialog closes and the race stays at game over,
      // state 3.
      tap(host, 235, 633);
      assertFalse(race.showRevive);
      assertEquals(3, race.state);
   }

   @Test
   public void theRatePromptAfterRepeatedCrashesClosesWithRateOrLater() throws Exception
   {
      // Each pass starts a fresh save and closes the prompt with a different button: first (335,
      // 545), then (225, 635).
      for (float[] button : new float[][] { { 335, 545 }, { 225, 635 } })
      {
         GameStart host = RoleSelectScreenTest.fresh();
         RaceScreen race = RaceScreenTest.racing(host, 0);
         for (int i = 0; i < 5; i++)
         {
            // Between crashes the prompt must not be up yet; the panel's restart starts the next
            // run.
            if (i > 0)
            {
               assertFalse(race.showRate);
               panel(host, race);
               tap(host, 315, 540);
               assertTrue(host.runUntil(() -> race.state == 1, 400));
            }
            crash(host, race);
         }
         // After the fifth crash the prompt shows and rated is already true in SaveData.
         assertTrue(race.showRate && SaveData.rated);
         panel(host, race);
         tap(host, button[0], button[1]);
         assertFalse(race.showRate);
      }
   }
}
