package com.elsadex;

import com.google.android.gms.ads.AdListener;

// Tracks interstitial events; when the ad is dismissed it shows a pending exit dialog and loads the next ad.
final class PopupAdListener extends AdListener{
	private final BasePopup popup;
	
	PopupAdListener(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onAdOpened() {			
		BasePopup.adsAllowed = false;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {		
		BasePopup.adsAllowed = true;
	}	

	@Override
	public final void onAdLeftApplication() {			
		BasePopup.adsAllowed = false;
	}

	@Override
	public final void onAdClosed() {			
		BasePopup.adsAllowed = true;
		popup.popupEnabled = false;
		if (popup.exitPending) {
			popup.showExitDialog(popup.activity);
			popup.exitPending = false;
		}
		popup.loadInterstitial();
	}

	@Override
	public final void onAdLoaded() {	
	}	
}
