// Stand-in for the billing SDK's purchase callback.
package com.pay.sdk;

public interface PaymentListener {
    void grantPendingCoins();
}
