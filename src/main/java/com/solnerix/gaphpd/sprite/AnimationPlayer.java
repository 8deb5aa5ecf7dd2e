package com.solnerix.gaphpd.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

/**
 * State 0 plays, 1 draws without advancing time, and 2 neither advances nor draws.
 */
public final class AnimationPlayer
{	
	/***********************************************************
	* Fields
	**********************************************************/
	
	/// Animated parts.
	private PartAnimator animators[];
	
	/// Texture atlas to find region of the current frame.
	TextureAtlas atlas;
	
	/// Animation definition.
	private final AnimationData data;
	
	boolean finished = false;
	
	private float elapsed = 0.0F;
	
	/// True if the animation is to be repeated.
	private boolean looping;
	
	/// Current state of the player.
	private int state;
	
	boolean holdLastFrame = true;
	
	/// Position of this animation.
	public Vector2 position = null;

	/***********************************************************
    * Constructor
	**********************************************************/
	
	public AnimationPlayer(AnimationElement p_animationElement, TextureAtlas p_atlas, 
			Vector2 p_position, boolean p_looping)
	{
		this(p_animationElement, p_atlas, p_position, p_looping, false);
	}
	
	public AnimationPlayer(AnimationElement p_animationElement, TextureAtlas p_atlas, 
			Vector2 p_position, boolean p_looping, boolean p_holdLastFrame)
	{
		this(p_animationElement.data, p_atlas, p_position, p_looping, p_holdLastFrame);
	}

	private AnimationPlayer(AnimationData p_data, TextureAtlas p_atlas, Vector2 p_position, boolean p_looping, boolean p_holdLastFrame)
	{
		this.data = p_data;
		this.atlas = p_atlas;
		this.looping = p_looping;
		this.holdLastFrame = p_holdLastFrame;
		// Starts stopped; nothing is drawn until start or reset is called.
		this.state = 2;
		
		this.loadParts(this.data, this.atlas);
		
		this.position = new Vector2(p_position);
	}
	
	/***********************************************************
	* Methods
	**********************************************************/
	
	private void loadParts(AnimationData p_data, TextureAtlas p_atlas)
	{
		this.animators = new PartAnimator[p_data.count];
		
		for (int i = 0; i < p_data.count; ++i)
		{
			this.animators[i] = new PartAnimator(p_data.sequences[i], p_atlas);
		}
	}
	
	public final void render(SpriteBatch p_batch, float p_deltaTime)
	{
		if (this.state == 0)
		{
			this.elapsed += p_deltaTime;
			
			// When elapsed passes the duration it wraps to zero. A looping player starts its parts
			// again at frame 0; a non-looping one marks itself finished and keeps drawing its last
			// frame only if holdLastFrame is set.
			if (this.elapsed > this.data.duration)
			{
				this.elapsed = 0.0F;
				
				if (!this.looping)
				{
					this.finished = true;
					
					if (!this.holdLastFrame)
					{
						this.state = 2;
					}
				}
				else
				{
					this.reset();
				}
			}
		}
		
		if (this.state == 0 || this.state == 1)
		{
			// Parts are drawn in reverse, so part 0 is drawn last and ends up on top.
			for (int i = this.animators.length - 1; i >= 0; --i)
			{
				if (this.finished)
				{
					this.animators[i].drawLast(p_batch, this.position);
				}
				else
				{
					this.animators[i].advance(this.elapsed, this.looping);
					this.animators[i].draw(p_batch, this.position);
				}
			}
		}
	}
	
	public final void renderScaled(SpriteBatch p_batch, float p_deltaTime, float p_scale)
	{
		// The scale speeds up or slows down the playback time only, not the drawn size.
		this.render(p_batch, p_deltaTime * p_scale);
	}
	
	public final boolean isFinished()
	{
		return finished;
	}
	
	/**
	 * Unlike reset, this keeps the elapsed time and the frame indices.
	 */
	public final void start()
	{
		this.state = 0;
		this.finished = false;
	}
	
	public final void reset()
	{
		this.state = 0;
		this.finished = false;
		this.elapsed = 0.0F;
		
		for (int i = 0; i < this.data.count; ++i)
		{
			this.animators[i].reset();
		}
	}
	
	public final void stop()
	{
		this.state = 2;
		this.elapsed = 0.0F;
	}

}
