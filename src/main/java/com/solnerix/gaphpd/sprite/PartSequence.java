package com.solnerix.gaphpd.sprite;

/**
 * Ordered frames of a single animated part, with the frame count fixing the array size.
 */
public final class PartSequence
{	
	/***********************************************************
	* Fields
	**********************************************************/
	
	/// Count of frames.
	public int count = 0;
	
	/// Animation frames of this partial animation.
	public FrameGroup groups[] = null;
	
	/// Name of this partial animation.
	public String name = null;
	
	/***********************************************************
	* Constructor
	**********************************************************/
	
	public PartSequence(String p_name, int p_count)
	{
		this.name = p_name;
		this.count = p_count;
		
		this.groups = new FrameGroup[this.count];
	}
}
