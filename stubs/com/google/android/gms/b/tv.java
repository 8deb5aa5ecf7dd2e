// Stand-in for the ad SDK's logger.
package com.google.android.gms.b;

import android.util.Log;

final class tv {
    static void c(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
