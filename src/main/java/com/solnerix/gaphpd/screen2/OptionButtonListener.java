/*
 * Option button callback: selects screen 3 and starts the slide-out, which the menu maps to the
 * achievement screen.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class OptionButtonListener implements Action {

	final MenuScreen menu;
	
	OptionButtonListener(MenuScreen screen) {
		this.menu = screen;
	}
	
	@Override
	public void perform() {
		menu.nextScreen = 3;
		menu.phase = 3;
	}
}
