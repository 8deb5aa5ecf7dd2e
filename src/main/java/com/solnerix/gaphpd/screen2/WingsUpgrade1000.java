/*
 * First wings tier for 1000 coins: when the balance covers it, raises the saved wings level,
 * charges and records the spend, rechecks the spending and investment achievements, and sets wing
 * spawn chance 0.3 and PowerUpAnimation duration 10; a short balance instead shows the store's
 * shortfall popup.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Wing;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;
import com.solnerix.gaphpd.effects.PowerUpAnimation;

final class WingsUpgrade1000 implements Action {
	
	WingsUpgrade1000() {
	}
	
	@Override
	public final void perform() {
		if (SaveData.coins >= 1000) {
			SaveData.upgradeWings();
			SaveData.addCoins(-1000);
			SaveData.addCoinsSpent(1000);
			AchievementScreen.unlockSpending();
			AchievementScreen.unlockInvestment();
			Wing.spawnChance=0.3f;
			PowerUpAnimation.duration= 10;
			SoundManager.playSound(SoundManager.unlockSound);
		} else {
			StoreScreen.notEnoughCoins= true;
			SoundManager.playSound(SoundManager.buyDenySound);
		}
	}
}
