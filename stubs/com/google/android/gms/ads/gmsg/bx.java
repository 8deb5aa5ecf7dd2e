// Stand-in for the ad SDK's protobuf output stream; hands on to protobuf-javanano.
package com.google.android.gms.ads.gmsg;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public class bx {
    private final CodedOutputByteBufferNano a;

    bx(CodedOutputByteBufferNano output) {
        this.a = output;
    }

    public static int a(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int a(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    // A bool field: its tag plus one byte.
    public static int a(int field) {
        return CodedOutputByteBufferNano.computeBoolSize(field, false);
    }

    public static int a(int field, cf message) {
        return CodedOutputByteBufferNano.computeMessageSize(field, message);
    }

    public void b(int field, String value) throws by {
        try { a.writeString(field, value); } catch (IOException e) { throw new by(e); }
    }

    public void d(int field, long value) throws by {
        try { a.writeInt64(field, value); } catch (IOException e) { throw new by(e); }
    }

    public void b(int field, int value) throws by {
        try { a.writeInt32(field, value); } catch (IOException e) { throw new by(e); }
    }

    public void a(int field, boolean value) throws by {
        try { a.writeBool(field, value); } catch (IOException e) { throw new by(e); }
    }

    public void b(int field, cf message) throws by {
        try { a.writeMessage(field, message); } catch (IOException e) { throw new by(e); }
    }
}
