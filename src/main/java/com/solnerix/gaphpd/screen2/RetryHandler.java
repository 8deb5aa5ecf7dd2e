package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.CoinSpawner;
import com.solnerix.gaphpd.RacingMotoActivity;
import com.solnerix.gaphpd.audio.SoundManager;

final class RetryHandler implements Action {
	private final RaceScreen owner;
	RetryHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		SoundManager.restartSound(SoundManager.readyGoSound);
		
		// Dialogs are hidden and the pause menu starts fading out before resetState clears the run,
		// and a fresh coin row is spawned only after the reset.
		owner.prepareRestart();
		owner.closeStore();
		owner.closePauseMenu();
		owner.resetState();
		owner.readyAnimation.reset();

		CoinSpawner.spawnRow();
		AchievementScreen.achievementPopup.reset();
		RacingMotoActivity.showAd();
	}

}
