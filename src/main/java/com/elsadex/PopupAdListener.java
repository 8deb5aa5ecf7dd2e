package com.elsadex;

import com.google.android.gms.ads.a_2;

// Tracks interstitial events; when the ad is dismissed it shows a pending exit dialog and loads the next ad.
final class PopupAdListener extends a_2{
	private final BasePopup popup;
	
	PopupAdListener(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void a() {			
		BasePopup.adsAllowed = false;
	}

	@Override
	public final void a(int errorCode) {		
		BasePopup.adsAllowed = true;
	}	

	@Override
	public final void b() {			
		BasePopup.adsAllowed = false;
	}

	@Override
	public final void c() {			
		BasePopup.adsAllowed = true;
		popup.popupEnabled = false;
		if (popup.exitPending) {
			popup.showExitDialog(popup.activity);
			popup.exitPending = false;
		}
		popup.loadInterstitial();
	}

	@Override
	public final void d() {	
	}	
}
