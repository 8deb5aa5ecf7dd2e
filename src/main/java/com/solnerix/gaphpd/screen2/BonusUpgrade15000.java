package com.solnerix.gaphpd.screen2;

import com.runner.game.BonusItem;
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
			BonusItem.spawnChance=0.6f;
			BonusItem.points= 5000;
			SoundManager.playSound(SoundManager.unlockSound);
		} else {
			StoreScreen.notEnoughCoins= true;
			SoundManager.playSound(SoundManager.buyDenySound);
		}
	}
}
