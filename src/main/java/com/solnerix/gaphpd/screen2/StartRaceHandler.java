/*
 * Buys a revive for 1000 saved coins when the balance allows it, and otherwise opens the store.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.RacingMotoActivity;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;

final class StartRaceHandler implements Action {
	private final RaceScreen owner;
	StartRaceHandler(RaceScreen screen) {
		this.owner = screen;
	}

	@Override
	public void perform() {
		// At exactly 1000 coins the purchase goes through and leaves 0; the cost is recorded as
		// coins spent before unlockSpending runs.
		if(SaveData.coins >= 1000){
			SaveData.addCoins(-1000);
			SaveData.addCoinsSpent(1000);
			SaveData.incrementPropOne();
    		AchievementScreen.unlockMiniSweet();
    		// Unlocks may return coins, which are added to carryCoins rather than to the
    		// run coins.
    		owner.carryCoins += AchievementScreen.unlockSpending() + AchievementScreen.unlockOneOffItems();
			// From here the path matches LevelCompleteHandler: state 6, an ad, the revive sound,
			// the revive itself, a hidden dialog and a restarted ready animation.
			owner.state = 6;
			RacingMotoActivity.showAd();
			SoundManager.restartSound(SoundManager.reliveSound);
			owner.revive();
			owner.showRevive = false;
			owner.readyAnimation.reset();
		}else{
			// With too few coins, the store opens unpaused with its assets loaded.
			owner.openStore();
			StoreScreen.loadAssets();
			StoreScreen.showingStore = true;
			GameScreen.paused = false;
		}	
	}

}
