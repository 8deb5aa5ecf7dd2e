// Stand-in for the ad SDK's version info that a web view reports.
package com.google.android.gms.ads.internal.util.client;

public final class VersionInfoParcel {
    public String c_3;
}
