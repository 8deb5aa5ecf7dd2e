package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.GameAssets;

/**
 * Two-state toggle button; only the frame not currently selected is touchable, and each release
 * swaps the touch area to the other frame.
 */
public final class FlipSprite extends TouchButton {

	public int frame = 0;
	TextureRegion[] frames = new TextureRegion[2];
	private Rectangle[] bounds2 = new Rectangle[2];

	public FlipSprite(TextureAtlas atas, String[] string) {
		// Initiate the state
		this.frame = 0;
		// Load the textures
		frames[0] = GameAssets.createRegion(atas, string[0]);
		frames[1] = GameAssets.createRegion(atas, string[1]);
		bounds2[0] = createBounds(0, 160F, frames[0]);
		bounds2[1] = createBounds(270, 160F, frames[1]);
		// Frame 0 is selected at start, so the touch area begins on frame 1's bounds.
		bounds.set(bounds2[1]);
	}

	@Override
	public void onPressed() {
		SoundManager.playSound(SoundManager.djSound);
	}

	public void render(SpriteBatch ba) {
		if (frame == 0) {
			// The selected frame is drawn offset up and toward the middle to stand out from the
			// other.
			ba.draw(frames[0], bounds2[0].x - 105, bounds2[0].y - 20);
			ba.draw(frames[1], bounds2[1].x, bounds2[1].y);
		} else {
			ba.draw(frames[0], bounds2[0].x - 20, bounds2[0].y);
			ba.draw(frames[1], bounds2[1].x + 95, bounds2[1].y - 20);
		}
	}

	@Override
	public void onReleased() {
		if (frame == 0) {
			bounds.set(bounds2[0]);
			frame = 1;
		} else {
			bounds.set(bounds2[1]);
			frame = 0;
		}
	}
}
