// Stand-in for the ad SDK's nested protobuf message in field 38 of message b: a plain empty message.
package com.google.a.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class d extends MessageNano {
    // Skips every field up to the end of the input.
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && WireFormatNano.parseUnknownField(input, tag)) {
        }
        return this;
    }
}
