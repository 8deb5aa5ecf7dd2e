/*
 * Shows one achievement's frame, badge, name and reward. show arms the popup; each update call
 * then advances one step through idle, showing and done. draw renders in every state except idle,
 * so the popup stays on screen until the update after its time runs out.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solnerix.gaphpd.storage.GameAssets;

/**
 * Achievement pop-up that moves from idle to showing, holds for showTime seconds, then returns to
 * idle by itself.
 */
public final class BonusPopup {
	
	private final int stateIdle = 0;
	private final int stateShowing = 1;
	private final int stateDone = 2;
	/**
	 * Only changed by update and reset; draw reads it to decide whether anything is shown.
	 */
	private int state = stateIdle;
	private final float showTime = 3.0f;
	private float timer = 0.0f;
	float x = 40;
	float y = 150;
	private boolean active = false;
	private int itemIndex;
	
	public BonusPopup() { }
	
	public final void reset() {
		state = stateIdle;
		active = false;
	}
	
	/**
	 * Does nothing until show has set active. Example at 60 fps: the first update enters showing
	 * with timer 0, about 181 more updates push the timer past 3.0, the next one moves from done
	 * to idle and clears active.
	 */
	public final void update(float delta) {
		if (active) {
			switch (state) {
				case stateIdle:
					state = stateShowing;
					timer = 0.0f;
				break;
				case stateShowing:
					timer += delta;
					if (timer > showTime) {
						state = stateDone;
						// Clamped so the timer never reports more than the hold time.
						timer = showTime;
					}
				break;
				case stateDone:
					state = stateIdle;
					active = false;
				break;
				default: break;
			}
		}
	}
	
	/**
	 * The state is left alone, so calling this while already showing keeps the running timer and
	 * only swaps the item.
	 */
	public final void show(int itemIndex) {
		active = true;
		this.itemIndex = itemIndex;
	}

	/**
	 * itemIndex must be a valid index into AchievementScreen.achievements; the text sits 120 right
	 * of and 40 above the frame origin.
	 */
	public final void draw(SpriteBatch spriteBatch) {
		if (state == stateIdle) {
			return;
		}
		
		spriteBatch.draw(AchievementScreen.frameHighlightRegion, x, y);
		spriteBatch.draw(AchievementScreen.frameRegion, x, y);
		spriteBatch.draw(AchievementScreen.unlockedRegion, 100.0f + x, 50.0f + y);
		// The badge is picked by the achievement's badgeIndex, which must be a valid index into
		// badgeRegions.
		spriteBatch.draw(AchievementScreen.badgeRegions[AchievementScreen.achievements[itemIndex].badgeIndex], x, y);
		GameAssets.drawWrappedText(spriteBatch, AchievementScreen.achievements[itemIndex].name + "    +" + AchievementScreen.achievements[itemIndex].reward, x + 120.0f, y + 40, AchievementScreen.font, 0.5f, 0.6f, 30);
	}
}
