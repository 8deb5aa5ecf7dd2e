package com.solnerix.gaphpd.screen2;

import com.solnerix.gaphpd.Action;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.SaveData;

final class BuyHandler implements Action {
	private final RaceScreen owner;
	BuyHandler(RaceScreen screen) {
		this.owner = screen;
	}
	@Override
	public void perform() {
		// Run coins and run length are saved before the coins are zeroed and the screen changes.
		SaveData.addCoins(owner.player.runCoins);
		SaveData.addTotalLength(owner.runLength);	
		owner.player.runCoins = 0;
		SoundManager.stopSound(SoundManager.gameOverSound);
		owner.game.setScreen(new MenuScreen(owner.game));
		
	}

}
