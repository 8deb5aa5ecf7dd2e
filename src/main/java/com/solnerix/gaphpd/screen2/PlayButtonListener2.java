/*
 * Play button action that saves the current motorbike choice through SaveData and then switches
 * the game to a new RaceScreen.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.storage.SaveData;

final class PlayButtonListener2 implements Action
{
	final RoleSelectScreen screen;
    
	PlayButtonListener2(final RoleSelectScreen screen)
	{
		this.screen = screen;
	}
    
	public final void perform()
	{
		SaveData.saveSelectedMoto();
		screen.game.setScreen(new RaceScreen(screen.game));
	}
}
