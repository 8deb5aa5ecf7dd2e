/*
 * Sets state 2 with paused true, so the race is paused rather than resumed, then resets the speed
 * sounds, resumes ads and starts the popup task.
 */
package com.solnerix.gaphpd.screen2;

import com.elsadex.Popup;
import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.RacingMotoActivity;
import com.solnerix.gaphpd.audio.SoundManager;

final class ResumeHandler implements Action {
	private final RaceScreen owner;
	ResumeHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		owner.state = 2;
		GameScreen.paused = true;
		SoundManager.resetSpeedSounds();
	    RacingMotoActivity.resumeAds();
	    Popup.startPopupTask();
		
	}

}
