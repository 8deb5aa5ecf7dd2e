/*
 * Starts the 5000-coin purchase; productIndex is set to 2 before pay so
 * StoreScreen.grantPendingCoins later awards 5000 coins.
 */
package com.solnerix.gaphpd.screen2;

import com.pay.sdk.PaymentSdk;
import com.solnerix.gaphpd.Action;

final class Coin5000Purchase implements Action {
	
	Coin5000Purchase() {
	}
	
	@Override
	public final void perform() {
		PaymentSdk.productIndex= 2;
		PaymentSdk.pay("coin_5000");
	}
}
