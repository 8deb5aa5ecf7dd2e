/*
 * Starts the 2000-coin purchase; productIndex is set to 1 before pay so
 * StoreScreen.grantPendingCoins later awards 2000 coins.
 */
package com.solnerix.gaphpd.screen2;

import com.pay.sdk.PaymentSdk;
import com.solnerix.gaphpd.Action;

final class Coin2000Purchase implements Action {
	
	Coin2000Purchase() {
	}
	
	@Override
	public final void perform() {
		PaymentSdk.productIndex= 1;
		PaymentSdk.pay("coin_2000");
	}
}
