/*
 * Unpauses and opens the store, loading the store assets and clearing the not-enough-coins notice.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class MusicOffHandler implements Action {
	private final RaceScreen owner;
	MusicOffHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		GameScreen.paused = false;
		owner.openStore();
		StoreScreen.loadAssets();
		StoreScreen.notEnoughCoins = false;
		
	}

}
