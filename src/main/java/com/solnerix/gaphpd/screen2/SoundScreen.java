/*
 * Settings screen with two toggles, one for sound effects and one for music. update waits for the
 * asset manager, builds the toggle regions and both SwitchableSprite toggles from the common
 * atlas, spends one update in phase 1, then handles back and toggle input in phase 2. render draws
 * the cover and toggles only in phase 2. Toggle changes go straight to SoundManager, and dispose
 * saves them.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solnerix.gaphpd.BackKeyState;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.screen.BaseScreen;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.SaveData;

/**
 * Sound and music settings screen; phase is the state: 0 loading, 1 one idle frame, 2 input.
 */
public final class SoundScreen extends GameScreen {
	
	/**
	 * Looked up in the common atlas during loading and stored at the same indices in
	 * toggleRegions.
	 */
	private String[] toggleNames = new String[] {"OPEN","CLOSE", "OPEN_2", "CLOSE_2"};
	private TextureAtlas atlas;
	private TextureRegion soundLabel;
	private TextureRegion musicLabel;
	private TextureRegion[] bangIcons = new TextureRegion[2];
	private SwitchableSprite soundToggle;
	private SwitchableSprite musicToggle;
	
	TextureRegion[] toggleRegions = new TextureRegion[4];

	public SoundScreen(BaseScreen game) {
		super(game);
		music = SoundManager.menuMusic;
		// Menu music starts at construction, before any assets have finished loading.
		SoundManager.playMusic(music);
	}

	@Override
	public void dispose() {
		// Resets the shared phase so the next use of a screen starts from loading.
		phase = 0;
		// Saves the current settings each time the screen is left, after any toggle changes.
		SaveData.saveSoundSettings();
	}

	@Override
	public void pause() { }

	@Override
	public void resume() { }

	@Override
	public void render(float deltaTime) {
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		batch.begin();
		
		batch.draw(GameAssets.mainBackground, 0, 0);
		
		// Toggles exist only after loading, so nothing but the background is drawn before phase 2.
		switch (phase) {
			case 2:
				// Draw the cover.
				batch.draw(GameAssets.coverRegion, 29, 128, 427, 593);
	
				// Draw the toggles.
				soundToggle.draw(batch);
				musicToggle.draw(batch);
			break;
			default:	// 0 and 1.
			break;
		}
		
		batch.end();
	}

	@Override
	public void update(float delta) {
		switch (phase) {
		
		case 0:	// Load assets.
			// Returns true once every queued load has finished; until then the screen stays in
			// phase 0.
			if (GameAssets.assetManager.update()) {
				atlas = GameAssets.commonAtlas;
				
				// Grab regions that will be used.
				toggleRegions[0] = GameAssets.createRegion(atlas, toggleNames[0]);
				toggleRegions[1] = GameAssets.createRegion(atlas, toggleNames[1]);
				toggleRegions[2] = GameAssets.createRegion(atlas, toggleNames[2]);
				toggleRegions[3] = GameAssets.createRegion(atlas, toggleNames[3]);
				
				soundLabel = GameAssets.createRegion(atlas, "sound");
				// The toggles sit at y 280 and 480, each starting from SoundManager's current
				// setting.
				soundToggle = new SwitchableSprite(this, soundLabel, 280, SoundManager.isSoundEnabled());

				musicLabel = GameAssets.createRegion(atlas, "MUSIC");
				musicToggle = new SwitchableSprite(this, musicLabel, 480, SoundManager.isMusicEnabled());

				bangIcons[0] = GameAssets.createRegion(atlas, "BANG_TOOL");
				bangIcons[1] = GameAssets.createRegion(atlas, "BANG_Green");

				// Phase 1 adds one extra update between loading and reading input.
				phase = 1;
			}
			break;
			
		case 1:
			phase = 2;
			break;
			
		case 2:	// Handle user input.
			// Back returns to the menu, and the break skips the toggle checks for this update.
			if (BackKeyState.backUp) {
				game.setScreen(new MenuScreen(game));
				break;
			}
			
			// Only one toggle is handled per update; a sound change skips the music check until
			// the next update.
			if (soundToggle.updateState()) {
				SoundManager.setSoundEnabled(soundToggle.on);
				break;
			}
			
			if (musicToggle.updateState()) {
				SoundManager.setMusicEnabled(musicToggle.on);
				// Reads the setting back after storing it, then starts or stops the current music
				// to match.
				if (SoundManager.isMusicEnabled()) {
					SoundManager.playMusic(music);
				}
				else {
					SoundManager.stopMusic(music);
				}
				break;
			}
			break;
		}
	}
}
