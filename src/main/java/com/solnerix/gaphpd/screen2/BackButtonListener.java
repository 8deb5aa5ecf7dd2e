/*
 * Button action for the role select screen that replaces it with a new MenuScreen on the same game
 * object.
 */
package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;

final class BackButtonListener implements Action
{
	final RoleSelectScreen screen;
    
	BackButtonListener(final RoleSelectScreen screen)
	{
		this.screen = screen;
	}
    
	public final void perform()
	{
		screen.game.setScreen(new MenuScreen(screen.game));
	}
}
