package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.pay.sdk.PayManager;

final class SoundCoin10000 implements Action {
	@Override
	public final void perform() {
		// productIndex is set before purchase() so it is already in place when the purchase call
		// runs.
		PayManager.productIndex = 3;
		PayManager.purchase("coin_10000");
	}
}
