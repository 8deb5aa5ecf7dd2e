/*
 * Second bonus tier for 3000 coins: raises the saved bonus level, charges and records the spend,
 * rechecks the spending achievement, and sets Boost spawn chance to 0.6 while the score bonus
 * stays 1000; a short balance instead shows the store's shortfall popup.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Boost;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;

final class BonusUpgrade3000 implements Action {
	
	BonusUpgrade3000() {
	}
	
	@Override
	public final void perform() {
		if (SaveData.coins >= 3000) {
			SaveData.upgradeBound();	
			SaveData.addCoins(-3000);
			SaveData.addCoinsSpent(3000);
			AchievementScreen.unlockSpending();
			Boost.spawnChance=0.6f;
			Boost.scoreBonus= 1000;
			SoundManager.playSound(SoundManager.unlockSound);
		} else {
			StoreScreen.notEnoughCoins= true;
			SoundManager.playSound(SoundManager.buyDenySound);
		}
	}
}
