/*
 * Hosts the libGDX game in a FrameLayout with two hidden ad views, a banner at the bottom and
 * adView at the top, and connects the Popup library to this activity. The static show and hide
 * methods may be called from any thread: off the main looper they only post a numbered message to
 * messageHandler, and on it they change the views, with SaveData.adFree blocking every show.
 * onCreate must run first, because it sets instance, messageHandler and the views that the static
 * methods use.
 */
package com.solnerix.gaphpd;

import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elsadex.Popup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solnerix.gaphpd.storage.SaveData;

/**
 * Launcher activity: runs the game view with the banner and the ad view above it, and does the ad
 * and window work the game asks for.
 */
public class RacingMotoActivity extends AndroidApplication
{
   public static RacingMotoActivity instance;
   /**
    * Target of the numbered messages that the static methods post when they are called off the UI
    * thread.
    */
   static ActivityMessageHandler messageHandler;
   static AdView banner;
   static AdView adView;
   static InterstitialAd rewardAd;
   /**
    * Last state requested through setAdVisible. It is static like the views and is reset in
    * onCreate, so each new activity starts with the ad hidden.
    */
   private static boolean adVisible;
   private boolean bannerVisible;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      instance = this;
      messageHandler = new ActivityMessageHandler(this);
      adVisible = false;

      AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
      // Requests a GL ES 1.x context, which the GL10 calls in the game's drawing code use.
      config.useGL20 = false;
      config.useAccelerometer = true;
      config.useWakelock = false;

      FrameLayout layout = new FrameLayout(this);
      layout.addView(initializeForView(new GameApp(), config));
      banner = new AdView(this);
      banner.setVisibility(View.GONE);
      layout.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
      adView = new AdView(this);
      adView.setVisibility(View.GONE);
      layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
      setContentView(layout);

      // The activity is registered with Popup before init runs. PopupTest shows that this start,
      // with the name "RacingMoto", stores the launch under the keys racingmoto_count and
      // racingmoto_active.
      Popup.setActivity(this);
      new Popup().init(this, "RacingMoto", 5);
   }

   private static boolean onUiThread()
   {
      // True only on the main thread, the one thread on which Android views may be changed.
      return Looper.myLooper() == Looper.getMainLooper();
   }

   public static void showAd()
   {
      // Off the UI thread, only message 2 is posted, and the view changes when the handler
      // processes it.
      if (!onUiThread())
         messageHandler.sendEmptyMessage(2);
      else if (!SaveData.adFree)
         adView.setVisibility(View.VISIBLE);
   }

   public static void hideAd()
   {
      if (!onUiThread())
         messageHandler.sendEmptyMessage(3);
      else
         adView.setVisibility(View.GONE);
   }

   public static void showInterstitial()
   {
      if (!onUiThread())
         messageHandler.sendEmptyMessage(4);
      else if (!SaveData.adFree)
         Popup.startPopupTask();
   }

   public static void showRewardAd()
   {
      if (!onUiThread())
         messageHandler.sendEmptyMessage(5);
      else if (!SaveData.adFree && rewardAd != null && rewardAd.isLoaded())
      {
         // A new request starts loading the next ad right after show. Until that ad loads,
         // isLoaded is false and further calls do nothing.
         rewardAd.show();
         rewardAd.loadAd(new AdRequest.Builder().build());
      }
   }

   public static void onGameplayStart()
   {
      // Always posted, even on the UI thread, so the handling runs later from the message queue.
      messageHandler.sendEmptyMessage(6);
   }

   public static void onGameplayStop()
   {
      messageHandler.sendEmptyMessage(7);
   }

   public static void resumeAds()
   {
      // Both resumes run on the UI thread, and both views must already exist from onCreate.
      instance.runOnUiThread(() -> {
         banner.resume();
         adView.resume();
      });
   }

   /** Shows or hides the ad view only when the wanted state changes. */
   public static void setAdVisible(boolean visible)
   {
      // adFree forces the hidden state: setAdVisible(true) with adFree set computes false.
      boolean show = visible && !SaveData.adFree;
      // For example, the calls true, true, false post one show and one hide, because the second
      // true returns here.
      if (show == adVisible)
         return;
      adVisible = show;
      if (show)
         showAd();
      else
         hideAd();
   }

   public void setBannerVisible(boolean visible)
   {
      boolean show = visible && !SaveData.adFree;
      if (show == bannerVisible)
         return;
      bannerVisible = show;
      // bannerVisible is updated at once on the calling thread, while the view change is queued to
      // the UI thread.
      runOnUiThread(() -> banner.setVisibility(show ? View.VISIBLE : View.GONE));
   }

   public void prepareAds()
   {
      runOnUiThread(() -> {
         // Checked when the posted block runs. With adFree set, no ad is created and rewardAd
         // stays null, which showRewardAd's null check allows.
         if (SaveData.adFree)
            return;
         rewardAd = new InterstitialAd(this);
         rewardAd.setAdUnitId("YOUR_AD_UNIT_ID");
         rewardAd.loadAd(new AdRequest.Builder().build());
      });
   }

   /**
    * Behaves the same as showAd, including the thread check.
    */
   public void showAds()
   {
      showAd();
   }

   public void openMoreApps()
   {
      Popup.moreApps();
   }

   public void openRate()
   {
      Popup.startRate();
   }
}
