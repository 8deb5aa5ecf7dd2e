// Stand-in for the ad SDK's precache progress event, which it does not send.
package com.google.android.gms.b;

final class jk implements Runnable {
    jk(ji precacher, String src, String cachedSrc, int progress) {
    }

    @Override
    public final void run() {
    }
}
