package com.solnerix.gaphpd.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public final class SpritePartRenderer
{
	/***********************************************************
	* Fields
	**********************************************************/

	/// Definition of this sprite.
	private SpritePart part = null;
	
	/// Reference to its region.
	private TextureRegion region = null;

	/***********************************************************
	* Constructor
	**********************************************************/
	
	public SpritePartRenderer(SpritePart p_part, TextureAtlas p_atlas)
	{
		this.part = p_part;
		// findRegion returns null for an unknown name, and copying null into a new TextureRegion
		// fails here, in the constructor, rather than later in draw.
		this.region = new TextureRegion(p_atlas.findRegion(p_part.regionName));
	}
	
	/***********************************************************
	* Methods
	**********************************************************/
	
	public final void draw(SpriteBatch p_batch, Vector2 p_position)
	{
		if (this.region != null)
		{
			// The four corners are offsets from the position, one vertex each (x, y, colour, u, v) in
			// SpriteBatch order BL, TL, TR, BR, so the quad can be skewed or rotated freely.
			float x = p_position.x, y = p_position.y, c = p_batch.getColor().toFloatBits();
			Bounds b = this.part.bounds;
			TextureRegion r = this.region;
			p_batch.draw(r.getTexture(), new float[] {
					x + b.x1, y + b.y1, c, r.getU(), r.getV2(), x + b.x2, y + b.y2, c, r.getU(), r.getV(),
					x + b.x3, y + b.y3, c, r.getU2(), r.getV(), x + b.x4, y + b.y4, c, r.getU2(), r.getV2() }, 0, 20);
		}
	}

}
