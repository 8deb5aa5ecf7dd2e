/*
 * Second wings tier for 10000 coins: raises the saved wings level, charges and records the spend,
 * rechecks the spending achievement, and sets wing spawn chance 0.6 with PowerUpAnimation duration
 * kept at 10; a short balance instead shows the store's shortfall popup.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Wing;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;
import com.solnerix.gaphpd.effects.PowerUpAnimation;

final class WingsUpgrade10000 implements Action {
	
	WingsUpgrade10000() {
	}
	
	@Override
	public final void perform() {
		if (SaveData.coins >= 10000) {
			SaveData.upgradeWings();
			SaveData.addCoins(-10000);
			SaveData.addCoinsSpent(10000);
			AchievementScreen.unlockSpending();
			Wing.spawnChance=0.6f;
			PowerUpAnimation.duration= 10;
			SoundManager.playSound(SoundManager.unlockSound);
		} else {
			StoreScreen.notEnoughCoins= true;
			SoundManager.playSound(SoundManager.buyDenySound);
		}
	}
}
