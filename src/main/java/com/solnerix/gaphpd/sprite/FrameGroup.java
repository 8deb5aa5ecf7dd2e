package com.solnerix.gaphpd.sprite;

/**
 * One frame of a part, holding the sprite parts drawn together.
 */
public final class FrameGroup
{	
	/***********************************************************
	* Fields
	**********************************************************/
	
	/// Elapsed time from which the next frame is shown.
	public float switchTime = 0.0F;
	
	/// Count of sprite parts per each frame.
	public int count = 0;
	
	/// Width of frame.
	public float width = 0.0F;
	
	/// Definition of sprite parts.
	public SpritePart parts[] = null;
	
	/***********************************************************
	* Constructor
	**********************************************************/
	
	public FrameGroup(float p_width, float p_switchTime, int p_count)
	{
		this.width = p_width;
		this.switchTime = p_switchTime;
		this.count = p_count;
		
		// The parts array is only sized here and must be filled before a renderer is built.
		this.parts = new SpritePart[this.count];
	}
}
