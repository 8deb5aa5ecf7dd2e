/*
 * Handles a parameter map by its action: "grant" passes a parsed reward to the jd listener's b,
 * "video_start" calls the listener's I(), and other actions are ignored.
 */
package com.google.android.gms.b;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;

import java.util.Map;

public final class jc implements il {
    private final jd a;

    public jc(jd rewardListener) {
        a = rewardListener;
    }

    @Override
    public final void a(ws webView, Map params) {
        String action = (String) params.get("action");

        if ("grant".equals(action)) {
            RewardItemParcel reward = null;

            try {
                // A missing or non-numeric amount throws NumberFormatException, and a missing or
                // empty type leaves the reward null; in both cases b is still called, with null.
                int amount = Integer.parseInt((String) params.get("amount"));
                String type = (String) params.get("type");

                if (!TextUtils.isEmpty(type))
                    reward = new RewardItemParcel(type, amount);
            } catch (NumberFormatException numberFormatException) {
                tv.c("Unable to parse reward amount.", numberFormatException);
            }

            a.b(reward);
            return;
        }

        if ("video_start".equals(action))
            a.I();
    }
}
