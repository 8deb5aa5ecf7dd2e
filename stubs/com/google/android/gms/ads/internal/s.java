// Stand-in for the ad SDK's holder of shared services: the URL utility and the precache registry.
package com.google.android.gms.ads.internal;

import com.google.android.gms.b.jh;
import com.google.android.gms.b.uo;

public final class s {
    private static final uo a = new uo();
    private static final jh b = new jh();

    public static uo e() {
        return a;
    }

    public static jh t() {
        return b;
    }
}
