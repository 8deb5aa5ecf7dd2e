/*
 * Top magnet tier for 20000 coins: when the balance covers it, raises the saved magnet level,
 * charges and records the spend, rechecks achievements, and sets magnet spawn chance 0.6 and
 * CountdownTimer duration 15; a short balance instead plays the deny sound and shows the store's
 * shortfall popup.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.MagnetItem;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;
import com.solnerix.gaphpd.effects.CountdownTimer;

final class MagnetUpgrade20000 implements Action {
	
	MagnetUpgrade20000() {
	}
	
	@Override
	public final void perform() {
		if (SaveData.coins >= 20000) {
			SaveData.upgradeMagnet();
			AchievementScreen.unlockPerfectField();
			SaveData.addCoins(-20000);
			SaveData.addCoinsSpent(20000);
			AchievementScreen.unlockSpending();
			MagnetItem.spawnChance= 0.6f;
			CountdownTimer.duration= 15;
			SoundManager.playSound(SoundManager.unlockSound);
		} else {
			SoundManager.playSound(SoundManager.buyDenySound);
			StoreScreen.notEnoughCoins= true;
		}
	}
}
