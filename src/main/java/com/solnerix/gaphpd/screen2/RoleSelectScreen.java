/*
 * Character and motorbike select screen built on GameScreen. The constructor calls the asset
 * loaders and fills the slot ring around LevelData.selectedMoto. update() builds atlases and
 * regions in phase 0 and runs the fade and slide-in in phase 1. In phase 2 it handles the buttons,
 * the store overlay, the pulsing lock and the RoleCarousel. The carousel calls rotateSlots to
 * change the selection and sets moving, which updateSlide reads to move the role picture off to
 * the right and back. The button listeners read unlockCosts and set storeOpen, and render() picks
 * what to draw from phase and storeOpen.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.solnerix.gaphpd.BackKeyState;
import com.solnerix.gaphpd.SpriteActor;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.screen.BaseScreen;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.LevelData;
import com.solnerix.gaphpd.storage.SaveData;

/**
 * Character select screen: update() advances phase, a three-step state (0 loading, 1 fade-in, 2
 * interactive) and render() draws the matching phase.
 */
public final class RoleSelectScreen extends GameScreen
{
	private TextureRegion skillLabel;
	private SpriteActor backButton;
	private SpriteActor unlockButton;
	private SpriteActor playButton;
	private TextureRegion lockTexture;
	private TextureRegion lockIcon;
	/**
	 * Per-character images indexed by motorbike number 0 to 3, filled in update() phase 0.
	 */
	private TextureRegion[] skillIcons = new TextureRegion[4];
	private TextureRegion[] motoIcons = new TextureRegion[4];
	private TextureRegion[] roleIcons = new TextureRegion[4];
	private TextureRegion[] roleNames = new TextureRegion[4];
	private TextureRegion[] roleWords = new TextureRegion[4];
	/**
	 * Two HUD icons passed to GameAssets.drawHud in phase 2.
	 */
	private TextureRegion[] moneyIcons = new TextureRegion[2];
	TextureAtlas atlasOne;
	TextureAtlas atlasTwo;
	/**
	 * Characters shown in the left, centre and right card, kept by rotateSlots as selected - 1,
	 * selected and selected + 1, each modulo 4.
	 */
	private int[] slotIndices = new int[3];
	/**
	 * Carousel touch area covering the full 480 width and y from 280 to 740.
	 */
	private Rectangle bounds = new Rectangle(0, 280, 480, 460);
	/**
	 * Declared after bounds, so the carousel copies a rectangle that is already set.
	 */
	private RoleCarousel carousel = new RoleCarousel(this, bounds);
	private boolean showRole = true;
	private final int slotLeft = 0;
	private final int slotCenter = 1;
	private final int slotRight = 2;
	// 0 = still, 1 = sliding out, 2 = sliding back in
	private int slideState = 0;
	/**
	 * The x where the role picture rests; updateSlide snaps to it when the picture slides back.
	 */
	private final float restX = 250;
	private float roleX = restX;
	/**
	 * Set by RoleCarousel while a drag or settle is in progress; updateSlide reads it.
	 */
	boolean moving = false;
	/**
	 * Each slide starts at 20 px per frame and speeds up from there.
	 */
	private float slideStartSpeed = 20;
	private float slideVelocity = slideStartSpeed;
	/**
	 * Lock pulse factor that swings between 0.8 and 1.1 in phase 2.
	 */
	private float scale = 1.0f;
	/**
	 * Fade progress from 0 to 1 in phase 1, driven by a growing fadeSpeed.
	 */
	private float fadeProgress = 0;
	private float fadeSpeed = 0.01f;
	/**
	 * While true, phase 2 updates and draws the store in place of this screen.
	 */
	boolean storeOpen = false;
	/**
	 * Coins needed for each character; character 0 costs nothing.
	 */
	int[] unlockCosts = new int[] { 0, 5000, 8000, 10000 };
	/**
	 * These shift the role picture along x in drawRole; roleOffsetsY sets its y as value + 200.
	 */
	int[] roleOffsetsX = new int[] { 0, -15, -30, -70 };
	int[] roleOffsetsY = new int[] { 40, 40, 40, 50 };
	/**
	 * Adds seconds in phase 0 and counts frames between asset polls in phase 2.
	 */
	private float stateTimer = 0f;
    private boolean pollPending = false;
    private boolean assetsReady = false;
	private boolean scaleUp = true;

	public RoleSelectScreen(final BaseScreen game)
	{
		super(game);
		
		GameScreen.paused = true;
		GameAssets.loadSoundAtlases();
		GameAssets.loadCutsceneAssets();
		// An offset of 0 keeps the selection and only fills slotIndices.
		rotateSlots(0);
		showRole = true;
		// Starts the picture off screen at x 500 in the slide-back state, so it slides in to 250
		// during phase 1.
		slideState = 2;
		roleX = 500;
		moving = false;
		slideVelocity = slideStartSpeed;
		SoundManager.playMusic(music);
	}

	private void drawRole()
	{
		if (showRole)
		{
			// Position comes from the selected character's offsets; e.g. character 3 at rest draws
			// at x 180, y 250.
			batch.draw(roleIcons[LevelData.selectedMoto], roleX
					+ roleOffsetsX[LevelData.selectedMoto], roleOffsetsY[LevelData.selectedMoto] + 200);
		}
	}

	/**
	 * Velocity grows by 10 * delta per frame and resets to 20 on each state change. State 1 pushes
	 * the picture right and parks it hidden past x 480, and state 2 pulls it left to restX.
	 */
	private void updateSlide(float delta)
	{

		switch (slideState)
		{

		case 0:
			if (moving)
			{
				slideState = 1;
				slideVelocity = slideStartSpeed;
			}
			break;

		case 1:
			if (roleX > 480)
			{
				showRole = false;
				slideVelocity = slideStartSpeed;
			}
			else
			{
				slideVelocity += 10 * delta;
				roleX += slideVelocity;
			}
			// Once the carousel settles, the picture is shown again and slides back from wherever
			// it stopped.
			if (!moving)
			{
				showRole = true;
				slideState = 2;
			}
			break;

		case 2:
			if (moving)
			{
				slideState = 1;
				slideVelocity = slideStartSpeed;
			}
			else
			{
				// Snapping corrects the overshoot of the last step; e.g. 262 minus a 20 px step
				// gives 242, which is set to 250.
				if (roleX < restX)
				{
					roleX = restX;
					slideState = 0;
					slideVelocity = slideStartSpeed;
				}
				else
				{
					slideVelocity += 10 * delta;
					roleX -= slideVelocity;
				}
			}
			break;

		default:
			break;
		}
	}

	void rotateSlots(int offset)
	{
		// Adding 4 before the modulo keeps the index non-negative for the offsets -1, 0 and 1 that
		// are passed in. Selected 0 with offset 1 gives (0 + 4 - 1) % 4 = 3, and offset -1 from 3
		// gives 8 % 4 = 0.
		LevelData.selectedMoto = (LevelData.selectedMoto + 4 - offset) % 4;
		slotIndices[slotCenter] = LevelData.selectedMoto;
		slotIndices[slotLeft] = (LevelData.selectedMoto + 4 - 1) % 4;
		slotIndices[slotRight] = (LevelData.selectedMoto + 1) % 4;
	}

	/**
	 * Draws in three passes, so every card cover lies under all the icons and text and the lock
	 * overlays lie on top. Each x adds slotOffsets[i] and carousel.offset, so all parts of a card
	 * move together.
	 */
	private void drawSlots()
	{
		int i;
		for (i = 0; i < slotIndices.length; i++)
		{
			batch.draw(GameAssets.coverRegion, 60 + 0 + carousel.slotOffsets[i] + carousel.offset, 243, 360, 490);
		}
		for (i = 0; i < slotIndices.length; i++)
		{

			batch.draw(motoIcons[slotIndices[i]], 90 + 0 + carousel.slotOffsets[i] + carousel.offset, 285);
			batch.draw(roleWords[slotIndices[i]], 100 + 0 + carousel.slotOffsets[i] + carousel.offset, 315);
			batch.draw(roleNames[slotIndices[i]], 170 + 0 + carousel.slotOffsets[i] + carousel.offset, 260);
		}
		for (i = 0; i < slotIndices.length; i++)
		{
			if (!SaveData.unlocked[slotIndices[i]])
			{
				batch.draw(lockIcon, 75 + 0 + carousel.slotOffsets[i] + carousel.offset, 265, 330, 460);
				// Scales the lock about its centre: x centres the scaled width in 480 px and y
				// drops by half the added height. E.g. width 100 at scale 1.1 gives x 185 plus the
				// slot shift.
				batch.draw(
						lockTexture,
						(480 - lockTexture.getRegionWidth() * scale) / 2 + 0 + carousel.slotOffsets[i] + carousel.offset,
						447 - ((scale - 1) * lockTexture.getRegionHeight() / 2),
						lockTexture.getRegionWidth() * scale,
						lockTexture.getRegionHeight() * scale);
				batch.draw(GameAssets.moneyRegions[4], 90 + 0 + carousel.slotOffsets[i]
						+ carousel.offset, 550);
				GameAssets.drawDigits(batch, 120 + 0 + carousel.slotOffsets[i] + carousel.offset, 550, ""
						+ unlockCosts[slotIndices[i]]);
			}
			batch.draw(skillLabel, 90 + 0 + carousel.slotOffsets[i] + carousel.offset, 600);
			batch.draw(skillIcons[slotIndices[i]], 100 + 0 + carousel.slotOffsets[i] + carousel.offset,
					580);
		}

		// The centre character's unlocked flag chooses between the play and unlock buttons.
		if (SaveData.unlocked[LevelData.selectedMoto])
		{
			playButton.render(batch);
		}
		else
		{
			unlockButton.render(batch);
		}
	}

	@Override
	public void dispose()
	{
		// Assets s1 and s2 are unloaded here and loaded again in update() phase 0 once the asset
		// manager is done. Pending puts (choice, unlock, coins) are committed first, or loadAll
		// would read the old values back.
		SaveData.preferences.flush();
		SaveData.loadAll();
		GameAssets.unloadAsset("s1");
		GameAssets.unloadAsset("s2");
		phase = 0;
	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	@Override
	public void update(final float delta)
	{
		switch (phase)
		{
		case 0:
			stateTimer += Gdx.graphics.getDeltaTime();
			// The asset manager advances once per frame; when it reports done, the atlases are
			// read, the buttons and regions are built and phase 1 starts.
			if (GameAssets.assetManager.update())
			{
				loadFont();
				GameAssets.loadCarAssets();
				atlasOne = GameAssets.loadAtlas("s1");
				atlasTwo = GameAssets.loadAtlas("s2");
				backButton = new SpriteActor(165, 130, atlasTwo, "UI_SELECT_BUTTON_BACK");
				unlockButton = new SpriteActor(260, 210, atlasTwo, "UI_SELECT_BUTTON_UNLOCK");
				playButton = new SpriteActor(285, 210, atlasTwo, "UI_SELECT_BUTTON_PLAY");
				backButton.controller = new BackButtonListener(this);
				unlockButton.controller = new UnlockButtonListener(this);
				playButton.controller = new PlayButtonListener2(this);

				lockTexture = GameAssets.createRegion(atlasTwo, "lock");
				lockIcon = GameAssets.createRegion(atlasOne, "UI_SELECT_LOCK");
				skillLabel = GameAssets.createRegion(atlasTwo, "SKILL");
				moneyIcons[0] = GameAssets.createRegion(atlasTwo, "UI_SELECT_Money3");
				moneyIcons[1] = GameAssets.createRegion(atlasTwo, "BANG_RED");

				// Characters 0 and 1 both show the ACCELERATE skill image.
				skillIcons[0] = GameAssets.createRegion(atlasTwo, "ACCELERATE");
				skillIcons[1] = GameAssets.createRegion(atlasTwo, "ACCELERATE");
				skillIcons[2] = GameAssets.createRegion(atlasTwo, "BRAKES");
				skillIcons[3] = GameAssets.createRegion(atlasTwo, "WHEELIE");

				motoIcons[0] = GameAssets.createRegion(atlasTwo, "UI_SELECT_MOTO1");
				motoIcons[1] = GameAssets.createRegion(atlasTwo, "UI_SELECT_MOTO2");
				motoIcons[2] = GameAssets.createRegion(atlasTwo, "UI_SELECT_MOTO3");
				motoIcons[3] = GameAssets.createRegion(atlasOne, "UI_SELECT_MOTO4");

				roleIcons[0] = GameAssets.createRegion(atlasTwo, "UI_SELECT_ROLE1");
				roleIcons[1] = GameAssets.createRegion(atlasTwo, "UI_SELECT_ROLE2");
				roleIcons[2] = GameAssets.createRegion(atlasTwo, "UI_SELECT_ROLE3");
				roleIcons[3] = GameAssets.createRegion(atlasOne, "UI_SELECT_ROLE4");

				roleNames[0] = GameAssets.createRegion(atlasTwo, "Gad");
				roleNames[1] = GameAssets.createRegion(atlasTwo, "Moggie");
				roleNames[2] = GameAssets.createRegion(atlasTwo, "Fatmir");
				roleNames[3] = GameAssets.createRegion(atlasTwo, "Olzthe");

				roleWords[0] = GameAssets.createRegion(atlasTwo, "ROLE1_Words");
				roleWords[1] = GameAssets.createRegion(atlasTwo, "ROLE2_Words");
				roleWords[2] = GameAssets.createRegion(atlasTwo, "ROLE3_Words");
				roleWords[3] = GameAssets.createRegion(atlasTwo, "ROLE4_Words");
				phase = 1;
			}
			break;
		case 1:
			updateSlide(delta);
			if (fadeProgress < 1.0f)
			{
				// fadeSpeed starts at 0.01 and grows by 5 * delta of itself each frame, so the
				// fade speeds up.
				fadeSpeed += 5 * fadeSpeed * delta;
				fadeProgress += fadeSpeed;
			}
			else
			{
				// Clamping sets exactly 1, which the phase check below needs.
				fadeProgress = 1.0f;
			}
			// Phase 2 waits for both the finished fade and the picture resting at restX.
			if (slideState == 0 && fadeProgress == 1.0f)
			{
				phase = 2;
				storeOpen = false;
				stateTimer = 0;
			}
			break;
		case 2:
			if (!assetsReady)
			{
                // Polls the asset manager once every 75 frames; after it reports done, assetsReady
                // stops further polls.
                if (pollPending)
                {
                    assetsReady = GameAssets.assetManager.update();
                    pollPending = false;
                    stateTimer = 0;
                }
                else
                {
                    stateTimer++;
                    if (stateTimer == 75)
                    {
                        pollPending = true;
                    }
                }
			}
			// With the store open, only its buttons and the back key are handled, and break skips
			// the slide, the pulse and the carousel.
			if (storeOpen)
			{
				StoreScreen.updateButtons();
				if (BackKeyState.backUp)
				{
					storeOpen = false;
					GameScreen.paused = true;
				}
				break;
			}
			else
			{
				if (BackKeyState.backUp)
				{
					// The back key outside the store returns to the menu.
					game.setScreen(new MenuScreen(game));
				}
				else
				{
					backButton.updateState();
					// Only the button that drawSlots shows receives input.
					if (SaveData.unlocked[LevelData.selectedMoto])
					{
						playButton.updateState();
					}
					else
					{
						unlockButton.updateState();
					}
				}
			}
			updateSlide(delta);
			// Scale moves 0.2 per second up to 1.1, then down to 0.8 and back, and is clamped at
			// each bound.
			if (scaleUp)
			{
				if (scale < 1.1f)
				{
					scale += 0.2f * delta;
				}
				else
				{
					scale = 1.1f;
					scaleUp = false;
				}
			}
			else
			{
				if (scale > 0.8f)
				{
					scale -= 0.2f * delta;
				}
				else
				{
					scale = 0.8f;
					scaleUp = true;
				}
			}
			// The carousel reads the same touch state as the buttons this frame.
			carousel.update(delta);
			break;

		}
	}

	@Override
	public void render(float delta)
	{
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		batch.begin();
		batch.draw(GameAssets.mainBackground, 0, 0);
		switch (phase)
		{
		case 0:
			GameAssets.loadingSprite.render(batch, delta);
			break;
		case 1:
			// Cards fade from half to full alpha; a fade of 0.4 gives 0.7, and the cap covers the
			// one frame where fadeProgress passes 1.
			float alpha = 0.5f + fadeProgress / 2;
			batch.setColor(1, 1, 1, alpha > 1 ? 1 : alpha);
			drawSlots();
			// The colour is reset so the role picture and buttons draw opaque.
			batch.setColor(1, 1, 1, 1);
			drawRole();
			// The strip grows with the fade while its x shrinks from full width to 0, so it slides
			// in from the right. E.g. width 200 at fade 0.5 draws 100 wide at x 100.
			batch.draw(GameAssets.button2Region, (1 - fadeProgress) * GameAssets.button2Region.getRegionWidth(), 80,
					GameAssets.button2Region.getRegionWidth() * fadeProgress, GameAssets.button2Region.getRegionHeight()
							* fadeProgress);
			// The second strip grows out from the left edge at y 185; phase 2 draws it at y 180.
			batch.draw(GameAssets.button1Region, 0, 185, GameAssets.button1Region.getRegionWidth() * fadeProgress,
					GameAssets.button1Region.getRegionHeight() * fadeProgress);
			break;
		case 2:
			if (storeOpen)
			{
				StoreScreen.drawScreen();
			}
			else
			{
				drawSlots();
				drawRole();
				batch.draw(GameAssets.button2Region, 0, 80);
				batch.draw(GameAssets.button1Region, 0, 180);
				GameAssets.drawTree(batch);
				GameAssets.drawHud(batch, moneyIcons);
				backButton.render(batch);
				if (SaveData.unlocked[LevelData.selectedMoto])
				{
					playButton.render(batch);
				}
				else
				{
					unlockButton.render(batch);
				}
				// Effects draw last, on top of the screen.
				Effects.render(batch, delta);
                
			}
			break;

		}
		batch.end();

	}
}
