package com.google.a.a.a;

import com.google.android.gms.ads.gmsg.bw;
import com.google.android.gms.ads.gmsg.bx;
import com.google.android.gms.ads.gmsg.by;
import com.google.android.gms.ads.gmsg.ce;
import com.google.android.gms.ads.gmsg.cf;
import com.google.android.gms.ads.gmsg.ci;

import java.io.UnsupportedEncodingException;

/**
 * Message with a single string field 1. An empty string is treated as unset: it is neither counted
 * in the size nor written.
 */
public final class a extends cf {

    public String a = "";

    public a() {
        // -1 marks the cached size as not yet computed.
        this.S = -1;
    }

    @Override
    protected final int a() {
        int computed = super.a();
        return !this.a.equals("") ? computed + bx.a(1, this.a) : computed;
    }

    @Override
    public final cf a(bw input) throws ce, UnsupportedEncodingException {
        while (true) {
            // Tag 0 ends the input. Tag 10 is field 1 with length-delimited wire type (1 << 3 |
            // 2).
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.a = input.e();
                    continue;
                default:
                    // Unknown tags are skipped through ci.a. If it returns false, parsing stops
                    // and returns the message as read so far.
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
        // Fields are written before the superclass output, and the size method counts them in the
        // same way, so the two stay consistent.
        if (!this.a.equals("")) {
            output.b(1, this.a);
        }
        super.a(output);
    }
}
