package com.solnerix.gaphpd.screen;

import com.badlogic.gdx.ApplicationListener;
import com.solnerix.gaphpd.BackKeyState;
import com.solnerix.gaphpd.screen2.GameScreen;

public abstract class BaseScreen implements ApplicationListener {
	protected GameScreen currentScreen;

	public abstract GameScreen createScreen();

	@Override
	public void create() {
		currentScreen = createScreen();
	}

	@Override
	public void dispose() {
		currentScreen.dispose();
	}

	@Override
	public void pause() {
		currentScreen.pause();
	}

	@Override
	public void render() {
		// Input and back-key state are refreshed first, so update() and render() both see this
		// frame's touches.
		GameScreen.updateInput();
		BackKeyState.poll();
		// update() runs before render() each frame, and both get the same smoothed delta.
		currentScreen.update(GameScreen.smoothedDelta);
		currentScreen.render(GameScreen.smoothedDelta);
	}

	@Override
	public void resize(int w, int h) {
	}

	@Override
	public void resume() {
		currentScreen.resume();
	}

	/**
	 * The outgoing screen gets pause() and then dispose() before the reference is replaced. The new
	 * screen receives neither call here.
	 */
	public final void setScreen(GameScreen screen) {
		currentScreen.pause();
		currentScreen.dispose();
		currentScreen = screen;
	}
}
