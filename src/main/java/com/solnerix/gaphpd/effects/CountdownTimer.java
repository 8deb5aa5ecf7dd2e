/*
 * A timer driven by the static started flag. The next update turns LevelData's corner scale on and
 * counts down duration seconds, then turns it off and clears started. duration is re-read at each
 * start, so a change made before a start applies to that run. reset ends a run at once.
 */
package com.solnerix.gaphpd.effects;

import com.solnerix.gaphpd.storage.LevelData;

public final class CountdownTimer {

    public static int phase = 0;
    public static float duration = 3f;
    public static boolean started = false;
    private float remaining = duration;

    public static void reset() {
        LevelData.setCornerScale(false);
        phase = 0;
        started = false;
    }

    public final void update(float deltaTime) {
        switch (phase) {
            case 0:
                if (started) {
                    LevelData.setCornerScale(true);
                    remaining = duration;
                    phase = 1;
                }
                break;

            case 1:
                remaining -= deltaTime;
                // Strictly below zero. A 3 s run ends on the first frame after more than 3 s have
                // passed.
                if (remaining < 0f) {
                    LevelData.setCornerScale(false);
                    phase = 0;
                    started = false;
                }
                break;

            default:
                break;
        }
    }
}
