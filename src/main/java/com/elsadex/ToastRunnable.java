/*
 * Runnable that shows its fixed message as a short toast over Popup.currentActivity.
 */
package com.elsadex;

import android.widget.Toast;

final class ToastRunnable implements Runnable{
	private final String message;
	
	ToastRunnable(String message) {
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(Popup.currentActivity, message, Toast.LENGTH_SHORT).show();
	}
}
