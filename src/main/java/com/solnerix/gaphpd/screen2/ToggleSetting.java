/*
 * Flips the shared StoreScreen.showingStore flag each time the action is performed.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class ToggleSetting implements Action {
	@Override
	public final void perform() {

		StoreScreen.showingStore = !StoreScreen.showingStore;
	}
}
