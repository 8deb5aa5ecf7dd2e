package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.RacingMotoActivity;

/**
 * Pause-menu resume: starts closing the pause menu, clears the achievement popup, shows the ad.
 */
final class GameOverAction implements Action {
	private final RaceScreen owner;
	GameOverAction(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		owner.closePauseMenu();
		AchievementScreen.achievementPopup.reset();
		RacingMotoActivity.showAd();
	}

}
