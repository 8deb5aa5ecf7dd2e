/*
 * Turns Android messages, keyed by their what code, into ad and screen calls on
 * RacingMotoActivity. Codes 2 to 5 call its static show and hide methods, and 6 and 7 set or clear
 * the window's keep-screen-on flag through its static instance; other codes do nothing.
 */
package com.solnerix.gaphpd;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.solnerix.gaphpd.storage.SaveData;

final class ActivityMessageHandler extends Handler
{
   final RacingMotoActivity activity;

   /**
    * The no-argument Handler constructor ties this handler to the looper of the thread that
    * creates it, so handleMessage runs on that thread.
    */
   ActivityMessageHandler(RacingMotoActivity activity)
   {
      super();
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg)
   {
      switch (msg.what)
      {
         case 0:
            if (!SaveData.adFree)
            {
            }
            break;

         case 2:
            RacingMotoActivity.showAd();
            break;

         case 3:
            RacingMotoActivity.hideAd();
            break;

         case 4:
            RacingMotoActivity.showInterstitial();
            break;

         case 5:
            RacingMotoActivity.showRewardAd();
            break;

         case 6:
            RacingMotoActivity.instance.getWindow().addFlags(
                  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            break;

         case 7:
            RacingMotoActivity.instance.getWindow().clearFlags(
                  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            break;
      }
   }
}
