/*
 * Handles the exit dialog's Exit button: it stores "key1" so an ad is due again on the next check,
 * then ends the process.
 */
package com.elsadex;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener{
	private final BasePopup popup;
	
	ExitClickListener(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {	
		BasePopup.adsAllowed = true;
		BasePopup.prefs.put("key_showpopup", "key1");		
		System.exit(0);
	}
}
