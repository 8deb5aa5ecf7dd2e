// Stand-in for the ad SDK's releasable interface that precachers implement.
package com.google.android.gms.common.api;

public interface v {
    void b();
}
