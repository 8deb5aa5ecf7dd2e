// Stand-in for the ad SDK's step interface that of, ri, vk and xm implement.
package com.google.android.gms.b;

interface md {
    void a(byte[] input, byte[] output);
}
