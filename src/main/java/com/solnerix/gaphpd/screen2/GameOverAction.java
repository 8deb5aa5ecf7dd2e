package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.RacingMotoActivity;

/**
 * Runs when the race ends: records the run, then refreshes achievements.
 */
final class GameOverAction implements Action {
	private final RaceScreen owner;
	GameOverAction(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		owner.addData();
		AchievementScreen.manager.reset();
		RacingMotoActivity.showAd();
	}

}
