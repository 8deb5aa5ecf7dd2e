/*
 * Same zoom as ZoomInAnimation, centred on (240, 520). The difference is that the update after
 * finishing returns to idle. A trigger that stays set therefore restarts the growth one frame
 * later, which makes it loop. reset sends it back to idle at any point.
 */
package com.solnerix.gaphpd.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class ZoomInLoopAnimation {

    private final int stateIdle;
    private final int stateGrowing;
    private final int stateDone;
    private int state;
    private final float duration;
    private float elapsed;
    private float scale;

    TextureRegion region;

    public ZoomInLoopAnimation(TextureRegion animationRegion) {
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
                scale += deltaTime / duration;
                elapsed += deltaTime;
                if (elapsed > duration) {
                    state = stateDone;
                }
                break;

            // This frame draws nothing. The next update can start a new run if the trigger is
            // still set, so a held trigger repeats every 3 s plus two frames.
            case 2:
                state = stateIdle;
                break;

            default:
                break;
        }
    }

    public final void draw(SpriteBatch spriteBatch) {
        if (state == stateGrowing) {
            spriteBatch.draw(
                    region,
                    240f - (region.getRegionWidth() * scale / 2f),
                    520f - (region.getRegionHeight() * scale / 2f),
                    region.getRegionWidth() * scale,
                    region.getRegionHeight() * scale
            );
        }
    }
}
