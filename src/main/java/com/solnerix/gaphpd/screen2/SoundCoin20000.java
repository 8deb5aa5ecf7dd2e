package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.pay.sdk.PayManager;

final class SoundCoin20000 implements Action {
	@Override
	public final void perform() {
		// productIndex is set before purchase() so it is already in place when the purchase call
		// runs.
		PayManager.productIndex = 4;
		PayManager.purchase("coin_20000");
	}
}
