package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.Gdx;
import com.solnerix.gaphpd.RacingMotoActivity;
import com.solnerix.gaphpd.SignalCycle;
import com.solnerix.gaphpd.TrafficSpawner;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.effects.PowerUpAnimation;
import com.solnerix.gaphpd.screen.BaseScreen;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.SaveData;

/**
 * Splash screen that loads the game assets once, then moves to the menu after about 5 seconds.
 */
public final class LoadingScreen extends GameScreen {

	private boolean loaded = false;
	private float splashTime = 0.0f;
	long startTime = System.currentTimeMillis();
	
	public LoadingScreen(BaseScreen game) {
		super(game);
		// Set again here so the wait is measured from construction, not from field initialisation.
		startTime = System.currentTimeMillis();
		
		// Prepare ads.
		RacingMotoActivity.instance.prepareAds();
		
		// Unload any resources that may have been left.
		GameAssets.assetManager.clear();
		
		// Load the font for this screen.
		loadFont();
		paused = false;
		loaded = false;
		splashTime = 0.0f;
		
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void dispose() {
		RacingMotoActivity.instance.showAds();
		phase = 0;
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void render(float deltaTime) {}

	@Override
	public void update(float delta) {
		// After the first frame, time only grows by the frame delta.
		if (loaded) {	// All done.
			splashTime += delta;
		}
		else {	// Need to load all resources.
			// All loading runs synchronously in the first update call, so that frame can take a
			// long time.
			SaveData.loadAll();
			SoundManager.loadSounds();
			TrafficSpawner.meshesLoaded = false;
			TrafficSpawner.loadTextures();
			TrafficSpawner.init();
			GameAssets.loadMainAssets();
			SignalCycle.loaded = false;
			SignalCycle.loadShineTextures();
			AchievementScreen.loadTextures();
			StoreScreen.assetsLoaded = false;
			loaded = true;
			
			// Time already spent loading counts toward the 5-second wait; a load longer than 5 s
			// moves on right away.
			splashTime = (System.currentTimeMillis() - startTime) / 1000.0f;
		}
		
		// This is reached on every frame once splashTime passes 5 seconds, until the screen changes.
		if (splashTime > 5) {
			boolean adFree = SaveData.adFree;
			PowerUpAnimation.started = false;
			PowerUpAnimation.active = false;
			game.setScreen(new MenuScreen(game));
		}
	}
}
