package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Tracks whether one pointer holds a press on the listener actor, and whether the mouse hovers
 * over it.
 */
public class PressedListener extends InputListener {
	private float tapSquareSize = 14, touchDownX = -1, touchDownY = -1;
	private boolean pressed, over;
	private int pressedPointer;
	private int button;

	@Override
	public void enter (InputEvent event, float x, float y, int pointer, Actor fromActor) {
		// Pointer -1 marks mouse movement rather than a touch, so only hover changes the over
		// flag.
		if (pointer == -1) over = true;
	}

	@Override
	public void exit (InputEvent event, float x, float y, int pointer, Actor toActor) {
		if (pointer == -1) over = false;
	}

	public boolean isOver (Actor actor, float x, float y) {
		boolean over = true;
		Actor hit = actor.hit(x, y, true);
		if (hit == null || !hit.isDescendantOf(actor)) {
			// Both coordinates at -1 means the tap square was dropped, so only the hit test
			// decides.
			if (touchDownX == -1 && touchDownY == -1) over = false;
			else if (!(Math.abs(x - touchDownX) < tapSquareSize) || !(Math.abs(y - touchDownY) < tapSquareSize)) over = false;
		}
		return over;
	}

	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		// Only the pointer that started the press may change it.
		if (pointer != pressedPointer) return;
		pressed = isOver(event.getListenerActor(), x, y);
		// Pointer 0 can be a mouse; losing the button mid-drag ends the press.
		if (pressed && pointer == 0 && !Gdx.input.isButtonPressed(button)) pressed = false;
		if (!pressed) {
			// Once outside the tap square, don't use the tap square anymore.
			touchDownX = -1;
			touchDownY = -1;
		}
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		if (pointer == pressedPointer) pressed = false;
	}

	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// A second touch is refused while a press is active; on pointer 0 only the configured
		// button starts one.
		if (pressed || (pointer == 0 && button != this.button)) return false;
		pressed = true;
		pressedPointer = pointer;
		touchDownX = x;
		touchDownY = y;
		return true;
	}

	/** Returns true if the button is being pressed. */
	public boolean isPressed () {
		return pressed;
	}

	/** Returns true if the button is being pressed or the mouse is over the button. */
	public boolean isOver () {
		return over || pressed;
	}

	/**
	 * @see #setButton(int)
	 */
	public int getButton () {
		return button;
	}

	/**
	 * Sets the button to listen for, all other buttons are ignored. Default is {@link com.badlogic.gdx.Input.Buttons#LEFT}.
	 */
	public void setButton (int button) {
		this.button = button;
	}

	/**
	 * The value is a half-width: a point counts as inside when it is less than this far from the
	 * touch-down point on each axis.
	 */
	public void setTapSquareSize (float halfTapSquareSize) {
		tapSquareSize = halfTapSquareSize;
	}

	public float getTapSquareSize () {
		return tapSquareSize;
	}

	public float getTouchDownX () {
		return touchDownX;
	}

	public float getTouchDownY () {
		return touchDownY;
	}
}
