// Stand-in for the ad SDK's nested message in field 43 of message b: a plain empty message.
package com.google.a.a.a;

import com.google.android.gms.ads.gmsg.bw;
import com.google.android.gms.ads.gmsg.ce;
import com.google.android.gms.ads.gmsg.cf;
import com.google.android.gms.ads.gmsg.ci;

public final class c extends cf {
    private static final c[] a = new c[0];

    public static c[] b() {
        return a;
    }

    // Skips every field up to the end of the input.
    @Override
    public final cf a(bw input) throws ce {
        int tag;
        while ((tag = input.a()) != 0 && ci.a(input, tag)) {
        }
        return this;
    }
}
