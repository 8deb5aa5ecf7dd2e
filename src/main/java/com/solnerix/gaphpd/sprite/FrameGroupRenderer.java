/*
 * Turns one FrameGroup into a set of SpritePartRenderers and draws them together as a single frame
 * at a given position.
 */
package com.solnerix.gaphpd.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

public final class FrameGroupRenderer
{	
	/***********************************************************
	* Fields
	**********************************************************/
	
	/// Renders for sprite parts.
	private SpritePartRenderer renderers[] = null;

	/***********************************************************
	* Constructor
	**********************************************************/
	
	public FrameGroupRenderer(FrameGroup p_frameGroup, TextureAtlas p_atlas)
	{
		this.renderers = new SpritePartRenderer[p_frameGroup.count];
		// Reads parts[i] for every i below count, so each slot of the group must be set. Each
		// renderer looks up its atlas region once, here at construction.
		for (int i = 0; i < p_frameGroup.count; ++i)
		{
			this.renderers[i] = new SpritePartRenderer(p_frameGroup.parts[i], p_atlas);
		}
	}
	
	/***********************************************************
	* Methods
	**********************************************************/
	
	public final void draw(SpriteBatch p_batch, Vector2 p_position)
	{
		// Parts are drawn from last to first. Later SpriteBatch draws cover earlier ones, so the
		// part at index 0 ends up on top.
		for (int i = this.renderers.length - 1; i >= 0; --i)
		{
			this.renderers[i].draw(p_batch, p_position);
		}
	}
}
