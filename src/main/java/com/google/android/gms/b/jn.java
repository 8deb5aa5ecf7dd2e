/*
 * Factory that creates a ji for a given ws.
 */
package com.google.android.gms.b;

public interface jn {
    ji a(ws webView);
}
