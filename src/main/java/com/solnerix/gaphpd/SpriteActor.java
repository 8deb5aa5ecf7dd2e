/*
 * Draws one atlas region as a touch button that plays a sound on press and runs controller's
 * action on release, with separate draw calls for held, shifted and scaled display.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.GameAssets;

public final class SpriteActor extends TouchButton {
	public Action controller;
	TextureRegion region;

	public SpriteActor(float x, float y, TextureAtlas atlas, String regionName) {
		region = GameAssets.createRegion(atlas, regionName);
		bounds.set(createBounds(x, y, region));
	}

	@Override
	public void onPressed() {
		SoundManager.playSound(SoundManager.djSound);
	}

	public void render(SpriteBatch batch) {
		if (isHeld()) {
			// While held, the region grows by 20 in each dimension and moves 10 down and left, so
			// it stays centred on its bounds.
			batch.draw(region, bounds.x - 10, bounds.y - 10,
					20 + bounds.width, 20 + bounds.height);
		} else {
			batch.draw(region, bounds.x, bounds.y);
		}
	}

	public void renderShifted(SpriteBatch batch, float shift) {
		if (isHeld()) {
			batch.draw(region, bounds.x - 0, bounds.y,
					bounds.width + 20, bounds.height);
		} else {
			batch.draw(region, bounds.x - shift, bounds.y);
		}
	}

	@Override
	public void onReleased() {
		// The constructor leaves controller null, so it must be assigned before the first release.
		controller.perform();
	}
	public void renderScaled(SpriteBatch batch,float scale){
		batch.draw(region, bounds.x, bounds.y,scale*bounds.width,scale*bounds.height);
	}
}
