/*
 * Handles the exit dialog's Cancel button: it allows ads again, loads an interstitial if none
 * exists yet, and closes the dialog.
 */
package com.elsadex;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener{
	private final BasePopup popup;
	
	CancelClickListener(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id){				
		BasePopup.adsAllowed = true;
		if (popup.interstitialAd == null) popup.loadInterstitial();
        dialog.cancel();
        dialog.dismiss();		
	}
}
