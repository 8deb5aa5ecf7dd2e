/*
 * Holds one animation definition: its playback duration, delay and scale, and one PartSequence for
 * each animated part.
 */
package com.solnerix.gaphpd.sprite;

public final class AnimationData
{	
	/***********************************************************
	* Fields
	**********************************************************/
	
	/// Count of partial animations.
	public int count = 0;
	
	/// Delay.
	public float delay = 0.0F;
	
	// Scale.
	public float scale = 0.0F;
	
	/// Duration of the animation playback.
	public float duration = 0.0F;
	
	/// Partial animations.
	public PartSequence sequences[] = null;
	
	/***********************************************************
	* Constructor
	**********************************************************/
	
	public AnimationData(int p_count, float p_delay, float p_scale, float p_duration)
	{
		this.count = p_count;
		
		// Every slot starts as null. All count entries must be filled before an AnimationPlayer is
		// built from this data, because the player reads each of them.
		this.sequences = new PartSequence[this.count];
		
		this.delay = p_delay;
		this.scale = p_scale;
		this.duration = p_duration;
	}
}
