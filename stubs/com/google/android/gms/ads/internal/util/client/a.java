// Stand-in for the ad SDK's UI-thread handler holder.
package com.google.android.gms.ads.internal.util.client;

import android.os.Handler;
import android.os.Looper;

public final class a {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
