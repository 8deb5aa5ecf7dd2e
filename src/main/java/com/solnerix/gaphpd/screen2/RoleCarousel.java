/*
 * Turns horizontal drags inside a screen rectangle into a card offset for RoleSelectScreen. Each
 * update reads the shared GameScreen touch state and runs one step of a four-state machine: 3
 * idle, 0 dragging, and 1 and 2 easing back from the right or the left. On release it asks the
 * screen to rotate its slots. It also sets and clears the screen's moving flag, which drives the
 * role picture slide, and plays a sound when a drag starts and when the cards settle.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.math.Rectangle;
import com.solnerix.gaphpd.RectUtils;
import com.solnerix.gaphpd.audio.SoundManager;

public final class RoleCarousel
{
	final RoleSelectScreen screen;
	private boolean dragging = false;
	private boolean touchOver = false;
	protected int swipeState = 3;
	private final float swipeThreshold = 20f;
	private float dragStartX = 0f;
	public float offset = 0f;
	/**
	 * Resting x of the left, centre and right cards; drawSlots adds offset to each.
	 */
	public float[] slotOffsets = new float[] { -380, 0, 380 };
	private final float initialSpeed = 10f;
	private float speed = initialSpeed;
	Rectangle bounds = new Rectangle();
    
	private RoleCarousel(final RoleSelectScreen screen)
	{
		this.screen = screen;
		dragging = false;
		swipeState = 3;
	}
    
	public RoleCarousel(final RoleSelectScreen screen, Rectangle bounds)
	{
		this(screen);
		this.bounds.set(bounds);
	}
    
	/**
	 * Returns true only on frames spent in state 2; the call in RoleSelectScreen discards the
	 * value.
	 */
	public final boolean update(float delta)
	{
        boolean result = false;
        
		float touchX = GameScreen.touchPoint.x;
		float touchY = GameScreen.touchPoint.y;
		touchOver = RectUtils.containsPoint(bounds, touchX, touchY);
		// A press outside bounds never counts as a drag, so it cannot start a swipe.
		dragging = (touchOver && (GameScreen.touchJustDown || GameScreen.touched));
        
		switch (swipeState)
		{
            case 0:
            	if (GameScreen.touched && touchOver)
            	{
            		// Offset follows the finger relative to where the press began; e.g. a start at
            		// x 200 and a finger at 260 give 60.
            		offset = GameScreen.touchPoint.x - dragStartX;
            	}
            	else
            	{
                    
            		// Lifting the finger or leaving bounds ends the drag, and speed restarts at 10
            		// for the ease back.
            		speed = initialSpeed;
            		// A drag past 20 px changes the selection and moves offset by one slot spacing
            		// of 380 the other way, so the cards do not jump when the slots rotate; e.g.
            		// offset 50 becomes -330 and then eases back to 0.
            		if (offset > swipeThreshold)
            		{
                        screen.rotateSlots(1);
            			offset -= (360 + 20);
                    }
            		else if (offset < -swipeThreshold)
            		{
                        screen.rotateSlots(-1);
            			offset += (360 + 20);
            		}
                    
            		// A positive offset eases down in state 1. Any other value goes to state 2,
            		// including exactly 0, which then settles on the next frame.
            		if (offset > 0)
                    {
            			swipeState = 1;
                    }
            		else
                    {
            			swipeState = 2;
                    }
            	}
            	break;
            case 1:
            	if (offset > 0)
            	{
                    // Speed grows by delta times itself each frame, so the ease accelerates; the
                    // first step at delta 0.016 moves 10.16 px.
                    speed += speed * delta;
            		offset -= speed;
            	}
            	else
            	{
                    SoundManager.playSound(SoundManager.djSound);
            		// Overshoot past zero is snapped to 0 before going idle and clearing moving.
            		offset = 0;
            		swipeState = 3;
                    screen.moving = false;
            	}
                
            	break;
            case 2:
            	if (offset < 0)
            	{
            		speed += speed * delta;
            		offset += speed;
            	}
            	else
                {
                    SoundManager.playSound(SoundManager.djSound);
                	offset = 0;
                	swipeState = 3;
                    screen.moving = false;
                }
                result = true;
                break;
            case 3:
            	if (dragging)
            	{
                    SoundManager.playSound(SoundManager.djSound);
            		swipeState = 0;
                    offset = 0;
            		// The press x becomes the reference that state 0 measures offset from.
            		dragStartX = GameScreen.touchPoint.x;
            		screen.moving = true;
            	}
            	break;
        }
        
		return result;
	}
}
