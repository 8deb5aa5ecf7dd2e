// Stand-in for the ad SDK's ad web view, as the precache and open-intent code use it.
package com.google.android.gms.b;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.Map;

public interface ws {
    Context getContext();

    VersionInfoParcel p();

    void a(String event, Map params);
}
