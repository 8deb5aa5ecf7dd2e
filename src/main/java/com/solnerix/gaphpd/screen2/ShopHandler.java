/*
 * Leaves the race for a new MenuScreen, then resets the achievement popup; unlike BuyHandler, it
 * banks nothing.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class ShopHandler implements Action {
	private final RaceScreen owner;
	ShopHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		owner.game.setScreen(new MenuScreen(owner.game));

		AchievementScreen.achievementPopup.reset();
	}

}
