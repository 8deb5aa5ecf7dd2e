/*
 * Handles the exit dialog's More button: it allows ads again and opens the more-apps page on the
 * UI thread without exiting.
 */
package com.elsadex;

import android.content.DialogInterface;

final class MoreClickListener implements DialogInterface.OnClickListener{
	private final BasePopup popup;
	
	MoreClickListener(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id){			
		BasePopup.adsAllowed = true;
		popup.openMoreApps();
	}
}
