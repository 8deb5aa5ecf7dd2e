package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.CoinSpawner;
import com.solnerix.gaphpd.RacingMotoActivity;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;

final class MenuResetHandler implements Action {
	private final RaceScreen owner;
	MenuResetHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		// Returns to state 0 and unpauses, banks coins and run length, then resets the race and replays
		// the ready animation, as RetryHandler does.
		owner.state = 0;
		owner.closeStore();
		GameScreen.paused = false;
		// Banking must come before the coins are zeroed and before resetState, or the run is lost.
		SaveData.addCoins(owner.player.runCoins);
		SaveData.addTotalLength(owner.runLength);
		owner.player.runCoins = 0;
		owner.resetState();
		owner.readyAnimation.reset();
		CoinSpawner.spawnRow();
		SoundManager.stopSound(SoundManager.gameOverSound);
		SoundManager.restartSound(SoundManager.readyGoSound);
		AchievementScreen.achievementPopup.reset();
		RacingMotoActivity.showAd();
	}

}
