package com.solnerix.gaphpd.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

public final class PartAnimator
{	
	/***********************************************************
	* Fields
	**********************************************************/
	
	/// Frame renderers of this partial animation.
	private FrameGroupRenderer frames[] = null;
	
	/// Partial animation frames to use.
	private PartSequence sequence = null;
	
	/// Index of the current frame.
	private int index = 0;

	/***********************************************************
	* Constructor
	**********************************************************/
	
	public PartAnimator(PartSequence p_sequence, TextureAtlas p_atlas)
	{
		this.sequence = p_sequence;
		
		this.frames = new FrameGroupRenderer[p_sequence.count];
		
		for (int i = 0; i < p_sequence.count; ++i)
		{
			this.frames[i] = new FrameGroupRenderer(p_sequence.groups[i], p_atlas);
		}
	}
	
	/***********************************************************
	* Methods
	**********************************************************/
	
	public final void reset()
	{
		this.index = 0;
	}
	
	/**
	 * Moves forward at most one frame per call, even when the elapsed time has already passed
	 * several frame thresholds.
	 */
	public final void advance(float p_elapsed, boolean p_looping)
	{
		// Each group's switchTime is the elapsed time from which the next frame is shown.
		if (p_elapsed >= this.sequence.groups[this.index].switchTime)
		{
			this.index++;
		}
		
		// Past the last frame, a looping sequence starts again at 0 and any other stays on its
		// last frame.
		if (this.index >= this.sequence.count)
		{
			if (p_looping)
			{
				this.index = 0;
			}
			else
			{
				this.index = this.sequence.count - 1;
			}
		}
	}
	
	public final void draw(SpriteBatch p_batch, Vector2 p_position)
	{
		this.frames[this.index].draw(p_batch, p_position);
	}
	
	/**
	 * Used after a non-looping animation finishes.
	 */
	public final void drawLast(SpriteBatch p_batch, Vector2 p_position)
	{
		this.frames[this.sequence.count - 1].draw(p_batch, p_position);
	}

}
