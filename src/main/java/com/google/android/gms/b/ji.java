/*
 * Base for objects bound to one ws: subclasses implement a(String) and a(), and report progress or
 * cancellation through the protected helpers, which post jk or jl runnables to a.a. Only a weak
 * reference to the ws is kept, so events are dropped once it has been collected.
 */
package com.google.android.gms.b;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class ji implements com.google.android.gms.common.api.v {
    protected Context a_3;
    protected String b;
    protected WeakReference c;

    public ji(ws webView) {
        a_3 = webView.getContext();
        b = com.google.android.gms.ads.internal.s.e().c(a_3, webView.p().c_3);
        c = new WeakReference(webView);
    }

    /**
     * Forwards an event to the ws if it is still reachable; otherwise the event is silently
     * dropped.
     */
    static void access$000(ji precacher, String event, Map params) {
        ws webView = (ws) precacher.c.get();
        if (webView != null) {
            webView.a(event, params);
        }
    }

    @Override
    public final void b() {}

    public abstract boolean a(String src);

    public abstract void a();
    protected final void a(java.lang.String src, java.lang.String cachedSrc, int progress)
    {
        com.google.android.gms.ads.internal.util.client.a.a.post(new jk(this, src, cachedSrc, progress));
    }

    protected final void a(String src, String cachedSrc, String reason, String message)
    {
        com.google.android.gms.ads.internal.util.client.a.a.post(new jl(this, src, cachedSrc, reason, message));
    }
}
