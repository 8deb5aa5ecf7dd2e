/*
 * A power-up sequence driven by the static started flag. update steps through idle, a 1 s rise, a
 * hold of duration seconds (5 by default) and a 1 s fall. Along the way it updates flightHeight
 * and active, which other code reads. It also calls SoundManager.resetSpeedSounds on entering the
 * rise and on finishing the fall. SoundManager selects the fly clip while started is true. render
 * and reset use the static overlayRenderer, which must be assigned before they are called.
 */
package com.solnerix.gaphpd.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.sprite.AnimationPlayer;

public final class PowerUpAnimation {

    public static boolean active = false;
    public static float duration = 5f;
    public static boolean started = false;
    public static float flightHeight = 0f;
    private static float scale = 1f;

    private final float fadeRate = 4f;
    private final int stateIdle = 0;
    private final int stateFadeIn = 1;
    private final int stateHold = 2;
    private final int stateFadeOut = 3;

    private int state = stateIdle;
    private final float maxFlightHeight = 1f;
    private final float fadeOutRate = 4f;
    public static AnimationPlayer overlayRenderer;

    private float stateTime = 0f;

    public PowerUpAnimation() {
        this.state = stateIdle;
        this.stateTime = 0f;
        flightHeight = 0f;
        // With the default duration of 5 this gives a scale of 0.08. The scale is fixed at
        // construction, so a later change to duration does not affect it.
        scale = 0.4f / duration;
    }

    public static void render(SpriteBatch spriteBatch, float deltaTime) {
        overlayRenderer.renderScaled(spriteBatch, deltaTime, scale);
    }

    public final void reset() {
        stateTime = 0f;
        flightHeight = 0f;
        started = false;
        state = stateIdle;
        active = false;
        // Stops the overlay immediately, with no fall phase.
        overlayRenderer.stop();
    }

    public final void update(float delta) {
        switch (state) {
            case stateIdle:
                if (started) {
                    state = stateFadeIn;
                    stateTime = 0f;
                    SoundManager.resetSpeedSounds();
                }
                break;

            case stateFadeIn:
                // During fade-in, flightHeight grows by 4 per second. active turns true only once
                // it has passed 1, which takes about 0.25 s.
                active = flightHeight > 1f;
                stateTime += delta;
                flightHeight += fadeRate * delta;

                // After 1 s of growth at 4 per second the height is about 4, so the pin below
                // causes only a small jump.
                if (stateTime > 1f) {
                    overlayRenderer.reset();
                    state = stateHold;
                    stateTime = 0f;
                    // Hold height is pinned to fadeRate (4), not to maxFlightHeight.
                    flightHeight = fadeRate;
                    active = true;
                }
                break;

            case stateHold:
                stateTime += delta;
                // With duration 5, a full run lasts about 7 s from start until started clears.
                if (stateTime > duration) {
                    state = stateFadeOut;
                    stateTime = 0f;
                }
                break;

            case stateFadeOut:
                stateTime += delta;
                flightHeight -= fadeOutRate * delta;
                // During fade-out, flightHeight drops from about 4 by 4 per second. active turns
                // false once it falls to 1, at about 0.75 s.
                active = flightHeight > 1f;

                if (stateTime > 1f) {
                    state = stateIdle;
                    stateTime = 0f;
                    flightHeight = 0f;
                    SoundManager.resetSpeedSounds();
                    active = false;
                    started = false;
                }
                break;

            default:
                break;
        }
    }
}
