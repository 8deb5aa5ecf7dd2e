// Stand-in for the ad SDK's nested message in field 43 of message b: a plain empty message.
package com.google.a.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class c extends MessageNano {
    private static final c[] EMPTY_ARRAY = new c[0];

    public static c[] emptyArray() {
        return EMPTY_ARRAY;
    }

    // Skips every field up to the end of the input.
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && WireFormatNano.parseUnknownField(input, tag)) {
        }
        return this;
    }
}
