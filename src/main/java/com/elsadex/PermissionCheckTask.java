/*
 * Runs on the UI thread after init, and acts only when READ_PHONE_STATE is granted: it loads the
 * first interstitial and, when connected, also posts ShowAsyncTask.
 */
package com.elsadex;

final class PermissionCheckTask implements Runnable{
	private final BasePopup popup;
	
	PermissionCheckTask(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void run() {
		if (popup.hasPermission("android.permission.READ_PHONE_STATE")) {			
			if (NetworkChecker.isConnected(popup.activity))
				popup.activity.runOnUiThread(new ShowAsyncTask(popup, popup.activity));			
			popup.loadInterstitial();				
		}
	}
}
