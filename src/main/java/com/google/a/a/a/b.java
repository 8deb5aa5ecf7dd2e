/*
 * Protobuf nano message with many optional fields numbered 1 to 43 plus 201. It holds boxed
 * strings and int64s, one int32 limited to 0..6 on read, one bool, two nested messages and one
 * repeated message. mergeFrom reads tags until the input ends. It overwrites scalars, merges into
 * nested messages that already exist and appends repeated items. writeTo emits present fields in
 * ascending field-number order. computeSerializedSize walks the same fields with the same null
 * checks, so the size it reports matches what writeTo writes.
 */
package com.google.a.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class b extends MessageNano {

    /**
     * A boxed field that is null means absent and is neither counted nor written. A present field
     * is written even when it holds 0, false or "".
     */
    public String s = null;
    public String t = null;
    public Long u = null;
    public Long v = null;
    public Long w = null;
    public Long x = null;
    public Long y = null;
    public Long z = null;
    public Long A = null;
    public Long B = null;
    public Long C = null;
    public Long D = null;
    public String E = null;
    public Long F = null;
    public Long G = null;
    public Long H = null;
    public Long I = null;
    public Long J = null;
    public Long K = null;
    public Long L = null;
    public Long M = null;
    public Long N = null;
    public String O = null;
    public String P = null;
    public Long Q = null;
    public Long R = null;
    /**
     * Field letters do not follow field numbers. a..j hold fields 33–42, k holds 43, l 21, m 24, n
     * 26, o 28, p 30, q 25 and r 201. s, t and the uppercase letters fill the rest of 1–32.
     */
    public Long a = null;
    public String b = null;
    public Long c_3 = null;
    public Long d = null;
    public Long e = null;
    /**
     * Nested message for field 38. mergeFrom creates it only when it is null.
     */
    public d f = null;
    public Long g = null;
    public Long h = null;
    public Long i = null;
    public Long j = null;
    /**
     * Starts as the empty array rather than null. The size, write and parse paths still check for
     * null before use.
     */
    public c[] k = c.emptyArray();
    public Long l = null;
    public String m = null;
    /**
     * Field 26. mergeFrom stores only values 0..6, so once read it costs one tag byte plus one
     * payload byte.
     */
    public Integer n = null;
    public Boolean o = null;
    public String p = null;
    public Long q = null;
    /**
     * Nested message for field 201, whose tag 1610 needs a two-byte varint.
     */
    public e r = null;

    public b() {
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        // Each present field adds its tag bytes plus its payload. For example, field 3 with value
        // 300 adds 1 tag byte and 2 varint bytes, and a negative int64 always takes 10 payload
        // bytes. From field 16 up, the tag value reaches 128, so the tag takes 2 bytes.
        int size = super.computeSerializedSize();
        if (this.s != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.s);
        }
        if (this.t != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.t);
        }
        if (this.u != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.u.longValue());
        }
        if (this.v != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.v.longValue());
        }
        if (this.w != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.w.longValue());
        }
        if (this.x != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.x.longValue());
        }
        if (this.y != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.y.longValue());
        }
        if (this.z != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.z.longValue());
        }
        if (this.A != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.A.longValue());
        }
        if (this.B != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.B.longValue());
        }
        if (this.C != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.C.longValue());
        }
        if (this.D != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.D.longValue());
        }
        if (this.E != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.E);
        }
        if (this.F != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(14, this.F.longValue());
        }
        if (this.G != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(15, this.G.longValue());
        }
        if (this.H != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(16, this.H.longValue());
        }
        if (this.I != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(17, this.I.longValue());
        }
        if (this.J != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, this.J.longValue());
        }
        if (this.K != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(19, this.K.longValue());
        }
        if (this.L != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(20, this.L.longValue());
        }
        if (this.l != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(21, this.l.longValue());
        }
        if (this.M != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(22, this.M.longValue());
        }
        if (this.N != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(23, this.N.longValue());
        }
        if (this.m != null) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.m);
        }
        if (this.q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(25, this.q.longValue());
        }
        if (this.n != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(26, this.n.intValue());
        }
        if (this.O != null) {
            size += CodedOutputByteBufferNano.computeStringSize(27, this.O);
        }
        if (this.o != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(28, this.o.booleanValue());
        }
        if (this.P != null) {
            size += CodedOutputByteBufferNano.computeStringSize(29, this.P);
        }
        if (this.p != null) {
            size += CodedOutputByteBufferNano.computeStringSize(30, this.p);
        }
        if (this.Q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(31, this.Q.longValue());
        }
        if (this.R != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(32, this.R.longValue());
        }
        if (this.a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(33, this.a.longValue());
        }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(34, this.b);
        }
        if (this.c_3 != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(35, this.c_3.longValue());
        }
        if (this.d != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(36, this.d.longValue());
        }
        if (this.e != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(37, this.e.longValue());
        }
        if (this.f != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(38, this.f);
        }
        if (this.g != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(39, this.g.longValue());
        }
        if (this.h != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(40, this.h.longValue());
        }
        if (this.i != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(41, this.i.longValue());
        }
        if (this.j != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(42, this.j.longValue());
        }
        // Null entries are skipped here as in writeTo. Each item counts its own tag and length
        // prefix, so three items add three tags.
        if (this.k != null && this.k.length > 0) {
            for (int i = 0; i < this.k.length; i++) {
                c item = this.k[i];
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(43, item);
                }
            }
        }
        // Field 201 adds 2 tag bytes, a length prefix and the nested message's size.
        return this.r != null ? size + CodedOutputByteBufferNano.computeMessageSize(201, this.r) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each case value is (field << 3) | wire type, with 0 for varints and 2 for
            // length-delimited data. For example, 24 = 3 << 3 is field 3, and 106 = (13 << 3) | 2
            // is the string field 13.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // When a scalar tag appears more than once, the last value read wins.
                    this.s = input.readString();
                    continue;
                case 18:
                    this.t = input.readString();
                    continue;
                case 24:
                    this.u = input.readInt64();
                    continue;
                case 32:
                    this.v = input.readInt64();
                    continue;
                case 40:
                    this.w = input.readInt64();
                    continue;
                case 48:
                    this.x = input.readInt64();
                    continue;
                case 56:
                    this.y = input.readInt64();
                    continue;
                case 64:
                    this.z = input.readInt64();
                    continue;
                case 72:
                    this.A = input.readInt64();
                    continue;
                case 80:
                    this.B = input.readInt64();
                    continue;
                case 88:
                    this.C = input.readInt64();
                    continue;
                case 96:
                    this.D = input.readInt64();
                    continue;
                case 106:
                    this.E = input.readString();
                    continue;
                case 112:
                    this.F = input.readInt64();
                    continue;
                case 120:
                    this.G = input.readInt64();
                    continue;
                case 128:
                    this.H = input.readInt64();
                    continue;
                case 136:
                    this.I = input.readInt64();
                    continue;
                case 144:
                    this.J = input.readInt64();
                    continue;
                case 152:
                    this.K = input.readInt64();
                    continue;
                case 160:
                    this.L = input.readInt64();
                    continue;
                case 168:
                    this.l = input.readInt64();
                    continue;
                case 176:
                    this.M = input.readInt64();
                    continue;
                case 184:
                    this.N = input.readInt64();
                    continue;
                case 194:
                    this.m = input.readString();
                    continue;
                case 200:
                    this.q = input.readInt64();
                    continue;
                // 208 is 26 << 3, a varint.
                case 208:
                    {
                        int value = input.readInt32();
                        // Only values 0..6 are accepted for field 26
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.n = value;
                                continue;
                            // Any other value is consumed and dropped. n keeps whatever it held
                            // before, and the value is not kept as an unknown field.
                            default:
                                continue;
                        }
                    }
                case 218:
                    this.O = input.readString();
                    continue;
                case 224:
                    this.o = input.readBool();
                    continue;
                case 234:
                    this.P = input.readString();
                    continue;
                case 242:
                    this.p = input.readString();
                    continue;
                case 248:
                    this.Q = input.readInt64();
                    continue;
                case 256:
                    this.R = input.readInt64();
                    continue;
                case 264:
                    this.a = input.readInt64();
                    continue;
                case 274:
                    this.b = input.readString();
                    continue;
                case 280:
                    this.c_3 = input.readInt64();
                    continue;
                case 288:
                    this.d = input.readInt64();
                    continue;
                case 296:
                    this.e = input.readInt64();
                    continue;
                case 306:
                    // An existing f is reused and readMessage merges into it, so two occurrences
                    // of field 38 combine rather than replace each other.
                    if (this.f == null) {
                        this.f = new d();
                    }
                    input.readMessage(this.f);
                    continue;
                case 312:
                    this.g = input.readInt64();
                    continue;
                case 320:
                    this.h = input.readInt64();
                    continue;
                case 328:
                    this.i = input.readInt64();
                    continue;
                case 336:
                    this.j = input.readInt64();
                    continue;
                case 346:
                    {
                        // WireFormatNano.getRepeatedFieldArrayLength reports how many consecutive
                        // field 43 entries follow. New items are appended after any existing ones.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 346);
                        int i;
                        if (this.k == null) {
                            i = 0;
                        } else {
                            i = this.k.length;
                        }
                        // Example: with 2 items already in k and count 3, the array has length 5.
                        // Slots 0–1 are copied and slots 2–4 are filled from the input.
                        c[] items = new c[count + i];
                        if (i != 0) {
                            System.arraycopy(this.k, 0, items, 0, i);
                        }
                        // All but the last new item are followed by readTag, which consumes the
                        // next field-43 tag that was counted ahead. The last item skips it so the
                        // outer loop reads whatever tag follows.
                        for (; i < items.length - 1; i++) {
                            items[i] = new c();
                            input.readMessage(items[i]);
                            input.readTag();
                        }
                        items[i] = new c();
                        input.readMessage(items[i]);
                        this.k = items;
                        continue;
                    }
                // 1610 is (201 << 3) | 2.
                case 1610:
                    if (this.r == null) {
                        this.r = new e();
                    }
                    input.readMessage(this.r);
                    continue;
                default:
                    // Unknown tags are skipped. If WireFormatNano.parseUnknownField returns false,
                    // parsing stops and returns the message as read so far.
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
        // The order and the null checks must stay in step with computeSerializedSize. When this
        // message is nested, the length prefix comes from that computed size, so any mismatch
        // corrupts the output.
        if (this.s != null) {
            output.writeString(1, this.s);
        }
        if (this.t != null) {
            output.writeString(2, this.t);
        }
        if (this.u != null) {
            output.writeInt64(3, this.u.longValue());
        }
        if (this.v != null) {
            output.writeInt64(4, this.v.longValue());
        }
        if (this.w != null) {
            output.writeInt64(5, this.w.longValue());
        }
        if (this.x != null) {
            output.writeInt64(6, this.x.longValue());
        }
        if (this.y != null) {
            output.writeInt64(7, this.y.longValue());
        }
        if (this.z != null) {
            output.writeInt64(8, this.z.longValue());
        }
        if (this.A != null) {
            output.writeInt64(9, this.A.longValue());
        }
        if (this.B != null) {
            output.writeInt64(10, this.B.longValue());
        }
        if (this.C != null) {
            output.writeInt64(11, this.C.longValue());
        }
        if (this.D != null) {
            output.writeInt64(12, this.D.longValue());
        }
        if (this.E != null) {
            output.writeString(13, this.E);
        }
        if (this.F != null) {
            output.writeInt64(14, this.F.longValue());
        }
        if (this.G != null) {
            output.writeInt64(15, this.G.longValue());
        }
        if (this.H != null) {
            output.writeInt64(16, this.H.longValue());
        }
        if (this.I != null) {
            output.writeInt64(17, this.I.longValue());
        }
        if (this.J != null) {
            output.writeInt64(18, this.J.longValue());
        }
        if (this.K != null) {
            output.writeInt64(19, this.K.longValue());
        }
        if (this.L != null) {
            output.writeInt64(20, this.L.longValue());
        }
        if (this.l != null) {
            output.writeInt64(21, this.l.longValue());
        }
        if (this.M != null) {
            output.writeInt64(22, this.M.longValue());
        }
        if (this.N != null) {
            output.writeInt64(23, this.N.longValue());
        }
        if (this.m != null) {
            output.writeString(24, this.m);
        }
        if (this.q != null) {
            output.writeInt64(25, this.q.longValue());
        }
        // No range check on write. A value outside 0..6 set in code is written out, but mergeFrom
        // drops it when the bytes are read back.
        if (this.n != null) {
            output.writeInt32(26, this.n.intValue());
        }
        if (this.O != null) {
            output.writeString(27, this.O);
        }
        if (this.o != null) {
            output.writeBool(28, this.o.booleanValue());
        }
        if (this.P != null) {
            output.writeString(29, this.P);
        }
        if (this.p != null) {
            output.writeString(30, this.p);
        }
        if (this.Q != null) {
            output.writeInt64(31, this.Q.longValue());
        }
        if (this.R != null) {
            output.writeInt64(32, this.R.longValue());
        }
        if (this.a != null) {
            output.writeInt64(33, this.a.longValue());
        }
        if (this.b != null) {
            output.writeString(34, this.b);
        }
        if (this.c_3 != null) {
            output.writeInt64(35, this.c_3.longValue());
        }
        if (this.d != null) {
            output.writeInt64(36, this.d.longValue());
        }
        if (this.e != null) {
            output.writeInt64(37, this.e.longValue());
        }
        if (this.f != null) {
            output.writeMessage(38, this.f);
        }
        if (this.g != null) {
            output.writeInt64(39, this.g.longValue());
        }
        if (this.h != null) {
            output.writeInt64(40, this.h.longValue());
        }
        if (this.i != null) {
            output.writeInt64(41, this.i.longValue());
        }
        if (this.j != null) {
            output.writeInt64(42, this.j.longValue());
        }
        // Null entries are skipped, matching computeSerializedSize, so the two stay equal.
        if (this.k != null && this.k.length > 0) {
            for (int i = 0; i < this.k.length; i++) {
                c item = this.k[i];
                if (item != null) {
                    output.writeMessage(43, item);
                }
            }
        }
        if (this.r != null) {
            output.writeMessage(201, this.r);
        }
        super.writeTo(output);
    }
}
