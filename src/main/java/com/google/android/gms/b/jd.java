/*
 * Callback pair that jc invokes for "grant" and "video_start" actions.
 */
package com.google.android.gms.b;

import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;

public interface jd {
    void b(RewardItemParcel reward);

    void I();
}
