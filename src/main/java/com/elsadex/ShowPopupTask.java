/*
 * Posted by checkPopup: it shows a loaded interstitial and stores "key2" so the next check skips
 * the ad; if no ad exists it starts a load, and an ad still loading is left alone.
 */
package com.elsadex;

final class ShowPopupTask implements Runnable{
	private final BasePopup popup;
	
	ShowPopupTask(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void run() {								
		if (popup.interstitialAd != null && popup.interstitialAd.isLoaded()) {
			popup.interstitialAd.show();
			popup.popupEnabled = false;
			BasePopup.prefs.put("key_showpopup", "key2");
		}
		else {
			if (popup.interstitialAd == null) popup.loadInterstitial();
		}
	}
}
