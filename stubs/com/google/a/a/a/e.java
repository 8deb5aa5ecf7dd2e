// Stand-in for the ad SDK's nested protobuf message in field 201 of message b: a plain empty message.
package com.google.a.a.a;

import com.google.android.gms.ads.gmsg.bw;
import com.google.android.gms.ads.gmsg.ce;
import com.google.android.gms.ads.gmsg.cf;
import com.google.android.gms.ads.gmsg.ci;

public final class e extends cf {
    // Skips every field up to the end of the input.
    @Override
    public final cf a(bw input) throws ce {
        int tag;
        while ((tag = input.a()) != 0 && ci.a(input, tag)) {
        }
        return this;
    }
}
