/*
 * Drives the activity's static ad views, window flags and ads from a background thread, then
 * drains the main looper so posted UI work runs before each assertion. Each test builds a fresh
 * activity, and the static ad-free flag is put back afterwards. The checks cover visibility that
 * honours ad-free, the keep-screen-on flag set and cleared by gameplay calls, the interstitial and
 * reward ad paths, and resuming both ad views.
 */
package com.solnerix.gaphpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdListener;
import com.solnerix.gaphpd.storage.SaveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activity's ad views, handler codes and ads, as the game calls them from its GL thread. */
@RunWith(RobolectricTestRunner.class)
public class RacingMotoActivityTest
{
   /**
    * Runs before any activity is built, so the activity starts without libGDX loading its native
    * libraries.
    */
   static
   {
      GdxNativesLoader.disableNativesLoading = true;
   }

   private RacingMotoActivity activity;

   @Before
   public void setUp()
   {
      // setup() takes the activity through its lifecycle up to resumed before any test touches its
      // views or handler.
      activity = Robolectric.buildActivity(RacingMotoActivity.class).setup().get();
   }

   @After
   public void tearDown()
   {
      // SaveData.adFree is static and outlives the activity, so it is reset to keep one test's
      // ad-free state from reaching the next.
      SaveData.adFree = false;
   }

   /** Runs the call on another thread, as the GL thread would, then lets the UI thread work. */
   private static void fromGlThread(Runnable call) throws InterruptedException
   {
      Thread t = new Thread(call);
      t.start();
      // join() waits until the call has returned, so everything it posted is already queued.
      t.join();
      // idle() runs every task queued on the main looper so far, so the caller asserts on the
      // finished UI work.
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void adViewsFollowTheGameOnTheUiThreadUnlessAdFree() throws Exception
   {
      // The banner starts hidden until the game asks for it.
      assertEquals(View.GONE, RacingMotoActivity.banner.getVisibility());
      fromGlThread(() -> {
         activity.setBannerVisible(true);
         RacingMotoActivity.setAdVisible(true);
      });
      assertEquals(View.VISIBLE, RacingMotoActivity.banner.getVisibility());
      assertEquals(View.VISIBLE, RacingMotoActivity.adView.getVisibility());
      fromGlThread(RacingMotoActivity::hideAd);
      assertEquals(View.GONE, RacingMotoActivity.adView.getVisibility());
      // Robolectric runs the test on the main looper's thread, so this direct call takes effect
      // without idling.
      RacingMotoActivity.showAd();
      assertEquals(View.VISIBLE, RacingMotoActivity.adView.getVisibility());

      // With ad-free on, the same requests leave both views hidden, and showAd changes nothing.
      SaveData.adFree = true;
      fromGlThread(() -> {
         activity.setBannerVisible(true);
         RacingMotoActivity.setAdVisible(true);
      });
      assertEquals(View.GONE, RacingMotoActivity.banner.getVisibility());
      assertEquals(View.GONE, RacingMotoActivity.adView.getVisibility());
      fromGlThread(RacingMotoActivity::showAd);
      assertEquals(View.GONE, RacingMotoActivity.adView.getVisibility());
   }

   @Test
   public void gameplayKeepsTheScreenOnWhileOtherCodesChangeNothing() throws Exception
   {
      int before = activity.getWindow().getAttributes().flags;
      // Codes 0 and 1 sent straight to the handler leave the window flags exactly as they were.
      RacingMotoActivity.messageHandler.sendEmptyMessage(0);
      RacingMotoActivity.messageHandler.sendEmptyMessage(1);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(before, activity.getWindow().getAttributes().flags);

      // onGameplayStart sets FLAG_KEEP_SCREEN_ON and onGameplayStop clears it, each checked by
      // masking the flags word.
      fromGlThread(RacingMotoActivity::onGameplayStart);
      assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
      fromGlThread(RacingMotoActivity::onGameplayStop);
      assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   }

   @Test
   public void interstitialAndRewardAdShowThroughTheAds() throws Exception
   {
      fromGlThread(RacingMotoActivity::showInterstitial);
      // Showing the interstitial records its turn in the private "popup" preferences under
      // key_showpopup.
      assertEquals("key2", activity.getSharedPreferences("popup", Context.MODE_PRIVATE).getString("key_showpopup", null));

      // prepareAds creates rewardAd, so the listener is attached after it.
      activity.prepareAds();
      StringBuilder events = new StringBuilder();
      RacingMotoActivity.rewardAd.setAdListener(new AdListener() {
         @Override
         public void onAdOpened()
         {
            events.append("opened ");
         }

         @Override
         public void onAdClosed()
         {
            events.append("closed");
         }
      });
      // One showRewardAd call both opens and closes the ad here, giving the events in that order.
      fromGlThread(RacingMotoActivity::showRewardAd);
      assertEquals("opened closed", events.toString());
   }

   @Test
   public void resumeAdsResumesBothAdViews() throws Exception
   {
      // resumeCount counts resume calls on each view; one resumeAds call resumes each exactly
      // once.
      fromGlThread(RacingMotoActivity::resumeAds);
      assertEquals(1, RacingMotoActivity.banner.resumeCount);
      assertEquals(1, RacingMotoActivity.adView.resumeCount);
   }
}
