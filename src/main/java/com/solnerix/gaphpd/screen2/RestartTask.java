package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Callback;

final class RestartTask implements Callback {
    @Override
    public void call() {
        // Clear the no-coins flag and show the store screen
        StoreScreen.notEnoughCoins = false;
        StoreScreen.showingStore = true;
    }
}
