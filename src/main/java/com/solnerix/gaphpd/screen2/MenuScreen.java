/*
 * Runs the main menu as a phase machine that it shares with the button listeners. update polls the
 * asset manager until the menu atlas is ready, builds the buttons, animations and listeners, then
 * slides the main buttons down while fading the small ones in. Next it waits for a tap, and once a
 * listener sets phase 3 it slides out and opens the screen chosen by nextScreen. render draws
 * phases 1 to 3 using the objects that phase 0 creates.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.elsadex.Popup;
import com.solnerix.gaphpd.BackKeyState;
import com.solnerix.gaphpd.SpriteActor;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.screen.BaseScreen;
import com.solnerix.gaphpd.sprite.AnimationPlayer;
import com.solnerix.gaphpd.sprite.XmlElement;
import com.solnerix.gaphpd.storage.GameAssets;
import com.renazzk.motoracing.playmoto.motocross.playmoto3D.R;

/** 
 * Main menu screen.
 */
public final class MenuScreen extends GameScreen {
	
	private SpriteActor playButton;
	private SpriteActor storeButton;
	private SpriteActor scoresButton;
	private SpriteActor optionButton;
	private SpriteActor rateButton;
	private SpriteActor moreButton;
	private AnimationPlayer roleIcon;
	private AnimationPlayer lightIcon;
	/**
	 * Buttons start shifted 267 up and slide down to 0; phase is the state: 0 load, 1 slide in, 2
	 * idle, 3 slide out.
	 */
	private float slideY = 267.0f;
	/**
	 * Grows by 10% per update, so the slide speeds up: from 267, slideY goes to 256, then 243.9,
	 * then 230.59.
	 */
	private float slideVelocity = 10.0f;
	/**
	 * Set by the listeners: 0 role select, 1 sound, 2 store, 3 achievements.
	 */
	int nextScreen = 0;
	private float timer = 0.0f;
	TextureAtlas atlas;
	/**
	 * When true, the next phase 2 update calls assetManager.update once; assetsReady then controls
	 * whether the light animation is drawn.
	 */
	private boolean pollPending = false;
	private boolean assetsReady = false;
	/**
	 * Grows through fadeSpeed, which rises 50% per update: 0.1, then 0.115, then 0.1375.
	 */
	float fadeAlpha = 0.1f;
	float fadeSpeed = 0.01f;
	
	public MenuScreen(BaseScreen game) {
		super(game);
		paused = true;
		GameAssets.loadMenuAtlas();
		// The previous screen's music is stopped here, and the menu music starts only when phase 0
		// finishes.
		SoundManager.stopMusic(music);
		music = SoundManager.menuMusic;
		GameAssets.titleSprite.reset();
		GameAssets.loadShine();
	}

	@Override
	public void dispose() {
		// Resets the shared phase and unloads the menu asset.
		phase = 0;
		GameAssets.unloadAsset("menu");
	}

	@Override
	public void pause() { }

	@Override
	public void resume() {	}

	@Override
	public void render(float deltaTime) {
		// This is the drawing pass and is driven by phase; buttons only exist from phase 1 onward,
		// so phase 0 draws only the background.
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		batch.begin();
		batch.draw(GameAssets.mainBackground, 0, 0);
		
		switch (phase) {

		case 1:
			GameAssets.titleSprite.render(batch, deltaTime);
			playButton.renderShifted(batch, slideY + 10);
			optionButton.renderShifted(batch, slideY + 40);
			storeButton.renderShifted(batch, slideY + 55);
			scoresButton.renderScaled(batch, fadeAlpha);
			rateButton.renderScaled(batch, fadeAlpha);
			moreButton.renderScaled(batch, fadeAlpha);
			roleIcon.render(batch, deltaTime);
			break;
		case 2:
			if (assetsReady) {
				lightIcon.render(batch, deltaTime);
			}
			GameAssets.titleSprite.render(batch, deltaTime);
			playButton.renderShifted(batch, 10.0f);
			optionButton.renderShifted(batch, 40.0f);
			storeButton.renderShifted(batch, 55.0f);
			
			scoresButton.render(batch);
			rateButton.render(batch);
			moreButton.render(batch);
			roleIcon.render(batch, deltaTime);
			break;
		case 3:
			batch.setColor(1.0f, 1.0f, 1.0f, fadeAlpha);
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

			playButton.renderShifted(batch, slideY + 10);
			optionButton.renderShifted(batch, slideY + 40);
			storeButton.renderShifted(batch, slideY + 55);
			scoresButton.renderScaled(batch, fadeAlpha);
			rateButton.renderScaled(batch, fadeAlpha);
			moreButton.renderScaled(batch, fadeAlpha);
			break;
		}
		batch.end();
	}

	@Override
	public void update(float delta) {
		
		boolean anyPressed = false;
		
		switch (phase) {
		case 0:	// Load all required assets.
			timer += Gdx.graphics.getDeltaTime();
			
			// Returns true once every queued load has finished; until then phase stays 0 and
			// render draws only the background.
			if (GameAssets.assetManager.update()) {
				atlas = GameAssets.loadAtlas("menu");
				playButton = new SpriteActor(-10, 445, atlas, "Main Interface_Button_PLAY");
				optionButton = new SpriteActor(-10, 368, atlas, "Main Interface_Button_OPTION");
				storeButton = new SpriteActor(-5, 291, atlas, "Main Interface_Button_STORE");
				scoresButton = new SpriteActor(113, 122, atlas, "GTA_Button_Scores");
				rateButton = new SpriteActor(207, 122, atlas, "GTA_Button_Rate");
				moreButton = new SpriteActor(19, 120, atlas, "GTA_Button_More");
				roleIcon = new AnimationPlayer(XmlElement.getCached(R.drawable.actions_role), atlas, new Vector2(245, 99), true);
				roleIcon.start();
				lightIcon = new AnimationPlayer(XmlElement.getCached(R.drawable.light), atlas, new Vector2(-350, 30), true);
				lightIcon.start();
				
				// Each listener holds this screen so it can set nextScreen and phase.
				playButton.controller = new PlayButtonListener(this);
				optionButton.controller = new OptionButtonListener(this);
				storeButton.controller = new StoreButtonListener(this);
				scoresButton.controller = new ScoresButtonListener(this);
				moreButton.controller = new MoreButtonListener(this);
				rateButton.controller = new RateButtonListener(this);
				
				phase = 1;
				SoundManager.playMusic(music);
				pollPending = true;
				timer = 0.0f;
			}
			break;
		case 1:	// Slide in.
			slideVelocity += 0.1f * slideVelocity;
			slideY -= slideVelocity;
			if (slideY < 0) {
				slideY = 0;
			}
			
			fadeSpeed += 0.5f * fadeSpeed;
			fadeAlpha += fadeSpeed;
			if (fadeAlpha > 1) {
				fadeAlpha = 1;
			}

			// Both values are clamped to exactly 0 and 1, so these equality checks can succeed. If
			// the title is still animating, the speeds reset while the values stay at their
			// limits, and the check repeats every update.
			if ((fadeAlpha == 1)&&(slideY == 0)) {
				if (GameAssets.titleSprite.isFinished()) {
					phase = 2;
					pollPending = true;
				}
				else {
					fadeSpeed = 0.01f;
					slideVelocity = 10.0f;
				}
			}
			break;
		case 2:	// Waiting for user tap.
			// Update buttons.
			if (BackKeyState.backUp) {
				Popup.startPromptTask();
				anyPressed = true;
			}
			else {
				// The chain stops at the first button whose updateState returns true, in the order
				// play, store, option, scores, rate, more, so at most one button reacts per
				// update.
				anyPressed = playButton.updateState() ? true : storeButton.updateState() ? true : optionButton.updateState() ? true : scoresButton.updateState() ? true : rateButton.updateState() ? true : moreButton.updateState() ? true : false;
			}
			// A frame with a press skips the asset polling below.
			if (anyPressed) return;
			
			if (assetsReady == false) {
				if (pollPending) {
					assetsReady = GameAssets.assetManager.update();
					pollPending = false;
					timer = 0.0f;
				}
				else {
					timer += 1.0f;
					// The timer counts whole steps from 0, so the float comparison reaches 75
					// exactly: one poll, then 75 updates of waiting before the next one.
					if (timer == 75) {
						pollPending = true;
					}
				}
			}
			break;
		case 3:	// Slide out to next screen.
			slideVelocity += 0.1f * slideVelocity;
			slideY += slideVelocity;
			// Passing 279 snaps slideY to 270, the value the exit check needs; a value between 270
			// and 279 is left as is and keeps growing.
			if (slideY > 279) {
				slideY = 270;
			}
			
			fadeSpeed += 0.5f * fadeSpeed;
			fadeAlpha -= fadeSpeed;
			// Clamped to exactly 0.01 to match the exit check below.
			if (fadeAlpha < 0.01f) {
				fadeAlpha = 0.01f;
			}

			// Any nextScreen outside 0 to 3 leaves the menu in phase 3 with no screen change.
			if ((slideY == 270) && (fadeAlpha == 0.01f)) {
				switch (nextScreen) {
				case 0:
					game.setScreen(new RoleSelectScreen(game));
					break;
				case 1:
					game.setScreen(new SoundScreen(game));
					break;
				case 2:
					game.setScreen(new StoreScreen(game));
					break;
				case 3:
					game.setScreen(new AchievementScreen(game));
					break;
				default:
					break;
				}
			}
			break;
		}
	}
}
