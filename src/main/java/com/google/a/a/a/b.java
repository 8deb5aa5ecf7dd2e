package com.google.a.a.a;

import com.google.android.gms.ads.gmsg.bw;
import com.google.android.gms.ads.gmsg.bx;
import com.google.android.gms.ads.gmsg.by;
import com.google.android.gms.ads.gmsg.ce;
import com.google.android.gms.ads.gmsg.cf;
import com.google.android.gms.ads.gmsg.ci;

import java.io.UnsupportedEncodingException;

/**
 * Message with many optional fields. A null field is unset and is skipped when computing the size
 * and when writing.
 */
public final class b extends cf {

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
    public Long a = null;
    public String b = null;
    public Long c_3 = null;
    public Long d = null;
    public Long e = null;
    public d f = null;
    public Long g = null;
    public Long h = null;
    public Long i = null;
    public Long j = null;
    public c[] k = c.b();
    public Long l = null;
    public String m = null;
    public Integer n = null;
    public Boolean o = null;
    public String p = null;
    public Long q = null;
    public e r = null;

    public b() {
        // -1 marks the cached size as not yet computed.
        this.S = -1;
    }

    @Override
    protected final int a() {
        int size = super.a();
        if (this.s != null) {
            size += bx.a(1, this.s);
        }
        if (this.t != null) {
            size += bx.a(2, this.t);
        }
        if (this.u != null) {
            size += bx.a(3, this.u.longValue());
        }
        if (this.v != null) {
            size += bx.a(4, this.v.longValue());
        }
        if (this.w != null) {
            size += bx.a(5, this.w.longValue());
        }
        if (this.x != null) {
            size += bx.a(6, this.x.longValue());
        }
        if (this.y != null) {
            size += bx.a(7, this.y.longValue());
        }
        if (this.z != null) {
            size += bx.a(8, this.z.longValue());
        }
        if (this.A != null) {
            size += bx.a(9, this.A.longValue());
        }
        if (this.B != null) {
            size += bx.a(10, this.B.longValue());
        }
        if (this.C != null) {
            size += bx.a(11, this.C.longValue());
        }
        if (this.D != null) {
            size += bx.a(12, this.D.longValue());
        }
        if (this.E != null) {
            size += bx.a(13, this.E);
        }
        if (this.F != null) {
            size += bx.a(14, this.F.longValue());
        }
        if (this.G != null) {
            size += bx.a(15, this.G.longValue());
        }
        if (this.H != null) {
            size += bx.a(16, this.H.longValue());
        }
        if (this.I != null) {
            size += bx.a(17, this.I.longValue());
        }
        if (this.J != null) {
            size += bx.a(18, this.J.longValue());
        }
        if (this.K != null) {
            size += bx.a(19, this.K.longValue());
        }
        if (this.L != null) {
            size += bx.a(20, this.L.longValue());
        }
        if (this.l != null) {
            size += bx.a(21, this.l.longValue());
        }
        if (this.M != null) {
            size += bx.a(22, this.M.longValue());
        }
        if (this.N != null) {
            size += bx.a(23, this.N.longValue());
        }
        if (this.m != null) {
            size += bx.a(24, this.m);
        }
        if (this.q != null) {
            size += bx.a(25, this.q.longValue());
        }
        if (this.n != null) {
            size += bx.a(26, this.n.intValue());
        }
        if (this.O != null) {
            size += bx.a(27, this.O);
        }
        if (this.o != null) {
            // The boolean value does not affect its encoded size; bx.a(28) counts the tag plus its one byte.
            this.o.booleanValue();
            size += bx.a(28);
        }
        if (this.P != null) {
            size += bx.a(29, this.P);
        }
        if (this.p != null) {
            size += bx.a(30, this.p);
        }
        if (this.Q != null) {
            size += bx.a(31, this.Q.longValue());
        }
        if (this.R != null) {
            size += bx.a(32, this.R.longValue());
        }
        if (this.a != null) {
            size += bx.a(33, this.a.longValue());
        }
        if (this.b != null) {
            size += bx.a(34, this.b);
        }
        if (this.c_3 != null) {
            size += bx.a(35, this.c_3.longValue());
        }
        if (this.d != null) {
            size += bx.a(36, this.d.longValue());
        }
        if (this.e != null) {
            size += bx.a(37, this.e.longValue());
        }
        if (this.f != null) {
            size += bx.a(38, this.f);
        }
        if (this.g != null) {
            size += bx.a(39, this.g.longValue());
        }
        if (this.h != null) {
            size += bx.a(40, this.h.longValue());
        }
        if (this.i != null) {
            size += bx.a(41, this.i.longValue());
        }
        if (this.j != null) {
            size += bx.a(42, this.j.longValue());
        }
        if (this.k != null && this.k.length > 0) {
            for (int i = 0; i < this.k.length; i++) {
                c item = this.k[i];
                if (item != null) {
                    size += bx.a(43, item);
                }
            }
        }
        // Field 201 comes last, matching the write order.
        return this.r != null ? size + bx.a(201, this.r) : size;
    }

    @Override
    public final cf a(bw input) throws ce, UnsupportedEncodingException {
        while (true) {
            // Each case is (field number << 3) | wire type. For example, 24 is field 3 as a varint
            // and 1610 is field 201 length-delimited.
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.s = input.e();
                    continue;
                case 18:
                    this.t = input.e();
                    continue;
                case 24:
                    this.u = input.b();
                    continue;
                case 32:
                    this.v = input.b();
                    continue;
                case 40:
                    this.w = input.b();
                    continue;
                case 48:
                    this.x = input.b();
                    continue;
                case 56:
                    this.y = input.b();
                    continue;
                case 64:
                    this.z = input.b();
                    continue;
                case 72:
                    this.A = input.b();
                    continue;
                case 80:
                    this.B = input.b();
                    continue;
                case 88:
                    this.C = input.b();
                    continue;
                case 96:
                    this.D = input.b();
                    continue;
                case 106:
                    this.E = input.e();
                    continue;
                case 112:
                    this.F = input.b();
                    continue;
                case 120:
                    this.G = input.b();
                    continue;
                case 128:
                    this.H = input.b();
                    continue;
                case 136:
                    this.I = input.b();
                    continue;
                case 144:
                    this.J = input.b();
                    continue;
                case 152:
                    this.K = input.b();
                    continue;
                case 160:
                    this.L = input.b();
                    continue;
                case 168:
                    this.l = input.b();
                    continue;
                case 176:
                    this.M = input.b();
                    continue;
                case 184:
                    this.N = input.b();
                    continue;
                case 194:
                    this.m = input.e();
                    continue;
                case 200:
                    this.q = input.b();
                    continue;
                case 208:
                    {
                        // Field 26 is an enum. Values outside 0..6 are silently dropped, and n
                        // keeps its previous value.
                        int value = input.c();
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
                            default:
                                continue;
                        }
                    }
                case 218:
                    this.O = input.e();
                    continue;
                case 224:
                    this.o = input.d();
                    continue;
                case 234:
                    this.P = input.e();
                    continue;
                case 242:
                    this.p = input.e();
                    continue;
                case 248:
                    this.Q = input.b();
                    continue;
                case 256:
                    this.R = input.b();
                    continue;
                case 264:
                    this.a = input.b();
                    continue;
                case 274:
                    this.b = input.e();
                    continue;
                case 280:
                    this.c_3 = input.b();
                    continue;
                case 288:
                    this.d = input.b();
                    continue;
                case 296:
                    this.e = input.b();
                    continue;
                case 306:
                    // An existing nested message is reused, so a repeated field 38 merges into it
                    // instead of replacing it.
                    if (this.f == null) {
                        this.f = new d();
                    }
                    input.a(this.f);
                    continue;
                case 312:
                    this.g = input.b();
                    continue;
                case 320:
                    this.h = input.b();
                    continue;
                case 328:
                    this.i = input.b();
                    continue;
                case 336:
                    this.j = input.b();
                    continue;
                case 346:
                    {
                        // ci.b reports how many consecutive field 43 entries follow. New items are
                        // appended after any existing ones.
                        int count = ci.b(input, 346);
                        int i;
                        if (this.k == null) {
                            i = 0;
                        } else {
                            i = this.k.length;
                        }
                        c[] items = new c[count + i];
                        if (i != 0) {
                            System.arraycopy(this.k, 0, items, 0, i);
                        }
                        for (; i < items.length - 1; i++) {
                            items[i] = new c();
                            input.a(items[i]);
                            // Reads the next tag between items; the last item is read outside the
                            // loop so the tag after it is left for the outer loop.
                            input.a();
                        }
                        items[i] = new c();
                        input.a(items[i]);
                        this.k = items;
                        continue;
                    }
                case 1610:
                    if (this.r == null) {
                        this.r = new e();
                    }
                    input.a(this.r);
                    continue;
                default:
                    // Unknown tags are skipped. If ci.a returns false, parsing stops and returns
                    // the message as read so far.
                    if (!ci.a(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public final void a(bx output) throws by {
        if (this.s != null) {
            output.b(1, this.s);
        }
        if (this.t != null) {
            output.b(2, this.t);
        }
        if (this.u != null) {
            output.d(3, this.u.longValue());
        }
        if (this.v != null) {
            output.d(4, this.v.longValue());
        }
        if (this.w != null) {
            output.d(5, this.w.longValue());
        }
        if (this.x != null) {
            output.d(6, this.x.longValue());
        }
        if (this.y != null) {
            output.d(7, this.y.longValue());
        }
        if (this.z != null) {
            output.d(8, this.z.longValue());
        }
        if (this.A != null) {
            output.d(9, this.A.longValue());
        }
        if (this.B != null) {
            output.d(10, this.B.longValue());
        }
        if (this.C != null) {
            output.d(11, this.C.longValue());
        }
        if (this.D != null) {
            output.d(12, this.D.longValue());
        }
        if (this.E != null) {
            output.b(13, this.E);
        }
        if (this.F != null) {
            output.d(14, this.F.longValue());
        }
        if (this.G != null) {
            output.d(15, this.G.longValue());
        }
        if (this.H != null) {
            output.d(16, this.H.longValue());
        }
        if (this.I != null) {
            output.d(17, this.I.longValue());
        }
        if (this.J != null) {
            output.d(18, this.J.longValue());
        }
        if (this.K != null) {
            output.d(19, this.K.longValue());
        }
        if (this.L != null) {
            output.d(20, this.L.longValue());
        }
        if (this.l != null) {
            output.d(21, this.l.longValue());
        }
        if (this.M != null) {
            output.d(22, this.M.longValue());
        }
        if (this.N != null) {
            output.d(23, this.N.longValue());
        }
        if (this.m != null) {
            output.b(24, this.m);
        }
        if (this.q != null) {
            output.d(25, this.q.longValue());
        }
        if (this.n != null) {
            // The enum is written as an int, and the size method counts it as an int too. Keep the
            // two in step.
            output.b(26, this.n.intValue());
        }
        if (this.O != null) {
            output.b(27, this.O);
        }
        if (this.o != null) {
            output.a(28, this.o.booleanValue());
        }
        if (this.P != null) {
            output.b(29, this.P);
        }
        if (this.p != null) {
            output.b(30, this.p);
        }
        if (this.Q != null) {
            output.d(31, this.Q.longValue());
        }
        if (this.R != null) {
            output.d(32, this.R.longValue());
        }
        if (this.a != null) {
            output.d(33, this.a.longValue());
        }
        if (this.b != null) {
            output.b(34, this.b);
        }
        if (this.c_3 != null) {
            output.d(35, this.c_3.longValue());
        }
        if (this.d != null) {
            output.d(36, this.d.longValue());
        }
        if (this.e != null) {
            output.d(37, this.e.longValue());
        }
        if (this.f != null) {
            output.b(38, this.f);
        }
        if (this.g != null) {
            output.d(39, this.g.longValue());
        }
        if (this.h != null) {
            output.d(40, this.h.longValue());
        }
        if (this.i != null) {
            output.d(41, this.i.longValue());
        }
        if (this.j != null) {
            output.d(42, this.j.longValue());
        }
        if (this.k != null && this.k.length > 0) {
            for (int i = 0; i < this.k.length; i++) {
                c item = this.k[i];
                // Null entries in the field 43 array are skipped, so the array may hold holes
                // without breaking the output.
                if (item != null) {
                    output.b(43, item);
                }
            }
        }
        if (this.r != null) {
            output.b(201, this.r);
        }
        // The superclass output goes after all own fields, matching the order in the size
        // calculation.
        super.a(output);
    }
}
