/*
 * Same purchase flow at 5000 coins. On success it tries only the spending unlock and sets the
 * magnet spawn chance to 0.6; a shortage sets the store's flag and plays the deny sound.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.MagnetItem;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.effects.CountdownTimer;
import com.solnerix.gaphpd.storage.SaveData;

final class HardModeAction implements Action {

	@Override
	public void perform() {
		if (SaveData.coins >= 5000) {
			SaveData.upgradeMagnet();
			SaveData.addCoins(-5000);
			SaveData.addCoinsSpent(5000);
			AchievementScreen.unlockSpending();
			SoundManager.playSound(SoundManager.unlockSound);
			MagnetItem.spawnChance = 0.6f;
			CountdownTimer.duration = 10.0f;
		}
		else {
			StoreScreen.notEnoughCoins = true;
			SoundManager.playSound(SoundManager.buyDenySound);
		}
	}			
}
