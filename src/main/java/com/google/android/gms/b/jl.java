/*
 * Runnable that builds a "precacheCanceled" event map from a ji's cancel report and sends it as
 * "onPrecacheEvent" to the ji's ws, if that is still reachable.
 */
package com.google.android.gms.b;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class jl implements Runnable {
    final ji e;
    final String a;
    final String b;
    final String c;
    final String d;

    jl(ji owner, String src, String cachedSrc, String reason, String message) {
        this.e = owner;
        this.a = src;
        this.b = cachedSrc;
        this.c = reason;
        this.d = message;
    }

    @Override
    public final void run() {
        Map map = new HashMap();
        map.put("event", "precacheCanceled");
        map.put("src", a);
        // A null or empty cachedSrc or message is left out of the map rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(b))
            map.put("cachedSrc", b);
        ji precacher = e;
        String reason = c;
        // Reasons map to a coarse type: for example "badUrl" gives "network" and "sizeExceeded"
        // gives "policy", while any unlisted reason, like the first four listed ones, stays
        // "internal".
        String string = "internal";
        switch (reason) {
            case "error":
            case "playerFailed":
            case "inProgress":
            case "contentLengthMissing":
                break;
            case "noCacheDir":
            case "expireFailed":
                string = "io";
                break;
            case "badUrl":
            case "downloadTimeout":
                string = "network";
                break;
            case "sizeExceeded":
            case "externalAbort":
                string = "policy";
                break;
        }
        map.put("type", string);
        map.put("reason", c);
        if (!TextUtils.isEmpty(d))
            map.put("message", d);
        ws webView = (ws) precacher.c.get();
        if (webView != null)
            webView.a("onPrecacheEvent", map);
    }
}
