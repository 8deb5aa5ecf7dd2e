/*
 * Menu "more" button callback: stops the shared menu music, then asks the activity to open its
 * more-apps page.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.RacingMotoActivity;
import com.solnerix.gaphpd.audio.SoundManager;

final class MoreButtonListener implements Action {

	final MenuScreen menu;
	
	MoreButtonListener(MenuScreen screen) {
		this.menu = screen;
	}
	
	@Override
	public void perform() {
		SoundManager.stopMusic(GameScreen.music);
		RacingMotoActivity.instance.openMoreApps();
	}
}
