/*
 * Draws a two-image toggle that plays a sound on press; each release flips frame between 0 and 1
 * and moves the touch area onto the other image, and render offsets both images by frame.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.GameAssets;

public final class FlipSprite extends TouchButton {

	public int frame = 0;
	TextureRegion[] frames = new TextureRegion[2];
	private Rectangle[] frameBounds = new Rectangle[2];

	public FlipSprite(TextureAtlas atlas, String[] regionNames) {
		// Initiate the state
		this.frame = 0;
		// Load the textures
		frames[0] = GameAssets.createRegion(atlas, regionNames[0]);
		frames[1] = GameAssets.createRegion(atlas, regionNames[1]);
		frameBounds[0] = createBounds(0, 160F, frames[0]);
		frameBounds[1] = createBounds(270, 160F, frames[1]);
		// Touch starts on the second image while frame is 0, so the first release moves it to the
		// first image and sets frame to 1.
		bounds.set(frameBounds[1]);
	}

	@Override
	public void onPressed() {
		SoundManager.playSound(SoundManager.djSound);
	}

	public void render(SpriteBatch batch) {
		if (frame == 0) {
			// In frame 0 the first image sits 105 left and 20 below its rectangle.
			batch.draw(frames[0], frameBounds[0].x - 105, frameBounds[0].y - 20);
			batch.draw(frames[1], frameBounds[1].x, frameBounds[1].y);
		} else {
			batch.draw(frames[0], frameBounds[0].x - 20, frameBounds[0].y);
			batch.draw(frames[1], frameBounds[1].x + 95, frameBounds[1].y - 20);
		}
	}

	@Override
	public void onReleased() {
		if (frame == 0) {
			bounds.set(frameBounds[0]);
			frame = 1;
		} else {
			bounds.set(frameBounds[1]);
			frame = 0;
		}
	}
}
