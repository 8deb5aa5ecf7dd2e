/*
 * One scrollable store row built around a buy button. Its bounds and every drawn part follow
 * StoreScreen.scrollOffset, and the section picks the details shown: a price with a coins label
 * for section 2, level marks for section 1, or a count badge otherwise. updateVisibility must run
 * each frame to move the hit box and poll touches, and a release runs the item's action.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.solnerix.gaphpd.TouchButton;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.SaveData;

final class MenuItemWidget extends TouchButton {

	/**
	 * A private copy, so replacing the entry after a purchase writes into this object and not into
	 * the MenuItem passed to the constructor.
	 */
	private MenuItem item;
	private int section;
	private boolean visible = true;
	/**
	 * Last visibility, compared each frame to detect a change.
	 */
	private boolean wasVisible = visible;
	private float baseY;
	/**
	 * Horizontal shift applied to every drawn part and to the bounds.
	 */
	private float offsetX = 56;
	
	public MenuItemWidget(float y, int section, MenuItem menuItem) {
		super();
		this.item = new MenuItem();
		this.baseY = y;
		this.section = section;
		this.item.copyFrom(menuItem);
		// A 130 by 45 hit box starting 20 below the row; its y is refreshed by updateVisibility
		// whenever the row is visible.
		this.bounds = new Rectangle(250.0f + offsetX, baseY - 20.0f + StoreScreen.scrollOffset, 130.0f, 45.0f);
	}

	
	@Override
	public void onPressed() {
		SoundManager.playSound(SoundManager.djSound);
	}

	public void draw(SpriteBatch batch) {
		if (visible) {
			batch.draw(StoreScreen.cabinetTextures[section], offsetX, baseY + StoreScreen.scrollOffset);
			// Index 0 of the upgrade textures is the item picture and index 1 is its price or
			// label, both chosen by item.kind.
			batch.draw(StoreScreen.upgradeTextures[section][item.kind][0], 30.0f + offsetX, 5.0f + baseY + StoreScreen.scrollOffset);
			if (isHeld()) {
				// While held, the button is drawn stretched to 130 by 60 and moved 7.5 down.
				batch.draw(StoreScreen.buyButtonTextures[section], bounds.x, bounds.y - 7.5f, 130.0f, 60.0f);
			}
			else {
				batch.draw(StoreScreen.buyButtonTextures[section], bounds.x, bounds.y);
			}
			
			// Section 2 shows a price followed by the coins texture, which is placed right after the
			// price using the price region's width.
			if (section == 2) {
				// Draw the "COINS" texture and the price.
				batch.draw(StoreScreen.upgradeTextures[section][item.kind][1], 125.0f + offsetX, 35.0f + baseY + StoreScreen.scrollOffset);
				batch.draw(StoreScreen.coinsTexture, 125.0f + offsetX + StoreScreen.upgradeTextures[section][item.kind][1].getRegionWidth(), 35.0f + baseY + StoreScreen.scrollOffset);
			}
			else {
				batch.draw(StoreScreen.upgradeTextures[section][item.kind][1], 125.0f + offsetX, 55.0f + baseY + StoreScreen.scrollOffset);
				if (section == 1) {
					// One level mark per saved level, stacked 34 apart, so levelTextures needs at
					// least upgradeLevels[kind] entries.
					for (int i = 0; i < SaveData.upgradeLevels[item.kind]; ++i) {
						batch.draw(StoreScreen.levelTextures[i], offsetX, baseY + StoreScreen.scrollOffset + i * 34);
					}
				}
				else {
					String countText = null;
					if (item.kind == 0) {
						countText = SaveData.reviveCount + "";
					}
					else {
						// Only kind 0 shows the live revive count; every other kind shows a
						// fixed "10".
						countText = "10";
					}
					
					batch.draw(StoreScreen.numberTexture, offsetX - StoreScreen.numberTexture.getRegionWidth() / 2.0f, 95.0f + (baseY + StoreScreen.scrollOffset) - StoreScreen.numberTexture.getRegionHeight() / 2.0f, StoreScreen.numberTexture.getRegionWidth(), StoreScreen.numberTexture.getRegionHeight());
					// Centers the count at about 20 units per character; for "10" the x is 56 - 20
					// + 5 = 41.
					GameAssets.drawWrappedText(StoreScreen.batch, countText, offsetX - ((countText.length() * 20) / 2.0f) + 5.0f, baseY + StoreScreen.scrollOffset + 105.0f, StoreScreen.font, 0.7f, 0.7f, 27);
				}
				
				GameAssets.drawWrappedText(StoreScreen.batch, "" + item.description, 110.0f + offsetX, 55.0f + (baseY + StoreScreen.scrollOffset), StoreScreen.font, 0.5f, 0.7f, 27);
			}
			
			// The title is drawn in black, then the font goes back to white for the other rows.
			StoreScreen.font.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			GameAssets.drawWrappedText(StoreScreen.batch, item.title, 60.0f + bounds.x, 30.0f + bounds.y, StoreScreen.font, 0.6f, 0.8f, 22);
			StoreScreen.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	
	@Override
	public void onReleased() {
		// For section 1 the item is replaced after the purchase by the next entry for the new saved
		// level, so perform must run first.
		item.action.perform();
		if (section == 1) {
			// The new saved level indexes the next entry, so upgradeItems[kind] needs an entry at
			// that level; after a failed purchase the level is unchanged and the same entry is
			// copied again.
			item.copyFrom(StoreScreen.upgradeItems[item.kind][SaveData.upgradeLevels[item.kind]]);
		}
	}

	public boolean updateVisibility() {
		// Visible while the on-screen y is strictly between -100 and 750; for example baseY 800
		// with scrollOffset -100 gives 700, which is visible.
		visible = baseY + StoreScreen.scrollOffset > -100.0f && baseY + StoreScreen.scrollOffset < 750.0f;
		// The sound plays on each change, whether the row is entering or leaving the view.
		if (visible != wasVisible) {
			wasVisible = visible;
			SoundManager.playSound(SoundManager.djSound);
		}
		
		if (visible) {
			bounds.y = baseY - 20.0f + StoreScreen.scrollOffset;
			// Touches are polled only for visible rows; hidden rows always return false.
			return updateState();
		}
		
		return false;
	}
}
