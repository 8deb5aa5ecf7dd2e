/*
 * Store button callback: selects screen 2, starts the slide-out, and calls StoreScreen.loadAssets
 * right away, before the store screen is created.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class StoreButtonListener implements Action {

	final MenuScreen menu;
	
	StoreButtonListener(MenuScreen screen) {
		this.menu = screen;
	}
	
	@Override
	public void perform() {
		menu.nextScreen = 2;
		menu.phase = 3;
		StoreScreen.loadAssets();
	}
}
