package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.RacingMotoActivity;

/**
 * Closes the rate prompt and hides the ad shown with it.
 */
final class RestartHandler implements Action {
	private final RaceScreen owner;
	RestartHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		owner.hideRatePrompt();
		RacingMotoActivity.hideAd();
	}

}
