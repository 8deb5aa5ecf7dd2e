package com.solnerix.gaphpd.screen2;

import com.pay.sdk.PaymentSdk;
import com.runner.game.ButtonController;

final class Coin2000Purchase implements ButtonController {
	
	Coin2000Purchase() {
	}
	
	@Override
	public final void onPress() {
		PaymentSdk.productIndex= 1;
		PaymentSdk.pay("coin_2000");
	}
}
