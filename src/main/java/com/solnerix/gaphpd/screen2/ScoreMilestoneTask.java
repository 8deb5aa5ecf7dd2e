/*
 * Action that buys one revive for 1000 coins. With at least 1000 coins it updates the revive
 * count, charges and records the coins, calls two achievement checks and plays the unlock sound.
 * Otherwise it sets the store's not-enough-coins flag and plays the deny sound.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;

final class ScoreMilestoneTask implements Action {
    @Override
    public void perform() {
        // Exactly 1000 coins is enough.
        if (SaveData.coins >= 1000) {
            // Increment revive count and deduct coins
            SaveData.reviveCount += 1;
            SaveData.saveReviveCount();

            SaveData.addCoins(-1000);
            SaveData.addCoinsSpent(1000);

            AchievementScreen.unlockSpending();
            AchievementScreen.unlockMiniSweet();

            SoundManager.playSound(SoundManager.unlockSound);
        } else {
            StoreScreen.notEnoughCoins = true;
            SoundManager.playSound(SoundManager.buyDenySound);
        }
    }
}
