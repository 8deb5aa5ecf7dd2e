/*
 * Runs an interstitial-ad and exit-dialog flow for an Android activity, so that ads and the exit
 * dialog take turns. A flag stored under "key_showpopup" in the shared static store switches
 * between "key1" (an ad is due) and "key2" (an ad was just shown). init must run first, because it
 * sets the activity and the store, then queues PermissionCheckTask, which may load the first ad.
 * checkPopup and onBackPressed read the flag. The dialog listeners and PopupAdListener update
 * adsAllowed, popupEnabled and exitPending.
 */
package com.elsadex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public abstract class BasePopup {	
	/**
	 * Static so the dialog listeners can reach it without an instance; it stays null until init,
	 * and resetPopupState then swallows the resulting exception.
	 */
	static KeyValueStore prefs;
	/**
	 * PopupAdListener clears this while an ad is open or has left the app; ad close, load failure
	 * and each dialog button set it again.
	 */
	static boolean adsAllowed;
	static{
		BasePopup.adsAllowed = true;
	}
	
	Activity activity;
	private final String storeUrl = "https://play.google.com/store/apps/developer?id=";
	private String countKey = "_count";
	private String activeKey = "_active";
	private String defaultValue = "1";
	private int interval = 5;		
	private FrameLayout layout;	
	boolean popupEnabled = true;
	/**
	 * Set by onBackPressed so that PopupAdListener.onAdClosed shows the exit dialog once the ad
	 * closes; checkPopup clears it.
	 */
	boolean exitPending = false;		
	InterstitialAd interstitialAd;		
	
	/**
	 * Builds a new ad on each call, replacing any earlier one, and routes its callbacks back to
	 * this popup.
	 */
	void loadInterstitial() {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new PopupAdListener(this));
	}	
	
	/**
	 * setCancelable(false) means only the Exit, Cancel or More buttons can end the dialog.
	 */
	void showExitDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm");
        builder.setMessage("You sure you want to exit?");
        builder.setPositiveButton("Exit", new ExitClickListener(this));
        builder.setNeutralButton("Cancel", new CancelClickListener(this));
        builder.setNegativeButton("More", new MoreClickListener(this));     
        builder.setCancelable(false);
	    // Show the Exit Dialog
        builder.show();	    
	}
	
	/**
	 * Returns false instead of throwing when no app handles the intent, so rateApp can fall back.
	 */
	private boolean startIntent(Intent intent) {
	    boolean canStart;
	    try {
	    	activity.startActivity(intent);
	        canStart = true;
	    } catch (ActivityNotFoundException e) {
	        canStart = false;
	    }    
	    return canStart;
	}
	
	public static void resetPopupState() {
		try {
			prefs.put("key_showpopup", "key1");
		} catch (Exception e) {				
		}		
	}
	
	/**
	 * With appName "Demo" the keys become "demo_count" and "demo_active".
	 */
	public final void init(Activity activity, String appName, int interval) {
		activity.getSystemService(Activity.WINDOW_SERVICE);
		AppInfo.appName = appName;
		this.interval = interval;
		countKey = new StringBuilder(AppInfo.appName.toLowerCase()).append("_count").toString();
		activeKey = new StringBuilder(AppInfo.appName.toLowerCase()).append("_active").toString();
		this.activity = activity;		
		prefs = new KeyValueStore(activity);		
		this.layout = new FrameLayout(this.activity);
		this.activity.runOnUiThread(new PermissionCheckTask(this));			
	}	
	
	protected final boolean hasPermission(String permission) {
        return activity.getPackageManager().checkPermission(permission, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }	
	
	public final void openMoreApps() {
		activity.runOnUiThread(new MoreAppsTask(this));
	}
	
	public final void openMoreAppsUrl() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.get("more_key", "https://play.google.com/store/apps/developer?id=ExampleDeveloper"))));
	}
	
	/**
	 * Trace with a loaded ad: the first call sees "key1", shows the ad and stores "key2"; the
	 * second call resets to "key1" without an ad; the third call shows an ad again.
	 */
	public final void checkPopup() {
		exitPending = false;
		String key = prefs.get("key_showpopup", "key1");
		if (key.equals("key1")) 
			activity.runOnUiThread(new ShowPopupTask(this));
		else if (key.equals("key2")) {
			popupEnabled = true;
			prefs.put("key_showpopup", "key1");
			if (interstitialAd == null) loadInterstitial();
		}
	}
	
	/**
	 * With "key1" and a loaded ad, the ad shows, and onAdClosed later opens the dialog because
	 * exitPending is set.
	 */
	public final void onBackPressed() {	    
	    exitPending = true;
	    String key = prefs.get("key_showpopup", "key1");
	    // first time so show popup	    
	    if (key.equals("key1")) {
	    	if (interstitialAd != null && interstitialAd.isLoaded()) {
	    		popupEnabled = false;
	    		interstitialAd.show();
				prefs.put("key_showpopup", "key2");
	    	}
	    	else {
	    		showExitDialog(activity);
	    		if (interstitialAd == null) loadInterstitial();
	    	}
	    }
	    // second time so show exit dialog
	    else if (key.equals("key2")) {
    		showExitDialog(activity);
    		if (interstitialAd == null) loadInterstitial();
	    	popupEnabled = true;
	    	prefs.put("key_showpopup", "key1");
	    }
	    else {
	    	showExitDialog(activity);
	    	loadInterstitial();
	    }
	}
	
	/**
	 * Tries the market: scheme first, then the https store page if no app takes it.
	 */
	public final void rateApp() {
	    Intent rateAppIntent = new Intent(Intent.ACTION_VIEW);
	    rateAppIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
	    if (!startIntent(rateAppIntent)) {
	        rateAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
	        startIntent(rateAppIntent);
	    }	    
	}
}
