// Stand-in for the ad SDK's protobuf wire-format helper; hands on to protobuf-javanano.
package com.google.android.gms.ads.gmsg;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public class ci {
    public static boolean a(bw input, int tag) throws ce {
        try { return WireFormatNano.parseUnknownField(input.a, tag); } catch (IOException e) { throw new ce(e); }
    }

    public static int b(bw input, int tag) throws ce {
        try { return WireFormatNano.getRepeatedFieldArrayLength(input.a, tag); } catch (IOException e) { throw new ce(e); }
    }
}
