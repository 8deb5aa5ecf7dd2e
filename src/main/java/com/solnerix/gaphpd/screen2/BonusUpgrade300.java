/*
 * First bonus tier for 300 coins: raises the saved bonus level, charges and records the spend,
 * rechecks the spending and investment achievements, and sets Boost spawn chance 0.3 and score
 * bonus 1000; a short balance instead shows the store's shortfall popup.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Boost;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;

final class BonusUpgrade300 implements Action {
	
	BonusUpgrade300() {
	}
	
	@Override
	public final void perform() {
		if (SaveData.coins >= 300) {
			SaveData.upgradeBound();
			SaveData.addCoins(-300);
			SaveData.addCoinsSpent(300);
			AchievementScreen.unlockSpending();
			AchievementScreen.unlockInvestment();
			Boost.spawnChance=0.3f;
			Boost.scoreBonus= 1000;
			SoundManager.playSound(SoundManager.unlockSound);
		} else {
			StoreScreen.notEnoughCoins= true;
			SoundManager.playSound(SoundManager.buyDenySound);
		}
	}
}
