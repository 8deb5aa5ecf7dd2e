/*
 * Spends one stored revive: it decrements and saves the revive count and adds coins from one-off
 * unlocks to carryCoins. It then enters state 6, shows an ad, plays the revive sound, revives the
 * player, hides the dialog and restarts the ready animation.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.RacingMotoActivity;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;

final class LevelCompleteHandler implements Action {
	private final RaceScreen owner;
	LevelCompleteHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		SaveData.reviveCount--;
		SaveData.saveReviveCount();
		SaveData.incrementPropOne();
		owner.carryCoins += AchievementScreen.unlockOneOffItems();
		owner.state = 6;
		RacingMotoActivity.showAd();
		SoundManager.restartSound(SoundManager.reliveSound);
		owner.revive();
		owner.showRevive = false;
		owner.readyAnimation.reset();
	}

}
