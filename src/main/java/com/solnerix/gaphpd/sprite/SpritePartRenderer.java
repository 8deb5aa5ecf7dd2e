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
			// The four corners are offsets from the position, passed as x and y for each vertex,
			// so the quad can be skewed or rotated freely.
			p_batch.draw(this.region, 
					p_position.x + this.part.bounds.x1, p_position.y + this.part.bounds.y1,
					p_position.x + this.part.bounds.x2, p_position.y + this.part.bounds.y2,
					p_position.x + this.part.bounds.x3, p_position.y + this.part.bounds.y3,
					p_position.x + this.part.bounds.x4, p_position.y + this.part.bounds.y4);
		}
	}

}
