// Stand-in for the ad SDK's protobuf parse error; a protobuf-javanano InvalidProtocolBufferNanoException.
package com.google.android.gms.ads.gmsg;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

public class ce extends InvalidProtocolBufferNanoException {
    ce(IOException cause) {
        super(cause.getMessage());
        initCause(cause);
    }
}
