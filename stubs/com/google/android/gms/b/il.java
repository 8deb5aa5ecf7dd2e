// Stand-in for the ad SDK's handler of messages from the ad web view.
package com.google.android.gms.b;

import java.util.Map;

public interface il {
    void a(ws webView, Map params);
}
