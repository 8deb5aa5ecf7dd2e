package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.GameAssets;

/**
 * Unlock celebration on the character select screen: the opened lock grows to twice its size and
 * fades out over half a second.
 */
final class Effects {
	private static final float duration = 0.5f;
	/**
	 * Static, so only one celebration plays at a time across screens.
	 */
	private static float elapsed = 0;
	private static boolean playing = false;
	private static TextureRegion lockTexture;
	
	static void reset() {
		elapsed = 0;
		playing = false;
	}
	
	static void start() {
		// Taken again on every start, because atlas s2 is reloaded each time the screen is shown.
		lockTexture = GameAssets.createRegion(GameAssets.loadAtlas("s2"), "lock");
		playing = true;
		SoundManager.playSound(SoundManager.unlockSound);
	}
	
	static void render(SpriteBatch batch, float delta) {
		if (!playing)
			return;
		elapsed += delta;
		// At the end the alpha would reach 0, so it stops instead of drawing.
		if (elapsed >= duration) {
			playing = false;
			return;
		}
		// Example: at 0.25 s progress is 0.5, so the lock is 1.5 times its size at alpha 0.5.
		float progress = elapsed / duration;
		float width = lockTexture.getRegionWidth() * (1 + progress);
		float height = lockTexture.getRegionHeight() * (1 + progress);
		// Centred where RoleSelectScreen draws the lock of the selected character.
		batch.setColor(1, 1, 1, 1 - progress);
		// x is centred on a 480-wide screen. y moves down by half the growth, so the centre stays
		// put.
		batch.draw(lockTexture, (480 - width) / 2, 447 + (lockTexture.getRegionHeight() - height) / 2, width, height);
		// Restores white so later draws in the batch are not faded.
		batch.setColor(1, 1, 1, 1);
	}
}
