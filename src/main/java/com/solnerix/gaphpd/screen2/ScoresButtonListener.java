/*
 * Scores button callback: selects screen 1, which the menu maps to the sound settings screen, and
 * starts the slide-out.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class ScoresButtonListener implements Action {

	final MenuScreen menu;
	
	ScoresButtonListener(MenuScreen screen) {
		this.menu = screen;
	}
	
	@Override
	public void perform() {
		menu.nextScreen = 1;
		menu.phase = 3;
	}
}
