package com.solnerix.gaphpd.screen2;

import com.pay.sdk.PaymentSdk;
import com.runner.game.ButtonController;

final class Coin5000Purchase implements ButtonController {
	
	Coin5000Purchase() {
	}
	
	@Override
	public final void onPress() {
		PaymentSdk.productIndex= 2;
		PaymentSdk.pay("coin_5000");
	}
}
