/*
 * Store purchase costing 500 coins. With enough coins it upgrades the magnet, records the spend,
 * tries two achievement unlocks and sets magnet spawn chance 0.3 with a 10 second countdown;
 * otherwise it flags the store's shortage state and plays a deny sound.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.MagnetItem;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.effects.CountdownTimer;
import com.solnerix.gaphpd.storage.SaveData;

final class EasyModeAction implements Action {

	@Override
	public void perform() {
		// Exactly 500 coins is enough.
		if (SaveData.coins >= 500) {
			SaveData.upgradeMagnet();
			SaveData.addCoins(-500);
			SaveData.addCoinsSpent(500);
			AchievementScreen.unlockSpending();
			AchievementScreen.unlockInvestment();
			MagnetItem.spawnChance = 0.3f;
			CountdownTimer.duration = 10.0f;
			SoundManager.playSound(SoundManager.unlockSound);
		}
		else {
			StoreScreen.notEnoughCoins = true;
			SoundManager.playSound(SoundManager.buyDenySound);
		}
	}			
}
