package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

/**
 * Closes the rate prompt; unlike RestartHandler it leaves the ad alone.
 */
final class ReplayHandler implements Action {
	private final RaceScreen owner;
	ReplayHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		owner.hideRatePrompt();
	}

}
