/*
 * Passes jc a params map with action "grant" and checks what reaches the b method of its jd
 * listener, collected in rewards.
 */
package com.google.android.gms.b;

import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JcTest {
    private final List<RewardItemParcel> rewards = new ArrayList<>();
    private final jc handler = new jc(new jd() {
        @Override
        public void b(RewardItemParcel reward) {
            rewards.add(reward);
        }

        @Override
        public void I() {}
    });

    private static Map grant(String amount) {
        Map params = new HashMap();
        params.put("action", "grant");
        params.put("amount", amount);
        params.put("type", "coins");
        return params;
    }

    @Test
    public void grantReachesTheListenerAsAReward() {
        handler.a(null, grant("5"));
        assertEquals(1, rewards.size());
        assertEquals("coins", rewards.get(0).type);
        // The amount "5" is parsed to the int 5, and the type "coins" is copied.
        assertEquals(5, rewards.get(0).amount);
    }

    @Test
    public void amountThatIsNotANumberGivesANullReward() {
        handler.a(null, grant("five"));
        assertEquals(1, rewards.size());
        // A non-numeric amount still calls the listener once, with null and no thrown exception.
        assertNull(rewards.get(0));
    }
}
