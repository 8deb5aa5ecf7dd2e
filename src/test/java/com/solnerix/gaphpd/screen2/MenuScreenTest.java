/*
 * Boots the whole game through GameStart and drives it frame by frame with touches and back
 * presses at fixed screen points, checking which screen becomes current. startAtMenu, tapInto and
 * backToMenu wait with runUntil for a screen to be current and in phase 2, capped at MAX frames.
 * The other tests check the intent launched by the Rate and More buttons, and the order in which
 * the back key gives the interstitial its turn and then opens the exit dialog, both recorded in
 * the "popup" preferences.
 */
package com.solnerix.gaphpd.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.elsadex.Popup;
import com.solnerix.gaphpd.BackKeyState;
import com.solnerix.gaphpd.GameStart;
import com.solnerix.gaphpd.audio.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu's buttons and back key, from the start as a user would use them. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest
{
   /** Frames are cheap with the stand-in GL, while assets load on the loader's own thread. */
   static final int MAX = 20000;

   /**
    * Every test starts here, so its first tap lands on a menu that is current and in phase 2.
    */
   static GameStart startAtMenu() throws Exception
   {
      GameStart host = GameStart.start();
      // runUntil gives false if MAX frames pass first, which fails the assertion instead of
      // hanging.
      assertTrue(host.runUntil(() -> host.screen() instanceof MenuScreen && host.phase() == 2, MAX));
      return host;
   }

   /** A tap at a button's place, then frames until the screen it opens takes input. */
   static void tapInto(GameStart host, float x, float y, Class<?> next) throws Exception
   {
      host.touch(x, y);
      // The class's simple name is the failure message, naming the screen that never took input.
      assertTrue(next.getSimpleName(), host.runUntil(() -> next.isInstance(host.screen()) && host.phase() == 2, MAX));
   }

   static void backToMenu(GameStart host) throws Exception
   {
      // One back press from any of these screens returns to the menu, awaited the same way as at
      // the start.
      host.back();
      assertTrue(host.runUntil(() -> host.screen() instanceof MenuScreen && host.phase() == 2, MAX));
   }

   private static String started(GameStart host) throws Exception
   {
      host.frame();
      // getNextStartedActivity takes the next launched intent off Robolectric's queue, so each
      // call reads a new launch.
      return shadowOf(host.activity).getNextStartedActivity().getDataString();
   }

   @Test
   public void buttonsOpenTheirScreens() throws Exception
   {
      GameStart host = startAtMenu();
      // Each tap returns to the menu before the next, so every point is hit on the menu itself;
      // the points are button centres with y counted from the top of an 800-high screen, e.g.
      // OPTION at y 368 and 70 high gives 800 - (368 + 35) = 397.
      tapInto(host, 120, 397, AchievementScreen.class); // OPTION (-10, 368, 260x70)
      backToMenu(host);
      tapInto(host, 158, 633, SoundScreen.class); // Scores (113, 122, 90x90)
      backToMenu(host);
      tapInto(host, 120, 320, RoleSelectScreen.class); // PLAY (-10, 445, 260x70)
      backToMenu(host);
      tapInto(host, 125, 474, StoreScreen.class); // STORE (-5, 291, 260x70)
   }

   @Test
   public void rateOpensTheStorePageAndStaysInTheMenu() throws Exception
   {
      GameStart host = startAtMenu();
      host.touch(252, 633); // Rate (207, 122, 90x90); fires on the next frame
      // The intent's data is compared as a whole string, so any change to the link fails this.
      assertEquals("market://details?id=com.renazzk.motoracing.playmoto.motocross.playmoto3D", started(host));
      // No screen change: the menu stays current and in phase 2.
      assertTrue(host.screen() instanceof MenuScreen && host.phase() == 2);
   }

   @Test
   public void moreStopsTheMusicAndOpensTheStoredOrDefaultPage() throws Exception
   {
      GameStart host = startAtMenu();
      // Music is switched on and started first so the More button has something to stop.
      SoundManager.setMusicEnabled(true);
      SoundManager.playMusic(GameScreen.music);
      assertTrue(SoundManager.menuMusic.isPlaying());
      host.touch(64, 635); // More (19, 120, 90x90)
      // With no more_key stored in the popup preferences, a fixed default page opens.
      assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", started(host));
      assertFalse(SoundManager.menuMusic.isPlaying());

      // commit() writes synchronously, so the next More tap already reads the stored page.
      host.activity.getSharedPreferences("popup", Context.MODE_PRIVATE).edit()
            .putString("more_key", "https://example.com/more").commit();
      host.touch(64, 635);
      assertEquals("https://example.com/more", started(host));
   }

   @Test
   public void backKeyGivesTheInterstitialItsTurnThenTheExitDialog() throws Exception
   {
      GameStart host = startAtMenu();
      // The back key's sequence below depends on Popup's state, so it is reset before the first
      // press.
      Popup.resetPopup();
      SharedPreferences popup = host.activity.getSharedPreferences("popup", Context.MODE_PRIVATE);
      // a press of one frame is no back press
      View view = host.graphics.getView();
      view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      host.frame();
      view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      host.frame();
      // After the up event backDown is false again, so the key state is clear before host.back()
      // makes the first counted press.
      assertFalse(BackKeyState.backDown);
      host.back();
      // the loaded interstitial took the turn, and the exit dialog showed once it closed
      assertEquals("key2", popup.getString("key_showpopup", null));
      AlertDialog afterAd = ShadowAlertDialog.getLatestAlertDialog();
      assertTrue(afterAd.isShowing());

      // A second press stores key1 and opens a new dialog, not the one shown after the ad closed.
      host.back();
      assertEquals("key1", popup.getString("key_showpopup", null));
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertNotSame(afterAd, dialog);
      assertTrue(dialog.isShowing());
      // The buttons are checked by their text: positive Exit, neutral Cancel, negative More.
      assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
      assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
      assertEquals("More", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
      // The dialog only overlays the menu; the current screen is unchanged.
      assertTrue(host.screen() instanceof MenuScreen);
   }
}
