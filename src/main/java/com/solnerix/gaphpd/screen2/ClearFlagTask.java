/*
 * Action that clears StoreScreen's not-enough-coins flag.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class ClearFlagTask implements Action {
    @Override
    public void perform() {
        // Reset the no-coins flag
        StoreScreen.notEnoughCoins = false;
    }
}
