/*
 * Runnable that calls checkPopup on the shared Popup instance when run.
 */
package com.elsadex;

final class DialogRunnable implements Runnable{
	@Override
	public final void run() {
		Popup.instance.checkPopup();
	}
}
