/*
 * Drives the character select screen through GameStart: fresh() starts the game with its saved
 * settings cleared, toRoleSelect() waits for the menu's interactive phase and touches PLAY, and
 * swipe() and pick() turn the card carousel by sending raw touch events to the view. The tests
 * then check the static state in LevelData, SaveData and AchievementScreen, which every screen
 * shares. Each touch must wait until its screen reaches phase 2, which is why each step ends in a
 * runUntil wait.
 */
package com.solnerix.gaphpd.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solnerix.gaphpd.GameStart;
import com.solnerix.gaphpd.storage.LevelData;
import com.solnerix.gaphpd.storage.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Character select through the start class: swipe, PLAY, UNLOCK, BACK and the back key. */
@RunWith(RobolectricTestRunner.class)
public class RoleSelectScreenTest
{
   /**
    * The game started as on a fresh install: no saved settings when the loading screen reads them. An earlier
    * run's unflushed puts are flushed first, or they would outlive the clear in the same commit.
    */
   static GameStart fresh() throws Exception
   {
      GameStart host = GameStart.start();
      SaveData.preferences.flush();
      SaveData.preferences.clear();
      SaveData.preferences.flush();
      host.frame();
      return host;
   }

   /** Waits for the menu's buttons, then PLAY (-10, 445, 260x70) and the select screen's interactive phase. */
   static RoleSelectScreen toRoleSelect(GameStart host) throws Exception
   {
      assertTrue(host.runUntil(() -> host.screen() instanceof MenuScreen && host.phase() == 2, 2000));
      // In the 480x800 view with y down, (120, 320) becomes world y 800 - 320 = 480, inside PLAY's
      // 445 to 515, and x 120 lies inside -10 to 250.
      host.touch(120, 320);
      assertTrue(host.runUntil(() -> host.screen() instanceof RoleSelectScreen && host.phase() == 2, 600));
      return (RoleSelectScreen) host.screen();
   }

   /** A finger drags from right to left over the cards, then the cards settle. */
   static void swipe(GameStart host, RoleSelectScreen select) throws Exception
   {
      View view = host.graphics.getView();
      long t = SystemClock.uptimeMillis();
      // A 300-pixel drag from x 400 to 100 over 100 ms, with a frame after each event so the game
      // handles the down, move and up on separate frames.
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
      host.frame();
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
      host.frame();
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
      host.frame();
      // The carousel is a private field, read by reflection; waiting for swipeState 3 keeps the
      // next swipe or touch from landing while the cards still move.
      RoleCarousel carousel = (RoleCarousel) GameStart.read(RoleSelectScreen.class, "carousel", select);
      assertTrue(host.runUntil(() -> carousel.swipeState == 3, 100));
   }

   static void pick(GameStart host, RoleSelectScreen select, int moto) throws Exception
   {
      // At most four swipes, one full round of the four characters; none if moto is already
      // selected, and the assertion fails if moto is never reached.
      for (int i = 0; i < 4 && LevelData.selectedMoto != moto; i++)
         swipe(host, select);
      assertEquals(moto, LevelData.selectedMoto);
   }

   @Test
   public void swipeTurnsToTheNextCharacter() throws Exception
   {
      GameStart host = fresh();
      RoleSelectScreen select = toRoleSelect(host);
      int before = LevelData.selectedMoto;
      swipe(host, select);
      // The selection wraps, so from character 3 one swipe gives 0.
      assertEquals((before + 1) % 4, LevelData.selectedMoto);
   }

   @Test
   public void playStartsARaceAndSavesTheChoice() throws Exception
   {
      GameStart host = fresh();
      SaveData.unlockCharacter(1);
      RoleSelectScreen select = toRoleSelect(host);
      // Character 1 was unlocked above, so this touch starts a race; the UNLOCK test touches
      // almost the same spot with the character locked and gets the store instead.
      pick(host, select, 1);
      host.touch(360, 560);
      host.frame();
      // The cast needs the race screen to be current after this single frame, otherwise it throws
      // ClassCastException.
      RaceScreen race = (RaceScreen) host.screen();
      // The default of -1 makes a missing saved key fail instead of matching.
      assertEquals(1, SaveData.preferences.getInteger("moto_selected", -1));
      assertEquals(1, LevelData.selectedMoto);
      assertTrue(host.runUntil(() -> race.state == 0, 900));
   }

   @Test
   public void unlockOpensTheStoreWithoutCoinsAndBuysWithThem() throws Exception
   {
      GameStart host = fresh();
      RoleSelectScreen select = toRoleSelect(host);
      pick(host, select, 1);
      host.touch(345, 560);
      host.frame();
      assertTrue(select.storeOpen && StoreScreen.showingStore);
      host.frame();
      // Back closes only the store overlay and leaves the select screen; with no coins, nothing
      // was bought.
      host.back();
      assertFalse(select.storeOpen);
      assertFalse(SaveData.unlocked[1]);

      // With 5000 coins the same UNLOCK touch buys at once; the final balance of 200 holds only if
      // the balance was 0 before this call.
      SaveData.addCoins(5000);
      host.touch(345, 560);
      host.frame();
      assertTrue(SaveData.unlocked[1]);
      assertEquals(5000, SaveData.coinsSpent);
      assertTrue(AchievementScreen.unlocked[25]);
      // 5000 - 5000 for Moggie, + 200 for "Got Partner"
      assertEquals(200, SaveData.coins);
   }

   @Test
   public void backButtonAndBackKeyReturnToTheMenu() throws Exception
   {
      GameStart host = fresh();
      // Leaves once by the on-screen BACK touch at (240, 640), then enters again and leaves by the
      // back key; toRoleSelect waits again for the menu's phase 2 before it touches PLAY.
      toRoleSelect(host);
      host.touch(240, 640);
      host.frame();
      assertTrue(host.screen() instanceof MenuScreen);
      toRoleSelect(host);
      host.back();
      assertTrue(host.screen() instanceof MenuScreen);
   }
}
