/*
 * Runnable that removes the given jf through s.t().b when run.
 */
package com.google.android.gms.b;

final class jg implements Runnable {
    final jf a;

    jg(jf task) {
        this.a = task;
    }

    @Override
    public final void run() {
        com.google.android.gms.ads.internal.s.t().b(a);
    }
}
