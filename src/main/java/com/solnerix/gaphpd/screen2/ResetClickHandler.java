package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;

final class ResetClickHandler implements Action {
	private final RaceScreen owner;
	ResetClickHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		SoundManager.stopSound(SoundManager.gameOverSound);
		// The run coins are banked before they are zeroed; swapping these two lines would bank
		// nothing.
		SaveData.addCoins(owner.player.runCoins);
		AchievementScreen.achievementPopup.reset();
		owner.player.runCoins = 0;
		owner.showRevive = true;
		// With a stored revive left the dialog offers it; otherwise it offers the 1000-coin revive.
		owner.hasStoredRevive = SaveData.reviveCount > 0;
		
	}

}
