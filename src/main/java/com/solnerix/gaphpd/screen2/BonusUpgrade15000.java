/*
 * Top bonus tier for 15000 coins: when the balance covers it, raises the saved bonus level,
 * charges and records the spend, rechecks achievements, and sets Boost spawn chance 0.6 and score
 * bonus 5000; a short balance instead plays the deny sound and shows the store's shortfall popup.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Boost;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;

final class BonusUpgrade15000 implements Action {
	
	BonusUpgrade15000() {
	}
	
	@Override
	public final void perform() {
		if (SaveData.coins  >= 15000) {
			SaveData.upgradeBound();
			AchievementScreen.unlockPerfectField();
			SaveData.addCoins(-15000);
			SaveData.addCoinsSpent(15000);
			AchievementScreen.unlockSpending();
			Boost.spawnChance=0.6f;
			Boost.scoreBonus= 5000;
			SoundManager.playSound(SoundManager.unlockSound);
		} else {
			StoreScreen.notEnoughCoins= true;
			SoundManager.playSound(SoundManager.buyDenySound);
		}
	}
}
