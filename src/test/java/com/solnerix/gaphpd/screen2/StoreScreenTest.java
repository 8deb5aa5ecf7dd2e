/*
 * Checks the store's upgrade page and coin-pack page by touching button centres through GameStart
 * and reading the static state of SaveData, StoreScreen, AchievementScreen and the PaymentSdk
 * stub. store() enters from the menu and, if the pack page was left open, backs out of it.
 * restart() saves through pause and reloads. awards() adds the rewards of achievements that a
 * purchase newly unlocked, so the coin checks hold whatever earlier tests left behind. A pack
 * purchase is answered only by answerPaid(), and its grant lands on the following frame.
 */
package com.solnerix.gaphpd.screen2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pay.sdk.PaymentSdk;
import com.solnerix.gaphpd.Boost;
import com.solnerix.gaphpd.GameStart;
import com.solnerix.gaphpd.MagnetItem;
import com.solnerix.gaphpd.Wing;
import com.solnerix.gaphpd.effects.CountdownTimer;
import com.solnerix.gaphpd.effects.PowerUpAnimation;
import com.solnerix.gaphpd.storage.LevelData;
import com.solnerix.gaphpd.storage.SaveData;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Touches at the buttons' centres in the 480x800 view (y down); the rows' buy buttons are (306, baseY - 20, 130, 45). */
@RunWith(RobolectricTestRunner.class)
public class StoreScreenTest
{
   /**
    * BUY_X is the buy buttons' centre x, 306 + 130 / 2 = 371.
    */
   private static final int BUY_X = 371, REVIVE_Y = 297;
   private static final int[] ROW_Y = { 457, 587, 717 }; // magnet, wings, bonus
   /**
    * Indexed [kind][level] in ROW_Y order; for example, the second wings level costs PRICES[1][1]
    * = 10000.
    */
   private static final int[][] PRICES = { { 500, 5000, 20000 }, { 1000, 10000, 50000 }, { 300, 3000, 15000 } };
   /**
    * Centres of K1..K6 in y-down view pixels: 65 + 140 / 2 = 135 and, for the top row, 800 - (470
    * + 150 / 2) = 255; entries pair by index with PACK_COINS.
    */
   private static final int[][] PACKS = { { 135, 255 }, { 345, 255 }, { 135, 425 }, { 345, 425 }, { 135, 595 }, { 345, 595 } };
   /**
    * Each pack is bought as product "coin_" plus this count, for example "coin_2000".
    */
   private static final int[] PACK_COINS = { 2000, 5000, 10000, 20000, 50000, 100000 };

   /** Menu STORE (-5, 291, 260, 70), then the store's upgrade list taking touches. */
   private static GameStart store() throws Exception
   {
      GameStart host = GameStart.start();
      assertTrue(host.runUntil(() -> host.screen() instanceof MenuScreen && host.phase() == 2, 2000));
      // Lands in STORE: 800 - 474 = 326 lies inside 291 to 361, and x 125 lies inside -5 to 255.
      host.touch(125, 474);
      assertTrue(host.runUntil(() -> host.screen() instanceof StoreScreen && host.phase() == 2, 300));
      if (StoreScreen.showingStore) // the store keeps the page it showed last
         host.back();
      return host;
   }

   private static void tap(GameStart host, float x, float y) throws Exception
   {
      host.touch(x, y);
      host.frame(); // the release fires on the frame after the finger lifts
   }

   /** The app pauses (GameApp.pause saves), forgets the levels and revives, and loads them back. */
   private static void restart(GameStart host)
   {
      // Only the upgrade levels and the revive count are zeroed, so the checks after loadAll can
      // pass only if those values come back from storage.
      host.activity.getApplicationListener().pause();
      Arrays.fill(SaveData.upgradeLevels, 0);
      SaveData.reviveCount = 0;
      SaveData.loadAll();
   }

   /** The coins of the achievements unlocked since the snapshot had was taken. */
   private static int awards(boolean[] had)
   {
      // Sums the reward of each achievement that is unlocked now but was not in the cloned
      // snapshot.
      int coins = 0;
      for (int i = 0; i < had.length; i++)
         if (AchievementScreen.unlocked[i] && !had[i])
            coins += AchievementScreen.achievements[i].reward;
      return coins;
   }

   /**
    * The six values the three upgrades set; they are compared with delta 0 after a restart, so
    * loading must reapply them exactly.
    */
   private static float[] effects()
   {
      return new float[] { MagnetItem.spawnChance, CountdownTimer.duration, Wing.spawnChance,
            PowerUpAnimation.duration, Boost.spawnChance, Boost.scoreBonus };
   }

   @Test
   public void upgradesCostTheirPriceSetTheTableValuesAndSurviveARestart() throws Exception
   {
      GameStart host = store();
      restart(host); // saves what earlier tests left unsaved, so the reloads below match memory
      int revives = SaveData.reviveCount;
      boolean[] had = AchievementScreen.unlocked.clone();
      // Sets the balance to exactly 1000 whatever earlier tests left; if it was 300, this adds
      // 700. After the revive buy, the balance equals only the new rewards.
      SaveData.addCoins(1000 - SaveData.coins);
      tap(host, BUY_X, REVIVE_Y);
      restart(host);
      assertEquals(revives + 1, SaveData.reviveCount);
      assertEquals(awards(had), SaveData.coins);

      // The loop below buys each upgrade from level 0, so the saved levels must all be 0 here.
      assertArrayEquals(new int[3], SaveData.upgradeLevels);
      for (int kind = 0; kind < 3; kind++)
         for (int level = 0; level < 3; level++)
         {
            int before = SaveData.coins;
            had = AchievementScreen.unlocked.clone();
            // Adds exactly the price, so after the buy the balance is the old one plus any
            // rewards; for example, 0 + 500 - 500 for magnet level 1.
            SaveData.addCoins(PRICES[kind][level]);
            tap(host, BUY_X, ROW_Y[kind]);
            assertEquals(before + awards(had), SaveData.coins);
            // Taken before the restart, so the comparison shows the reload reproduces the values
            // the purchase set.
            float[] bought = effects();
            restart(host);
            assertEquals(level + 1, SaveData.upgradeLevels[kind]);
            assertArrayEquals(bought, effects(), 0);
         }

      // At level 3 every row is full: the three taps must leave 100000 coins, change no level and
      // raise no not-enough-coins popup.
      SaveData.addCoins(100000 - SaveData.coins);
      for (int y : ROW_Y)
         tap(host, BUY_X, y);
      assertEquals(100000, SaveData.coins);
      assertArrayEquals(new int[] { 3, 3, 3 }, SaveData.upgradeLevels);
      assertFalse(StoreScreen.notEnoughCoins);
   }

   @Test
   public void notEnoughCoinsPopupCancelsOrSwitchesToThePacks() throws Exception
   {
      GameStart host = store();
      SaveData.addCoins(-SaveData.coins);
      tap(host, BUY_X, REVIVE_Y);
      assertTrue(StoreScreen.notEnoughCoins);
      // CANCEL centre: 50 + 160 / 2 = 130 and 800 - (210 + 60 / 2) = 560.
      tap(host, 130, 560); // CANCEL (50, 210, 160, 60)
      assertFalse(StoreScreen.notEnoughCoins);
      assertFalse(StoreScreen.showingStore);

      tap(host, BUY_X, REVIVE_Y);
      assertTrue(StoreScreen.notEnoughCoins);
      // GET COIN centre: 240 + 80 = 320 and 800 - (320 + 30) = 450; it switches to the packs page
      // and charges nothing.
      tap(host, 320, 450); // GET COIN (240, 320, 160, 60)
      assertFalse(StoreScreen.notEnoughCoins);
      assertTrue(StoreScreen.showingStore);
      assertEquals(0, SaveData.coins);
   }

   @Test
   public void storeButtonTogglesAndBackGoesPacksUpgradesMenu() throws Exception
   {
      GameStart host = store();
      // STORE centre: 240 + 200 / 2 = 340 and 800 - (675 + 30) = 95.
      tap(host, 340, 95); // STORE (240, 675, 200, 60)
      assertTrue(StoreScreen.showingStore);
      tap(host, 340, 95);
      assertFalse(StoreScreen.showingStore);
      // The third tap shows the packs again, so the first back returns to the upgrade page and the
      // second returns to the menu.
      tap(host, 340, 95);
      host.back();
      assertFalse(StoreScreen.showingStore);
      assertTrue(host.screen() instanceof StoreScreen);
      host.back();
      assertTrue(host.screen() instanceof MenuScreen);
   }

   @Test
   public void coinPacksPayTheirProductAndCreditOnlyWhenPaid() throws Exception
   {
      GameStart host = store();
      tap(host, 340, 95);
      for (int k = 0; k < 6; k++)
      {
         // Cleared so a tap that starts no purchase fails the id check instead of matching the
         // previous pack's id.
         PaymentSdk.lastProductId = null;
         int before = SaveData.coins;
         boolean[] had = AchievementScreen.unlocked.clone();
         tap(host, PACKS[k][0], PACKS[k][1]); // K1..K6 (65 or 275, 470/300/130, 140, 150)
         assertEquals("coin_" + PACK_COINS[k], PaymentSdk.lastProductId);
         // A frame without a payment answer must credit nothing.
         host.frame();
         assertEquals(before, SaveData.coins);
         // answerPaid only posts the grant, so the balance is still unchanged until the next frame
         // runs it.
         PaymentSdk.answerPaid();
         assertEquals(before, SaveData.coins);
         host.frame(); // the grant runs on the game thread
         // For k = 0 this is before + 2000, plus the rewards of achievements the new balance
         // unlocked.
         assertEquals(before + PACK_COINS[k] + awards(had), SaveData.coins);
      }
   }

   @Test
   public void unlockOverlayOfCharacterSelectCreditsAPaidPack() throws Exception
   {
      GameStart host = GameStart.start();
      assertTrue(host.runUntil(() -> host.screen() instanceof MenuScreen && host.phase() == 2, 2000));
      // Scans down from 3 to the highest locked character; with 3 unlocked and 2 locked, locked
      // ends at 2, and the assertion needs one of 1 to 3 locked.
      int locked = 3;
      while (locked > 0 && SaveData.unlocked[locked])
         locked--;
      assertTrue(locked > 0);
      // Selecting it directly opens the select screen on the locked card without any swipe.
      LevelData.selectedMoto = locked;
      // With no coins, the UNLOCK touch opens the store overlay instead of buying.
      SaveData.addCoins(-SaveData.coins);
      host.touch(120, 320); // menu PLAY (-10, 445, 260, 70)
      assertTrue(host.runUntil(() -> host.screen() instanceof RoleSelectScreen && host.phase() == 2, 2000));
      tap(host, 345, 560); // UNLOCK (260, 210, 170, 60)
      assertTrue(((RoleSelectScreen) host.screen()).storeOpen);
      assertTrue(StoreScreen.showingStore);
      boolean[] had = AchievementScreen.unlocked.clone();
      tap(host, PACKS[0][0], PACKS[0][1]);
      PaymentSdk.answerPaid();
      host.frame();
      // The balance started at 0, so it holds exactly the first pack's 2000 plus new rewards.
      assertEquals(PACK_COINS[0] + awards(had), SaveData.coins);
   }
}
