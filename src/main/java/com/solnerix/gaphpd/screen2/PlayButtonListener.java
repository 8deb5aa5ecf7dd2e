/*
 * Play button callback: selects screen 0, role selection, and starts the menu's slide-out phase.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class PlayButtonListener implements Action {

	final MenuScreen menu;
	
	PlayButtonListener(MenuScreen screen) {
		this.menu = screen;
	}
	
	@Override
	public void perform() {
		menu.nextScreen = 0;
		menu.phase = 3;
	}

}
