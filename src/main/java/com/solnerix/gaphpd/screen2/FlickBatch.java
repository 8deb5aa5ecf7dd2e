package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * SpriteBatch that also draws a region mirrored in place: flipped in x, in y or in both, inside
 * the same rectangle an unmirrored draw at (x, y) would cover.
 */
public final class FlickBatch extends SpriteBatch {
	
	public final void drawFlickX(TextureRegion region, float x, float y) {
		drawFlickX(region, x, y, region.getRegionWidth(), region.getRegionHeight());
	}
	
	public final void drawFlickX(TextureRegion region, float x, float y, float width, float height) {
		// A negative width draws leftward from x + width, staying inside x to x + width. Example:
		// x 10 and width 20 start at 30 and end at 10.
		draw(region, x + width, y, -width, height);
	}
	
	public final void drawFlickY(TextureRegion region, float x, float y) {
		drawFlickY(region, x, y, region.getRegionWidth(), region.getRegionHeight());
	}
	
	public final void drawFlickY(TextureRegion region, float x, float y, float width, float height) {
		// The same for y: the image starts at y + height and goes down to y.
		draw(region, x, y + height, width, -height);
	}
	
	public final void drawFlickXY(TextureRegion region, float x, float y) {
		draw(region, x + region.getRegionWidth(), y + region.getRegionHeight(), -region.getRegionWidth(), -region.getRegionHeight());
	}
}
