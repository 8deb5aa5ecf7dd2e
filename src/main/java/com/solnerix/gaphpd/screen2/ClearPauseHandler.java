package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

/**
 * Closes the revive dialog without changing any other race state.
 */
final class ClearPauseHandler implements Action {
	private final RaceScreen owner;
	ClearPauseHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		owner.showRevive = false;
	}

}
