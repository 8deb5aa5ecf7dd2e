/*
 * Rate button callback: asks the activity to open its rating page, leaving the menu's phase and
 * music unchanged.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.RacingMotoActivity;

final class RateButtonListener implements Action {

	final MenuScreen menu;
	
	RateButtonListener(MenuScreen screen) {
		this.menu = screen;
	}
	
	@Override
	public void perform() {
		RacingMotoActivity.instance.openRate();
	}
}
