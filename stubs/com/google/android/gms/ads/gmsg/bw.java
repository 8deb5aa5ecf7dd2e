// Stand-in for the ad SDK's protobuf input stream; hands on to protobuf-javanano.
package com.google.android.gms.ads.gmsg;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public class bw {
    final CodedInputByteBufferNano a;

    bw(CodedInputByteBufferNano input) {
        this.a = input;
    }

    public int a() throws ce {
        try { return a.readTag(); } catch (IOException e) { throw new ce(e); }
    }

    public long b() throws ce {
        try { return a.readInt64(); } catch (IOException e) { throw new ce(e); }
    }

    public int c() throws ce {
        try { return a.readInt32(); } catch (IOException e) { throw new ce(e); }
    }

    public boolean d() throws ce {
        try { return a.readBool(); } catch (IOException e) { throw new ce(e); }
    }

    public String e() throws ce {
        try { return a.readString(); } catch (IOException e) { throw new ce(e); }
    }

    public void a(cf message) throws ce {
        try { a.readMessage(message); } catch (IOException e) { throw new ce(e); }
    }
}
