/*
 * Runnable that forwards to onBackPressed of the shared Popup instance.
 */
package com.elsadex;

final class ExitRunnable implements Runnable{
	@Override
	public final void run() {
		Popup.instance.onBackPressed();
	}
}
