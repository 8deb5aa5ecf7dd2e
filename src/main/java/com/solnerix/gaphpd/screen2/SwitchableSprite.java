/*
 * An on/off toggle button with a 63x80 touch area at x 331 and a caller-given y. Each release
 * flips on, and draw picks the owner's toggle regions 0 and 2 when on, and 1 and 3 when off.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solnerix.gaphpd.TouchButton;
import com.solnerix.gaphpd.audio.SoundManager;

final public class SwitchableSprite extends TouchButton{
	final SoundScreen owner;
	public boolean on = true;
	private TextureRegion texture;
	
	public SwitchableSprite(final SoundScreen soundScreen, final TextureRegion texture,final float y, final boolean on) {
		this.owner = soundScreen;
		this.texture = texture;
		bounds.set(331,y,63,80);
		this.on = on;
		
	}

	/**
	 * A press only plays a sound; the state flips on release.
	 */
	@Override
	public void onPressed() {
		SoundManager.playSound(SoundManager.djSound);
	}
	
	public void draw(SpriteBatch batch){
		// The label texture is drawn 230 left of the button and the second toggle region 50 left,
		// all at the button's y.
		batch.draw(texture, bounds.x - 230, bounds.y);
		if(on){
			batch.draw(owner.toggleRegions[0], bounds.x, bounds.y);
			batch.draw(owner.toggleRegions[2], bounds.x - 50, bounds.y);
		}else{
			batch.draw(owner.toggleRegions[1], bounds.x, bounds.y);
			batch.draw(owner.toggleRegions[3], bounds.x - 50, bounds.y);
		}
	}
	@Override
	public void onReleased() {
		on = !on;
		
	}
}
