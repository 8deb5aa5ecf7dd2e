/*
 * Static facade over one popup: the constructor records the latest instance, setActivity records
 * the current activity, and each static method forwards to them. Calling moreApps or startRate
 * before any Popup is constructed, or the runOnUiThread methods before setActivity, throws
 * NullPointerException.
 */
package com.elsadex;

import android.app.Activity;

public final class Popup extends BasePopup{	
	static Activity currentActivity;
	static Popup instance;		
	
	public Popup() {
		instance = this;
	}
	
	public static void resetPopup() {
		resetPopupState();
	}	
	
	public static void setActivity(Activity activity) {
		currentActivity = activity;
	}
	
	public static void showMessage(String message) {
		currentActivity.runOnUiThread(new ToastRunnable(message));	
	}
	
	public static void moreApps() {
		instance.openMoreApps();
	}
	
	public static void startRate() {
		instance.rateApp();
	}
	
	public static void startPopupTask() {
		currentActivity.runOnUiThread(new DialogRunnable());	
	}
	
	public static void startPromptTask() {
		currentActivity.runOnUiThread(new ExitRunnable());	
	}
}
