/*
 * Runnable that openMoreApps posts to the UI thread; it opens the stored more-apps page.
 */
package com.elsadex;

final class MoreAppsTask implements Runnable{
	private final BasePopup popup;
	
	MoreAppsTask(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void run() {								
		popup.openMoreAppsUrl();
	}
}
