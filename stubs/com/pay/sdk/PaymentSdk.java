// Stand-in for the billing SDK: it answers unpaid; only a test's call to answerPaid() makes it answer paid.
package com.pay.sdk;

import com.badlogic.gdx.Gdx;

public final class PaymentSdk {
    public static int productIndex;
    public static String lastProductId;
    private static PaymentListener listener;

    public static void setListener(PaymentListener l) {
        listener = l;
    }

    /** Starts a purchase of the product; no purchase completes, so nothing is granted. */
    public static void pay(String productId) {
        lastProductId = productId;
    }

    /** For tests: the last purchase succeeds, and the coins are granted on the game thread. */
    public static void answerPaid() {
        final PaymentListener l = listener;
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                l.grantPendingCoins();
            }
        });
    }
}
