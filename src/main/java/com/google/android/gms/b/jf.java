/*
 * Task that hands its source string to a ji, registered through s.t().a on construction and
 * removed through s.t().b after it runs.
 */
package com.google.android.gms.b;

public final class jf extends tt {
    final ws a;
    final ji b;
    private final String c;

    jf(ws webView, ji precacher, String src) {
        this.a = webView;
        this.b = precacher;
        this.c = src;
        com.google.android.gms.ads.internal.s.t().a(this);
    }

    @Override
    public final void a() {
        try {
            b.a(c);
        } finally {
            // Removal is posted via jg even if the ji throws, so a failed run is still
            // unregistered.
            uo.a_3.post(new jg(this));
        }
    }

    @Override
    public final void b() {
        b.a();
    }
}
