/*
 * Unlock button action for RoleSelectScreen. When the coins cover unlockCosts for the selected
 * character, it flips that character's unlocked flag and deducts and records the coins spent. It
 * then stores the unlock, triggers the partner achievement for characters 1 and 2, and restarts
 * the effects. Otherwise it opens the store overlay, which RoleSelectScreen phase 2 then updates
 * and draws.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.storage.LevelData;
import com.solnerix.gaphpd.storage.SaveData;

final class UnlockButtonListener implements Action {
    final RoleSelectScreen screen;
    
	UnlockButtonListener(final RoleSelectScreen screen)
	{
		this.screen = screen;
	}
    
	public final void perform()
	{
		if (SaveData.coins >= screen.unlockCosts[LevelData.selectedMoto])
        {
            SaveData.unlocked[LevelData.selectedMoto] = !SaveData.unlocked[LevelData.selectedMoto];
            SaveData.addCoins(-screen.unlockCosts[LevelData.selectedMoto]);
            SaveData.unlockCharacter(LevelData.selectedMoto);
            SaveData.addCoinsSpent(screen.unlockCosts[LevelData.selectedMoto]);
            if (LevelData.selectedMoto == 1 || LevelData.selectedMoto == 2)
                AchievementScreen.unlockGotPartner();
            Effects.reset();
            Effects.start();
        }
        else
        {
            screen.storeOpen = true;
            StoreScreen.showingStore = true;
            // Unpauses for the store; closing the store with the back key in RoleSelectScreen
            // pauses again.
            GameScreen.paused = false;
            StoreScreen.loadAssets();
        }
	}
}
