/*
 * Runs the in-game store, whose two views share one set of static state: a scrollable list of
 * upgrade cards and, while showingStore is set, a page of six coin packs bought through
 * PaymentSdk. loadAssets must run before the screen is drawn or updated, since it builds every
 * texture, button and card that drawScreen and updateButtons use. update moves phase from 0 to 2,
 * and only in phase 2 does render draw a view and update poll input. Paid purchases return through
 * the listener loadAssets registers, and upgrade actions set notEnoughCoins to raise the shortfall
 * popup.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pay.sdk.PaymentListener;
import com.pay.sdk.PaymentSdk;
import com.solnerix.gaphpd.BackKeyState;
import com.solnerix.gaphpd.SpriteActor;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.SaveData;
import com.solnerix.gaphpd.screen.BaseScreen;

public final class StoreScreen extends GameScreen {
	/**
	 * One row per power-up in the order magnet, wings, bonus, with four tiers each; a row's column
	 * is its saved level from SaveData.upgradeLevels, and column 3 is the FULL card whose action
	 * does nothing.
	 */
	static final MenuItem[][] upgradeItems = {
		new MenuItem[] {
			new MenuItem("500", 0, "Enable Magnets to collect  coins automatically in 10s.", new EasyModeAction()),
			new MenuItem("5,000", 0, "Upgrade Magnets to increase occurrence odds.", new HardModeAction()),
			new MenuItem("20,000", 0, "Collect coins automatically in 15s.", new MagnetUpgrade20000()),
			new MenuItem("FULL", 0, "FULL", new MagnetFullAction())
		},
		new MenuItem[] {
			new MenuItem("1000", 1, "Enable Wings to fly up and not collide for 10s.", new WingsUpgrade1000()),
			new MenuItem("10,000", 1, "Upgrade Wings to increase  occurrence odds.", new WingsUpgrade10000()),
			new MenuItem("50,000", 1, "Upgrade to fly up and not  collide for 15s.", new WingsUpgrade50000()),
			new MenuItem("FULL", 1, "FULL.", new WingsFullAction())
		},
		new MenuItem[] {
				new MenuItem("300", 2, "Enable Bonuses to add 1000 points per time.", new BonusUpgrade300()),
				new MenuItem("3000", 2, "Upgrade Bonuses to increase occurrence odds.", new BonusUpgrade3000()),
				new MenuItem("15,000", 2, "Enable Bonuses to add 5000 points per time.", new BonusUpgrade15000()),
				new MenuItem("FULL", 2, "FULL.", new BonusFullAction())
			}
	};
	/**
	 * Section 0 holds one card; section 1 takes from each upgradeItems row the card at its saved
	 * level. The array is built once during class initialisation, so a level raised later does not
	 * change the MenuItem it holds, and a saved level outside 0 to 3 makes class initialisation
	 * throw.
	 */
	private static final MenuItem[][] upgradeSections = {
		new MenuItem[] {
			new MenuItem("1000", 0, "Save you and continue runn-ing.", new ScoreMilestoneTask())
		},
		new MenuItem[] {
			upgradeItems[0][SaveData.upgradeLevels[0]],
			upgradeItems[1][SaveData.upgradeLevels[1]],
			upgradeItems[2][SaveData.upgradeLevels[2]]
		}
	};
	public static TextureRegion[] bangTextures = new TextureRegion[2];
	public static TextureRegion[] backgroundTextures = new TextureRegion[3];
	public static TextureRegion[] buyButtonTextures = new TextureRegion[2];
	public static TextureRegion[] cabinetTextures = new TextureRegion[2];
	public static TextureRegion coinPack199Texture;
	public static TextureRegion coinPack499Texture;
	public static TextureRegion coinPack999Texture;
	public static TextureRegion coinPack1999Texture;
	public static TextureRegion coinPack4999Texture;
	public static TextureRegion coinPack9999Texture;
	public static TextureRegion coinsTexture;
	/**
	 * Only the outer array is sized here, from the section count; loadAssets creates the rows. It
	 * must stay declared after upgradeSections because static initialisers run in textual order.
	 */
	public static MenuItemWidget[][] upgradeCards= new MenuItemWidget[upgradeSections.length][];
	public static SpriteActor storeButton;
	public static SpriteActor topLeftButton;
	public static SpriteActor midLeftButton;
	public static SpriteActor bottomLeftButton;
	public static TextureRegion store2Texture;
	public static TextureRegion storeLightTexture;
	public static TextureRegion store2LightTexture;
	public static SpriteActor topRightButton;
	public static SpriteActor midRightButton;
	public static SpriteActor bottomRightButton;
	public static TextureRegion numberTexture;
	/**
	 * Chooses between the coin pack page (true) and the upgrade list (false) for drawing, input
	 * and the back key.
	 */
	public static boolean showingStore= false;
	public static TextureRegion[] levelTextures = new TextureRegion[3];
	public static TextureRegion upgradesTexture;
	/**
	 * Upper edge of the scrollable content; loadAssets lays the cards out downwards from it and
	 * measures contentSpan against it.
	 */
	private static float topY = 610;
	private static float secondRowY = 0;
	public static float scrollOffset = 0;
	private static float scrollLimit = 0;
	private static BackgroundOverlay backgroundOverlay = new BackgroundOverlay();
	public static TextureRegion[] uiTextures = new TextureRegion[4];
	private static float fadeSpeed=0;
	private static SpriteActor getCoinButton;
	private static SpriteActor cancelButton;
	public static float popupOffset=0;
	public static boolean assetsLoaded= false;
	/**
	 * Set by upgrade actions when the balance is short; while true, drawScreen shows the shortfall
	 * popup and updateButtons polls only its two buttons.
	 */
	public static boolean notEnoughCoins= false;
	private static int startState= 2;
	/**
	 * Same nesting as upgradeSections, one pair of atlas region names per card; loadAssets loads
	 * both names of each pair into upgradeTextures at the same indices.
	 */
	private static final String[][][] upgradeTextureNames= {
		{
			{"Relive", "HELMT"}
		},
		{
			{"Lodestone", "magnets"},
			{"CLOUD", "WINGS"},
			{"Snow", "BONUSES"}
		}
	};
	public static TextureRegion[][][] upgradeTextures= new TextureRegion[upgradeTextureNames.length][][];
	public static TextureRegion hangTexture;
	private static float frameTime= 30f;
	public static TextureRegion[] stripTextures=new TextureRegion[3];
	/**
	 * Scale of the pulsing light texture, moved by pulseLight between 0.4 and just above 1.5;
	 * lightGrowing holds the current direction.
	 */
	private static float lightScale= 1;
	private static boolean lightGrowing= true;
	public static TextureRegion itemsTexture;
	private static float targetHeight= 650;
	private static float scrollVelocity=0;
	private static float contentSpan=0;
	private static float scrollSpeed=20;
	
	public StoreScreen(BaseScreen game) {
		super(game);
		paused= false;
		music= SoundManager.menuMusic;
		SoundManager.playMusic(music);
		// notEnoughCoins is static, so it is cleared here or a popup raised during an earlier
		// visit would show again.
		StoreScreen.notEnoughCoins= false;
		AchievementScreen.achievementPopup.reset();
	}
	
	/**
	 * resultCode is the coin amount: it is added to the balance, also counted into the spent
	 * total, and the spending achievement is rechecked.
	 */
	private static void awardCoins(int resultCode) {
		SaveData.earnCoins(resultCode);
		SaveData.addCoinsSpent(resultCode);
		AchievementScreen.unlockSpending();
	}
	
	// the product index set by the coin pack buttons decides the amount granted
	static void grantPendingCoins() {
		// Indices 1 to 6 grant 2000, 5000, 10000, 20000, 50000 and 100000 coins; any other index
		// grants nothing. productIndex is left unchanged, so every call grants again for the same
		// index.
		if (PaymentSdk.productIndex == 1)
			awardCoins(2000);
			
		if (PaymentSdk.productIndex == 2)
			awardCoins(5000);
			
		if (PaymentSdk.productIndex == 3)
			awardCoins(10000);
			
		if (PaymentSdk.productIndex == 4)
			awardCoins(20000);
			
		if (PaymentSdk.productIndex == 5)
			awardCoins(50000);
			
		if (PaymentSdk.productIndex == 6)
			awardCoins(100000);
	}
	
	/**
	 * Draws the balance in a bar that stretches with its digit count: a left cap at x 100, a
	 * middle piece sized to the text, a right cap after it, plus the two passed regions at fixed
	 * spots.
	 */
	private static void drawCoinBar(SpriteBatch spritebatch,
			TextureRegion[] regions) {
		String coinText= "" + SaveData.coins;
		spritebatch.draw(uiTextures[1], 100, 655);
		// Width is 25 plus one charWidth per digit, at least 100; with a charWidth of 20, a
		// 3-digit balance gives 85 and is raised to 100, while 6 digits give 145.
		float middleWidth= 25 + coinText.length()*GameAssets.charWidth;
		if (middleWidth < 100)
			middleWidth= 100;
		float middleX= uiTextures[1].getRegionWidth() + 100;
		spritebatch.draw(uiTextures[2], middleX, 655, middleWidth, uiTextures[2].getRegionHeight());
		GameAssets.drawDigits(spritebatch, middleX, 665, coinText);
		spritebatch.draw(uiTextures[3], middleX + middleWidth, 655);
		spritebatch.draw(GameAssets.moneyRegions[4], middleX + middleWidth - 20, 665);
		spritebatch.draw(uiTextures[0], 5, 660);
		spritebatch.draw(regions[0], 15, 673);
		spritebatch.draw(regions[1], 125, 692);
	}
	
	/**
	 * Draws the current view; each background band is drawn at x 0 and again through drawFlickX at
	 * x 240.
	 */
	public static void drawScreen() {
		batch.draw(backgroundTextures[1], 0, 40);
		batch.drawFlickX(backgroundTextures[1], 240f, 40);
		if (showingStore) {
			// Coin pack page: six buttons in two columns and three rows, each followed by its
			// price image.
			batch.draw(backgroundTextures[0], 0, 750);
			batch.drawFlickX(backgroundTextures[0], 240, 750);
			batch.draw(backgroundTextures[2], 0, 0);
			batch.drawFlickX(backgroundTextures[2], 240, 0);
			topLeftButton.render(batch);
			batch.draw(coinPack199Texture, 120f,440);
			topRightButton.render(batch);
			batch.draw(coinPack499Texture, 330f, 440);
			midLeftButton.render(batch);
			batch.draw(coinPack999Texture, 120f, 270);
			midRightButton.render(batch);
			batch.draw(coinPack1999Texture, 330f, 270);
			bottomLeftButton.render(batch);
			batch.draw(coinPack4999Texture, 120f,95);
			bottomRightButton.render(batch);
			batch.draw(coinPack9999Texture, 330f, 95);
			batch.draw(hangTexture, 0, 650);
			drawCoinBar(batch, bangTextures);
			pulseLight();
			// The light is scaled about the point (365, 710): its corner is the centre minus half
			// the scaled size, so it grows evenly on all sides.
			batch.draw(store2LightTexture, 365 - store2LightTexture.getRegionWidth()*lightScale/2, 710 - store2LightTexture.getRegionHeight()*lightScale/2, 
					store2LightTexture.getRegionWidth()*lightScale, store2LightTexture.getRegionHeight()*lightScale);
			batch.draw(store2Texture, 270, 675);
		} else {
			// Upgrade view: the scrolled content is drawn first and the top and bottom bands
			// afterwards, so content scrolled beneath a band is hidden by it.
			batch.draw(itemsTexture, 279, topY + scrollOffset);
			batch.draw(upgradesTexture, 68, secondRowY + scrollOffset);
			for (int i= 0; i<upgradeCards.length;i++)
				for (int j= 0; j<upgradeCards[i].length; j++)
					upgradeCards[i][j].draw(batch);	
			
			batch.draw(backgroundTextures[0], 0, 750);
			batch.drawFlickX(backgroundTextures[0], 240, 750);
			batch.draw(backgroundTextures[2], 0, 0);
			batch.drawFlickX(backgroundTextures[2], 240, 0);
			// The shortfall popup replaces the coin bar and store button and is drawn over
			// backgroundOverlay and the cards.
			if (notEnoughCoins) {
				backgroundOverlay.draw(batch);
				batch.draw(GameAssets.button1Region, 0, 300);
				batch.drawFlickX(GameAssets.button1Region, 0, 190);
				getCoinButton.render(batch);
				cancelButton.render(batch);
				batch.draw(hangTexture, 0, 620);
				font.draw(batch, "It is not enough!!!", 85, 705);
				font.draw(batch, "Do you want more?", 80, 675);
			} else {
				batch.draw(hangTexture, 0, 650);
				drawCoinBar(batch, bangTextures);
				pulseLight();
				batch.draw(storeLightTexture, 350 - storeLightTexture.getRegionWidth()*lightScale/2, 705 - storeLightTexture.getRegionHeight()*lightScale/2, 
						storeLightTexture.getRegionWidth()*lightScale, storeLightTexture.getRegionHeight()*lightScale);
				storeButton.render(batch);
			}
			
		}
		// Achievements are drawn last, so they cover either view.
		AchievementScreen.drawAchievements(batch, smoothedDelta);
	}
	
	public static void loadAssets() {
		// The listener is registered on every call, outside the assetsLoaded guard, and routes the
		// SDK's grantPendingCoins callback to this class's grantPendingCoins.
		PaymentSdk.setListener(new PaymentListener() {
			@Override
			public void grantPendingCoins() {
				StoreScreen.grantPendingCoins();
			}
		});
		// Everything below is built only once; later calls keep the existing textures, buttons and
		// card layout.
		if (!assetsLoaded) {
			GameAssets.loadStoreAtlas();
			coinPack199Texture= GameAssets.createRegion(GameAssets.storeAtlas, "199");
			coinPack499Texture= GameAssets.createRegion(GameAssets.storeAtlas, "499");
			coinPack999Texture= GameAssets.createRegion(GameAssets.storeAtlas, "999");
			coinPack1999Texture= GameAssets.createRegion(GameAssets.storeAtlas, "1999");
			coinPack4999Texture= GameAssets.createRegion(GameAssets.storeAtlas, "4999");
			coinPack9999Texture= GameAssets.createRegion(GameAssets.storeAtlas, "9999");
			store2Texture= GameAssets.createRegion(GameAssets.storeAtlas, "STORE 2");
			topLeftButton= new SpriteActor(65, 470, GameAssets.storeAtlas, "K1");
			topRightButton= new SpriteActor(275, 470, GameAssets.storeAtlas, "K2");
			midLeftButton= new SpriteActor(65, 300, GameAssets.storeAtlas, "K3");
			midRightButton= new SpriteActor(275, 300, GameAssets.storeAtlas, "K4");
			bottomLeftButton= new SpriteActor(65, 130, GameAssets.storeAtlas, "K5");
			bottomRightButton= new SpriteActor(275, 130, GameAssets.storeAtlas, "K6");
			storeButton = new SpriteActor(240, 675, GameAssets.storeAtlas, "STORE");
			storeLightTexture= GameAssets.createRegion(GameAssets.storeAtlas, "STORE_light");
			store2LightTexture= GameAssets.createRegion(GameAssets.storeAtlas, "STORE 2_light");
			topLeftButton.controller= new Coin2000Purchase();
			topRightButton.controller= new Coin5000Purchase();
			midLeftButton.controller= new SoundCoin10000();
			midRightButton.controller= new SoundCoin20000();
			bottomLeftButton.controller= new SoundCoin50000();
			bottomRightButton.controller= new SoundCoin100000();
			storeButton.controller= new ToggleSetting();
			
			uiTextures[0]= GameAssets.createRegion(GameAssets.storeAtlas, "BANG_BG");
			uiTextures[1]= GameAssets.createRegion(GameAssets.storeAtlas, "UI_SELECT_Moneyleft");
			uiTextures[2]= GameAssets.createRegion(GameAssets.storeAtlas, "UI_SELECT_Moneymiddle");
			uiTextures[3]= GameAssets.createRegion(GameAssets.storeAtlas, "UI_SELECT_Moneyright");
			
			bangTextures[0]= GameAssets.createRegion(GameAssets.storeAtlas, "BANG_BASKET");
			bangTextures[1]= GameAssets.createRegion(GameAssets.storeAtlas, "BANG_WHITE");
			
			backgroundTextures[0]= GameAssets.createRegion(GameAssets.storeAtlas, "BG_UP_half");
			backgroundTextures[1]= GameAssets.createRegion(GameAssets.storeAtlas, "BG_MIDDLE_half");
			backgroundTextures[2]= GameAssets.createRegion(GameAssets.storeAtlas, "BG_DOWN_half");
			hangTexture= GameAssets.createRegion(GameAssets.storeAtlas, "BG_Hang");
			
			stripTextures[0]= GameAssets.createRegion(GameAssets.storeAtlas, "Strips_UP");
			stripTextures[1]= GameAssets.createRegion(GameAssets.storeAtlas, "Strips_MID");
			stripTextures[2]= GameAssets.createRegion(GameAssets.storeAtlas, "Strips_DOWN");
			
			buyButtonTextures[0]= GameAssets.createRegion(GameAssets.storeAtlas, "BUTTON_BUY_COINS");
			buyButtonTextures[1]= GameAssets.createRegion(GameAssets.storeAtlas, "BUTTON_UPGRADES");
			
			cabinetTextures[0]= GameAssets.createRegion(GameAssets.storeAtlas, "Cabinet");
			cabinetTextures[1]= GameAssets.createRegion(GameAssets.storeAtlas, "Cabinet_2");
			
			levelTextures[0]= GameAssets.createRegion(GameAssets.storeAtlas, "level1");
			levelTextures[1]= GameAssets.createRegion(GameAssets.storeAtlas, "level2");
			levelTextures[2]= GameAssets.createRegion(GameAssets.storeAtlas, "level3");
			
			getCoinButton = new SpriteActor(240, 320, GameAssets.storeAtlas, "GET COIN");
			cancelButton = new SpriteActor(50, 210, GameAssets.storeAtlas, "CANCEL");
			getCoinButton.controller = new RestartTask();
			cancelButton.controller = new ClearFlagTask();
			itemsTexture = GameAssets.createRegion(GameAssets.storeAtlas, "ITEMS");
			for (int i= 0; i<upgradeTextureNames.length; i++) {
				upgradeTextures[i]= new TextureRegion[upgradeTextureNames[i].length][];
				for (int j= 0; j<upgradeTextureNames[i].length; j++) {
					upgradeTextures[i][j]= new TextureRegion[2];
					
					for (int k= 0; k< 2; k++) {
						upgradeTextures[i][j][k]= GameAssets.createRegion(GameAssets.storeAtlas, upgradeTextureNames[i][j][k]);
					}
				}
			}
			upgradesTexture= GameAssets.createRegion(GameAssets.storeAtlas, "UPGRADES");
			
			// cards are stacked downwards, the second section starts below its header
			float y= topY + 20;
			// Each card sits 130 pixels below the previous one, and section 1 gets a 50-pixel
			// header gap: starting from y 630, the single section 0 card lands at 500, secondRowY
			// at 450, and the three upgrade cards at 340, 210 and 80.
			for (int i= 0; i<upgradeCards.length; i++) {
				if (i==1) {
					secondRowY= y - 50;
					y= secondRowY + 20;
				}
				upgradeCards[i]= new MenuItemWidget[upgradeSections[i].length];
				for (int j= 0; j<upgradeCards[i].length; j++) {
					y-=130;
					upgradeCards[i][j]= new MenuItemWidget(y, i, upgradeSections[i][j]);
				}
			}
			
			numberTexture= GameAssets.createRegion(GameAssets.storeAtlas, "NUMBER");
			coinsTexture= GameAssets.createRegion(GameAssets.storeAtlas, "COINS");
			// With that layout contentSpan is 610 minus 80, so 530, and scrollLimit is 530 minus
			// 480, so 50.
			contentSpan= topY - y;
			scrollLimit= contentSpan - 480;
			scrollVelocity= 0;					
			// 250 times targetHeight over contentSpan: 250 times 650 over 530 is about 307.
			scrollSpeed = 250 * targetHeight/contentSpan;
			assetsLoaded= true;
		}
	}
	
	@Override
	public final void dispose() {
		// Saves the scroll offset and resets phase to 0, so the screen waits its two frames again
		// before drawing or taking input.
		SaveData.saveStoreDelta(StoreScreen.scrollOffset);
		phase= 0;
	}

	@Override
	public final void pause() {

	}

	@Override
	public final void resume() {

	}
	
	@Override
	public final void render(float delta) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		batch.begin();
		batch.draw(GameAssets.mainBackground, 0, 0);
		// Only phase 2 draws the store; in phases 0 and 1 a frame shows just the main background.
		switch (phase) {
			
			case 2:
				drawScreen();
			break;
		}
		batch.end();
	}
	
	public static void updateButtons() {
		// The popup takes all input: getCoinButton is polled first, and cancelButton only when
		// that call returns false.
		if (notEnoughCoins) {
			if (!getCoinButton.updateState()) {
				cancelButton.updateState();
			}
		} else if (showingStore) {
			// polling of the coin packs stops at the first touched one; the store button is always polled
			if (topLeftButton.updateState() || topRightButton.updateState() || midLeftButton.updateState()
					|| midRightButton.updateState() || bottomLeftButton.updateState() || !bottomRightButton.updateState()) {
			}
			storeButton.updateState();
		} else {
			// Upgrade view: each card refreshes its visibility, then the store button is polled.
			for (int i= 0; i<upgradeCards.length; i++) 
				for (int j= 0; j<upgradeCards[i].length; j++) 
					upgradeCards[i][j].updateVisibility();
			storeButton.updateState();
		}
	}
	
	private static void pulseLight() {
		// Grows the scale by smoothedDelta each call until it passes 1.5, then shrinks it until it
		// drops below 0.4. The top is not clamped, so 1.45 plus 0.1 stays at 1.55 for one frame,
		// while the bottom is pinned to 0.4 when the direction flips.
		if (lightGrowing)
			if ((lightScale+= smoothedDelta)>1.5f)
				lightGrowing= false;
			else;
		else
			if ((lightScale-= smoothedDelta)<0.4f)  {
				lightGrowing= true;
				lightScale= 0.4f;
			}
	}

	@Override
	public final void update(float delta) {
		// the screen becomes interactive two frames after it is shown
		switch (phase) {
			
			case 0:
				phase= 1;
			break;
			
			case 1:
				phase= 2;
			break;
			
			case 2:
				// Back first leaves the coin page for the upgrade list and only from the list
				// returns to the menu; updateButtons still runs in the same frame either way.
				if (BackKeyState.backUp) {
					if (showingStore)
						showingStore= false;
					else
						game.setScreen(new MenuScreen(game));
				}
				updateButtons();
			break;
		}
	}
}
