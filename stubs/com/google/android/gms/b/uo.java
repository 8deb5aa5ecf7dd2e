// Stand-in for the ad SDK's URL and user-agent utility: URLs stay as they are, no user agent.
package com.google.android.gms.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class uo {
    static final Handler a_3 = new Handler(Looper.getMainLooper());

    static String a(ws webView, String url) {
        return url;
    }

    public String c(Context context, String version) {
        return "";
    }
}
