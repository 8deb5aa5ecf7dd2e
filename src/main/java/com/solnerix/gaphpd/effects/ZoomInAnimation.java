/*
 * A one-shot zoom. An update with the trigger set starts the growth, and the scale then rises by
 * deltaTime / 3 per second, reaching about 1 after 3 s. While growing, the region is drawn centred
 * on (240, 460). After that the state stays done, drawing nothing and ignoring the trigger, until
 * reset.
 */
package com.solnerix.gaphpd.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class ZoomInAnimation {

    private final int stateIdle;
    private final int stateGrowing;
    private final int stateDone;
    private int state;
    private final float duration;
    private float elapsed;
    private float scale;

    TextureRegion region;

    public ZoomInAnimation(TextureRegion animationRegion) {
        stateIdle = 0;
        stateGrowing = 1;
        stateDone = 2;
        state = stateIdle;
        duration = 3f;
        elapsed = 0f;
        scale = 0f;

        this.region = animationRegion;
    }

    public final void reset() {
        state = stateIdle;
    }

    public final void update(float deltaTime, boolean isStartTriggered) {
        switch (state) {
            case 0:
                if (isStartTriggered) {
                    state = stateGrowing;
                    elapsed = 0f;
                    scale = 0f;
                }
                break;

            case 1:
                // At 60 frames per second each step adds about 0.0056 to the scale, and the last
                // frame can push it slightly above 1.
                scale += deltaTime / duration;
                elapsed += deltaTime;
                if (elapsed > duration) {
                    state = stateDone;
                }
                break;

            default:
                break;
        }
    }

    public final void draw(SpriteBatch spriteBatch) {
        if (state == stateGrowing) {
            // Sizes scale around the centre point. For example, a 200-wide region at scale 0.5 is
            // drawn 100 wide at x = 240 - 50 = 190.
            spriteBatch.draw(
                    region,
                    240f - (region.getRegionWidth() * scale / 2f),
                    460f - (region.getRegionHeight() * scale / 2f),
                    region.getRegionWidth() * scale,
                    region.getRegionHeight() * scale
            );
        }
    }
}
