/*
 * Protobuf nano message with one string field, number 1, that defaults to "" and is sent only when
 * non-empty. mergeFrom reads tags until the input ends. writeTo and computeSerializedSize use the
 * same empty-string check, so the size it reports matches the bytes written.
 */
package com.google.a.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class a extends MessageNano {

    public String a = "";

    public a() {
        // -1 marks the serialized size as not yet computed, so the first size query computes it.
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int computed = super.computeSerializedSize();
        return !this.a.equals("") ? computed + CodedOutputByteBufferNano.computeStringSize(1, this.a) : computed;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which leaves the loop through the
                // return below.
                case 0:
                    break;
                // 10 is (1 << 3) | 2: field 1 with the length-delimited wire type.
                case 10:
                    this.a = input.readString();
                    continue;
                default:
                    // Unknown tags are skipped through WireFormatNano.parseUnknownField. If it returns
                    // false, parsing stops and returns the message as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.a.equals("")) {
            output.writeString(1, this.a);
        }
        super.writeTo(output);
    }
}
