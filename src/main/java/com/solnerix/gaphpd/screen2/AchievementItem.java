/*
 * Draws one row of the scrolling achievement list. The owning AchievementScreen supplies the
 * scroll offset, the shared static regions, font and batch, and the unlocked flags. Each row keeps
 * its own copy of its Stat, so the screen can set the row's progress value. Each draw works out
 * whether the row sits inside the visible band and plays a sound when that changes.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.GameAssets;

final class AchievementItem {
	private int index;
	private float y;
	private float x;
	Stat achievement;
	/**
	 * Both flags start true, so a row that is visible on its first draw also plays the sound. For
	 * example, a row at y 540 with scrollY 0 turns offscreen false, which differs from true.
	 */
	private boolean offscreen;
	private boolean wasOffscreen;
	final AchievementScreen owner;

	public AchievementItem(AchievementScreen owner, int i, float y,
			Stat stat) {
		this.owner = owner;
		index = 0;
		x = 60.0F;
		achievement = new Stat();
		offscreen = true;
		wasOffscreen = offscreen;

		index = i;
		this.y = y;

		// Fields are copied into the Stat made above, so setValue on this row leaves the shared
		// achievements entry alone.
		achievement.name = stat.name;
		achievement.badgeIndex = stat.badgeIndex;
		achievement.reward = stat.reward;
		achievement.maxValue = stat.maxValue;
		achievement.setValue(achievement.value);

		achievement.label = stat.label;
	}

	public final void draw(SpriteBatch batch) {
		// The band runs from 180 to 730. With scrollY 0, the row at y 60 (index 4) is below 180
		// and is hidden.
		offscreen = (95.0F + (y + owner.scrollY) > 730.0F)
				|| (y + owner.scrollY < 180.0F);
		if (offscreen != wasOffscreen) {
			wasOffscreen = offscreen;
			SoundManager.playSound(SoundManager.djSound);
		}
		if (!offscreen) {
			batch.draw(AchievementScreen.frameHighlightRegion, x,
					y + owner.scrollY);

			if (AchievementScreen.unlocked[index]) {
				batch.draw(AchievementScreen.frameRegion, x, y + owner.scrollY);
				// badgeIndex must be in the range 0..3 to match badgeRegions.
				batch.draw(AchievementScreen.badgeRegions[achievement.badgeIndex],
						x, 10.0F + y + owner.scrollY);
			} else {
				batch.draw(AchievementScreen.lockedRegion, x, y + owner.scrollY);
			}
			GameAssets.drawWrappedText(AchievementScreen.batch, achievement.name, 100.0F + x,
					80.0F + (y + owner.scrollY), AchievementScreen.font, 0.6F, 0.8F, 25);

			GameAssets.drawWrappedText(
					AchievementScreen.batch,
					"+ "
							+ achievement.reward,
					280.0F + x,
					80.0F + (y + owner.scrollY), AchievementScreen.font, 0.6F, 0.8F, 25);
			GameAssets.drawWrappedText(AchievementScreen.batch, achievement.label, 100.0F + x,
					50.0F + (y + owner.scrollY), AchievementScreen.font, 0.6F, 0.8F, 25);

			// Black is set only for the progress text and reset to white afterwards, so the other
			// text lines draw white.
			AchievementScreen.font.setColor(0.0F, 0.0F, 0.0F, 1.0F);
			if (achievement.maxValue > 0) {
				String progress = "["
						+ achievement.value + "/" + achievement.maxValue
						+ "]";

				// The x shrinks 9.6 per character. For "[3/20]" (6 characters) at x 60, that gives
				// 340 + 60 − 57.6 = 342.4.
				GameAssets.drawWrappedText(AchievementScreen.batch, progress, 340.0F + x - 9.6F
						* progress.length(),
						30.0F + (y + owner.scrollY), AchievementScreen.font, 0.6F, 0.8F, 25);
			}
			AchievementScreen.font.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
	}
}
