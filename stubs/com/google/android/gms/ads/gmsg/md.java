// Stand-in for the ad SDK's step interface that tj and wl implement.
package com.google.android.gms.ads.gmsg;

interface md {
    void a(byte[] input, byte[] output);
}
