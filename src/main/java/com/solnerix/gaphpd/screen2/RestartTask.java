package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class RestartTask implements Action {
    @Override
    public void perform() {
        // Clear the no-coins flag and show the store screen
        StoreScreen.notEnoughCoins = false;
        StoreScreen.showingStore = true;
    }
}
