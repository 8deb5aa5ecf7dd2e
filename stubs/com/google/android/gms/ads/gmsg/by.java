// Stand-in for the ad SDK's protobuf out-of-space error on writing.
package com.google.android.gms.ads.gmsg;

import java.io.IOException;

public class by extends IOException {
    by(IOException cause) {
        super(cause);
    }
}
