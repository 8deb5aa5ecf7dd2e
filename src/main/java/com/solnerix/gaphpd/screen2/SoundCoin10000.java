package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.pay.sdk.PaymentSdk;

final class SoundCoin10000 implements Action {
	@Override
	public final void perform() {
		// productIndex is set before pay() so it is already in place when the purchase call
		// runs.
		PaymentSdk.productIndex = 3;
		PaymentSdk.pay("coin_10000");
	}
}
