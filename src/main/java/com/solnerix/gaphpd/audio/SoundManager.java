/*
 * Static audio hub. loadSounds fills the shared Sound and Music fields. The play and stop methods
 * check for null and the sound and music switches, and swallow audio exceptions, so a null field
 * makes a call a no-op. playSound gates every one-shot effect through one shared 100 ms window.
 * The three speed clips share a separate 4 s window, and which clip plays depends on
 * PowerUpAnimation.started and speedBoosted. resetSpeedSounds reopens that window and stops all
 * three clips.
 */
package com.solnerix.gaphpd.audio;

import android.os.SystemClock;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.solnerix.gaphpd.effects.PowerUpAnimation;
import com.solnerix.gaphpd.storage.GameAssets;

public final class SoundManager {
    public static Sound djSound;
    public static Sound coinSound;
    public static Sound foodSound;

    public static Sound speedNormalSound;
    public static Sound speedUpSound;
    public static Sound flySound;

    public static Sound unlockSound;
    public static Sound buyDenySound;

    /**
     * Uptime in milliseconds of the last accepted playSound call. Starting at 0 lets the first
     * call play.
     */
    private static float lastSoundTime = 0f;
    /**
     * Last accepted speed-clip time. It is set to 0 by resetSpeedSounds so the next speed clip
     * plays at once.
     */
    private static float lastSpeedSoundTime = 0f;

    public static boolean speedBoosted = false;

    private static boolean soundEnabled = true;
    private static boolean musicEnabled = true;

    public static Sound readyGoSound;
    public static Sound goUpSound;
    public static Sound gameOverSound;
    public static Sound reliveSound;
    public static Sound deadMaleSound;
    public static Sound deadFemaleSound;
    public static Sound deathSound;
    public static Music menuMusic = null;

    public static void loadSounds() {
        try {
            // Load all audio assets
            djSound = GameAssets.loadSound("dj.ogg");
            coinSound = GameAssets.loadSound("pz_coin.ogg");
            foodSound = GameAssets.loadSound("pz_food.ogg");
            speedNormalSound = GameAssets.loadSound("speednormal.ogg");
            speedUpSound = GameAssets.loadSound("speedup.ogg");
            flySound = GameAssets.loadSound("fly.ogg");
            unlockSound = GameAssets.loadSound("unlock.ogg");
            buyDenySound = GameAssets.loadSound("buy_no.ogg");
            readyGoSound = GameAssets.loadSound("ready_go.ogg");
            goUpSound = GameAssets.loadSound("go_up.ogg");
            gameOverSound = GameAssets.loadSound("gameover.ogg");
            reliveSound = GameAssets.loadSound("relive.ogg");
            deadMaleSound = GameAssets.loadSound("deadmale.ogg");
            deadFemaleSound = GameAssets.loadSound("deadfemale.ogg");
            menuMusic = GameAssets.loadMusic("menu.ogg");
        } catch (Exception e) {
            // Clear the sounds if loading fails
            djSound = null;
            coinSound = null;
            foodSound = null;
            speedNormalSound = null;
            speedUpSound = null;
            flySound = null;
            unlockSound = null;
            buyDenySound = null;
            readyGoSound = null;
            goUpSound = null;
            gameOverSound = null;
            deadMaleSound = null;
            deadFemaleSound = null;
            menuMusic = null;
        }

		// The death sound defaults to the male clip until selectDeathSound picks another. It is
		// null when deadMaleSound did not load.
		deathSound = deadMaleSound;
    }

    public static void playMusic(Music music) {
		try {
			if (music == null) return;

			// Safe to call every frame: it starts looping only when not already playing. When
			// music is disabled it pauses rather than stops, so the position is kept.
			if (musicEnabled) {
				if (!music.isPlaying()) {
					music.setLooping(true);
					music.play();
				}
			} else {
				music.pause();
			}
		} catch (Exception e) {
			// Ignore audio errors
		}
	}

	public static void stopMusic(Music music) {
		try {
			if (music != null) {
				music.stop();
			}
		} catch (Exception e) {
			// Ignore audio errors
		}
	}

	public static void playSound(Sound sound) {
        try {
            if (sound != null && soundEnabled) {
                float currTime = SystemClock.uptimeMillis();
                // One window serves every sound. A different sound requested within 100 ms of the
                // last accepted one is dropped, not queued.
                if ((currTime - lastSoundTime) >= 100f) {
                    lastSoundTime = SystemClock.uptimeMillis();
                    sound.play(1.0f);
                }
            }
        } catch (Exception e) {
            // Ignore audio errors
        }
    }

    /**
     * Unthrottled: stop first, so earlier instances of this sound end before the new one begins.
     */
    public static void restartSound(final Sound sound) {
        try {
            if (soundEnabled && sound != null) {
                sound.stop();
                sound.play(1.0f);
            }
        } catch (Exception e) {
            // Ignore audio errors
        }
    }

    public static void stopSound(final Sound sound) {
        try {
            if (sound != null) {
                sound.stop();
            }
        } catch (Exception e) {
            // Ignore audio errors
        }
    }

    public static void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
	}

	public static void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static boolean isSoundEnabled() {
        return soundEnabled;
    }

	public static void selectDeathSound(boolean isMale) {
		if (isMale)
			deathSound = deadMaleSound;
		else
			deathSound = deadFemaleSound;
	}

    /**
     * Priority order: the fly clip while the power-up runs, then the boosted clip, then the normal
     * one.
     */
    public static void playSpeedSound() {
        if (PowerUpAnimation.started) {
            playSpeedSoundThrottled(flySound);
        } else if (speedBoosted) {
            playSpeedSoundThrottled(speedUpSound);
        } else {
            playSpeedSoundThrottled(speedNormalSound);
        }
    }

    private static void playSpeedSoundThrottled(final Sound sound) {
        try {
            if (sound != null && soundEnabled) {
                float currTime = SystemClock.uptimeMillis();
                // Play speed effect sounds at most every 4000ms (4 seconds)
                if ((currTime - lastSpeedSoundTime) >= 4000f) {
                    // Stops earlier instances of this clip only. A different speed clip that is
                    // still playing keeps playing.
                    sound.stop();
                    lastSpeedSoundTime = SystemClock.uptimeMillis();
                    sound.play(1.0f);
                }
            }
        } catch (Exception e) {
            // Ignore audio errors
        }
    }

    public static void resetSpeedSounds() {
        lastSpeedSoundTime = 0f;
        stopSound(speedUpSound);
        stopSound(speedNormalSound);
        stopSound(flySound);
    }
}
