// Stand-in for the ad SDK's protobuf message base; hands on to protobuf-javanano's MessageNano.
package com.google.android.gms.ads.gmsg;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public abstract class cf extends MessageNano {
    protected int S;

    protected int a() {
        return 0;
    }

    public abstract cf a(bw input) throws IOException;

    public void a(bx output) throws by {
    }

    @Override
    protected int computeSerializedSize() {
        return a();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        a(new bx(output));
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return a(new bw(input));
    }
}
