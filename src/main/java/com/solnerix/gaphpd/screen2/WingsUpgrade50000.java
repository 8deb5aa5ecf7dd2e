/*
 * Top wings tier for 50000 coins: when the balance covers it, raises the saved wings level,
 * charges and records the spend, rechecks achievements, and sets wing spawn chance 0.6 and
 * PowerUpAnimation duration 15; a short balance instead shows the store's shortfall popup.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Wing;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;
import com.solnerix.gaphpd.effects.PowerUpAnimation;

final class WingsUpgrade50000 implements Action {
	
	WingsUpgrade50000() {
	}
	
	@Override
	public final void perform() {
		if (SaveData.coins  >= 50000) {
			SaveData.upgradeWings();
			AchievementScreen.unlockPerfectField();
			SaveData.addCoins(-50000);
			SaveData.addCoinsSpent(50000);
			AchievementScreen.unlockSpending();
			Wing.spawnChance=0.6f;
			PowerUpAnimation.duration= 15;
			SoundManager.playSound(SoundManager.unlockSound);
		} else {
			StoreScreen.notEnoughCoins= true;
			SoundManager.playSound(SoundManager.buyDenySound);
		}
	}
}
