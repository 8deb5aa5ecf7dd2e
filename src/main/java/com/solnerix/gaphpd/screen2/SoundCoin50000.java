package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.pay.sdk.PaymentSdk;

final class SoundCoin50000 implements Action {
	@Override
	public final void perform() {
		// productIndex is set before pay() so it is already in place when the purchase call
		// runs.
		PaymentSdk.productIndex = 5;
		PaymentSdk.pay("coin_50000");
	}
}
