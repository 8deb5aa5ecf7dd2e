package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Callback;

final class ClearFlagTask implements Callback {
    @Override
    public void call() {
        // Reset the no-coins flag
        StoreScreen.notEnoughCoins = false;
    }
}
