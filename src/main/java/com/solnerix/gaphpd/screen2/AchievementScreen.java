/*
 * Shows a menu screen that switches between a high-score table and a scrolling list of achievement
 * rows. It also holds the static achievement state that gameplay checks. Each unlock method tests
 * its condition and then calls unlockAchievement, which sets the flag, saves it, pays the reward
 * and rechecks the coin-balance achievements. Each of them returns the coins granted. update()
 * loads regions over several frames before render() draws anything. In the interactive phase,
 * update() drives the toggle button, the back key, and the drag-and-ease scroll state machine
 * whose scrollY every row adds to its y.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solnerix.gaphpd.BackKeyState;
import com.solnerix.gaphpd.FlipSprite;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.screen.BaseScreen;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.SaveData;

public final class AchievementScreen extends GameScreen {
	private TextureRegion characterLabel;
	private TextureRegion distanceLabel;
	private TextureRegion headerLine;
	private TextureRegion rowLine;
	private TextureRegion rankLabel;
	private TextureRegion scoreLabel;
	private FlipSprite viewToggle;
	/**
	 * Index 0 holds BANG and index 1 holds BANG_Green; both are passed together to
	 * GameAssets.drawHud.
	 */
	private TextureRegion[] bangRegions = new TextureRegion[2];
	/**
	 * Holds regions named "0" through "10". The table draws entry j+1 as the rank, so at most ten
	 * high-score rows can show a digit.
	 */
	private TextureRegion[] digitRegions = new TextureRegion[11];
	/**
	 * These are static so AchievementItem can read them without a reference. loadTextures() fills
	 * the frame and badge regions, while update() fills atlas and lockedRegion.
	 */
	static TextureRegion frameRegion;
	static TextureRegion frameHighlightRegion;
	static TextureRegion unlockedRegion;
	static TextureAtlas atlas;
	static TextureRegion lockedRegion;
	/**
	 * Holds the top, middle and bottom pieces of the scrollbar thumb. The middle piece is
	 * stretched to thumbHeight.
	 */
	private static TextureRegion[] stripRegions = new TextureRegion[3];
	/**
	 * Indexed by achievement id. In this class only unlockAchievement sets entries, and every
	 * unlock method reads them so each reward is paid once.
	 */
	public static final boolean[] unlocked = new boolean[32];
	public static final String achievementTitles[] = { "Fledgling",
			"Fucking God", "New Star", "Road Hero", "Fare Forth",
			"Unstoppable", "Practice", "Hundred Fights", "Must Try",
			"Play Safer", "One by One", "What This", "Good Luck", "By the Way",
			"Born Nimble", "Yo ho!", "Just wow!", "Mew Mew", "Cat Walk",
			"Gentle Hold", "Muscle Pump", "Gad's God", "Nine Lives",
			"Coke Alert", "Pennies!!!", "Got Partner", "Investment",
			"Mini Sweet", "Perfect Field", "Saving", "Monopoly Man",
			"Spending" };
	private static final String[] badgeNames = { "Achievements1",
			"Achievements2", "Achievements3", "Achievements4" };
	/**
	 * Holds one region per badge name, filled by loadTextures(). A row picks from it by its Stat's
	 * badgeIndex.
	 */
	static TextureRegion[] badgeRegions = new TextureRegion[badgeNames.length];
	/**
	 * An entry's position is its achievement id, used by unlocked, progress, the popup and the
	 * unlock methods. Counts read from SaveData here are taken once, when the class is
	 * initialized.
	 */
	static Stat[] achievements = { new Stat("Fledgling", 1, "Finish one game.",
			50, 0, 0), new Stat("Crash", 1, "Crash before overtaking.", 50, 0,
			0), new Stat("New Star", 1, "Score 3000 in one game.", 100, 0, 0),
			new Stat("Road Hero", 1, "Score 30000 in one game.", 200, 0, 0),
			new Stat("Fare Forth", 1, "Run 5 Km in one game.", 100, 0, 0),
			new Stat("Unstoppable", 1, "Run 50 Km in total.", 200, 50,
					(int) (SaveData.totalLength / 1000.0F)),
			new Stat("Practice", 1, "Finish 20 games.", 200, 20,
					SaveData.playTimes[0] + SaveData.playTimes[1]
							+ SaveData.playTimes[2]),
			new Stat(
					"Hundred Fights",
					1,
					"Finish 100 games.",
					400,
					100,
					SaveData.playTimes[0] + SaveData.playTimes[1]
							+ SaveData.playTimes[2]),
			new Stat("Must Try", 2, "Use first one-off item.", 50, 0, 0),
			new Stat("Play Safer", 2, "Use 5 total one-off items.", 200,
					5, SaveData.propOneCount), new Stat("One by One", 2,
					"Use 20 total one-off     items.", 500, 20,
					SaveData.propOneCount), new Stat("What This", 2,
					"Pick up some item first  time.", 50, 0, 0), new Stat(
					"Good Luck", 2, "Get 3 kinds of items in  one game.", 200,
					0, 0), new Stat("By the Way", 2,
					"Pick up 10 total items.", 150, 10,
					SaveData.propPickUpCount), new Stat("Born Nimble", 2,
					"Pick up 50 total items.", 500, 50,
					SaveData.propPickUpCount),
			new Stat("Yo ho!", 3, "Pop Gad's wheelie for 10s.", 100, 0, 0),
			new Stat("Just wow!", 3, "Pop Gad's wheelie for 30s.", 500, 0, 0),
			new Stat("Mew Mew", 3, "Keep Moggie accelerating over 10s.", 100,
					0, 0), new Stat("Cat Walk", 3,
					"Keep Moggie accelerating over 30s.", 500, 0, 0),
			new Stat("Gentle Hold", 3, "Keep Fatmir braking over 5s.", 100, 0,
					0),
			new Stat("Muscle Pump", 3, "Keep Fatmir braking over 15s.", 200, 0,
					0), new Stat("Gad's God", 3, "Finish 20 games with Gad.",
					200, 20, SaveData.playTimes[0]), new Stat("Nine Lives", 3,
					"Finish 10 games with     Moggie.", 300, 10,
					SaveData.playTimes[1]), new Stat("Coke Alert", 3,
					"Finish 10 games with     Fatmir.", 300, 10,
					SaveData.playTimes[2]), new Stat("Pennies!!!", 0,
					"Pick up 500 coins in one game.", 100, 0, 0), new Stat(
					"Got Partner", 0, "Buy Moggie or Fatmir.", 200, 0, 0),
			new Stat("Investment", 0, "Upgrade some item first  time.", 100, 0,
					0), new Stat("Mini Sweet", 0, "Buy first one-off item.",
					200, 0, 0), new Stat("Perfect Field", 0,
					"Fully upgrade all upgrada-ble items.", 500, 0, 0),
			new Stat("Saving", 0, "Own 1000 coins.", 50, 0, 0), new Stat(
					"Monopoly Man", 0, "Own 20000 coins.", 500, 0, 0),
			new Stat("Spending", 0, "Spend 10000 coins.", 500, 10000,
					SaveData.coinsSpent) };
	/**
	 * Views are built in update() while phase is 0. Until then every entry is null and
	 * drawAchievementList() must not run.
	 */
	private static AchievementItem[] achievementViews = new AchievementItem[achievements.length];
	/**
	 * This is the y of the first row; each later row sits 120 lower. The total span sets
	 * maxScroll.
	 */
	private static float startY = 540.0F;
	/**
	 * unlockAchievement calls show(id) on this popup, and drawAchievements advances and draws it.
	 */
	public static BonusPopup achievementPopup = new BonusPopup();
	/**
	 * Holds per-id progress values read from SaveData when the screen is constructed, in the same
	 * order as achievements. update() copies them into the rows, so the list shows current counts
	 * instead of the values captured at class initialization.
	 */
	private int[] progress = { 0, 0, 0, 0, 0,
			(int) (SaveData.totalLength / 1000.0F), SaveData.playTimes[0]
					+ SaveData.playTimes[1] + SaveData.playTimes[2],
			SaveData.playTimes[0] + SaveData.playTimes[1]
					+ SaveData.playTimes[2],
			0,
			SaveData.propOneCount,
			SaveData.propOneCount,
			0,
			0,
			SaveData.propPickUpCount,
			SaveData.propPickUpCount,
			0,
			0,
			0,
			0,
			0,
			0,
			SaveData.playTimes[0],
			SaveData.playTimes[1],
			SaveData.playTimes[2],
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			SaveData.coinsSpent };
	/**
	 * These values match the numeric states that updateScroll switches on.
	 */
	private final int scrollPressed;
	private final int scrollDragging;
	private final int scrollIdle;
	private final int scrollEasing;
	/**
	 * This offset is added to every row's y and to the thumb position. At rest it returns to
	 * between minScroll and maxScroll; while dragging it may overshoot.
	 */
	public float scrollY;
	private int scrollState;
	/**
	 * Sets the pixel step per frame while easing back. It is reset to 20 on release and grows
	 * every frame after that.
	 */
	private float scrollSpeed;
	private float lastTouchY;
	private float maxScroll;
	private float minScroll;
	/**
	 * Sets the pixel distance the thumb travels between minScroll and maxScroll.
	 */
	private float trackLength;
	private float thumbHeight;
	private final float scrollbarX;
	private final String[] viewToggleNames = { "Highscores_BUTTON",
			"Achievements_BUTTON" };

	public AchievementScreen(BaseScreen game) {
		super(game);
		scrollY = 0.0F;
		scrollPressed = 0;
		scrollDragging = 1;
		scrollIdle = 2;
		scrollEasing = 3;
		scrollState = scrollIdle;
		scrollSpeed = 30.0F;
		lastTouchY = 0.0F;
		minScroll = 0.0F;
		maxScroll = 0.0F;
		trackLength = 450.0F;
		thumbHeight = 20.0F;
		scrollbarX = 420.0F;
		music = SoundManager.menuMusic;
		SoundManager.playMusic(music);
	}

	/**
	 * Single-threshold unlock methods like this one return 0 when the achievement is already
	 * unlocked or the count is short.
	 */
	public static int unlockNineLives() {
		int coins = 0;

		if ((!unlocked[22]) && (SaveData.playTimes[1] >= 10))
			coins = unlockAchievement(22);
		return coins;
	}

	public static int unlockGotPartner() {
		int coins = 0;

		if (!unlocked[25])
			coins = unlockAchievement(25);
		return coins;
	}

	public static int unlockOneOffItems() {
		int coins = 0;

		// Tiers are checked from the top. Reaching 20 unlocks ids 8, 9 and 10, and reaching 5
		// unlocks 8 and 9. Otherwise any call unlocks 8, so the call itself counts as the first
		// use. Only the top tier's coins are returned.
		if (!unlocked[10])
			if (SaveData.propOneCount >= 20) {
				unlockAchievement(8);
				unlockAchievement(9);
				coins = unlockAchievement(10);
			} else if (!unlocked[9])
				if (SaveData.propOneCount >= 5) {
					unlockAchievement(8);
					coins = unlockAchievement(9);
				} else if (!unlocked[8])
					coins = unlockAchievement(8);
		return coins;
	}

	public static int unlockItemPickups() {
		int coins = 0;

		// Uses the same tiering as unlockOneOffItems, with 50, 10 and any call as the thresholds
		// for ids 14, 13 and 11.
		if (!unlocked[14])
			if (SaveData.propPickUpCount >= 50) {
				unlockAchievement(11);
				unlockAchievement(13);
				coins = unlockAchievement(14);
			} else if (!unlocked[13])
				if (SaveData.propPickUpCount >= 10) {
					unlockAchievement(11);
					coins = unlockAchievement(13);
				} else if (!unlocked[11])
					coins = unlockAchievement(11);
		return coins;
	}

	private void drawAchievementList() {
		// Each row clips itself to the visible band, so this needs every view built in update().
		for (int i = 0; i < achievementViews.length; i++) {
			achievementViews[i].draw(batch);
		}
		// The thumb is drawn at 0.8 alpha while a touch is held and at 0.2 otherwise.
		if (touched)
			batch.setColor(1.0F, 1.0F, 1.0F, 0.8F);
		else {
			batch.setColor(1.0F, 1.0F, 1.0F, 0.2F);
		}
		// Maps scrollY onto the 450-pixel track, centred on the thumb. With maxScroll 3440 and
		// scrollY 1720, y = 650 − 225 − 10 = 415.
		float y = 650.0F - (scrollY - minScroll) / (maxScroll - minScroll)
				* trackLength - thumbHeight / 2.0F;
		if (y > 650.0F)
			y = 650.0F;
		if (y < 190.0F) {
			y = 190.0F;
		}
		// The pieces stack upward: bottom cap, then the middle piece stretched to thumbHeight,
		// then the top cap.
		batch.draw(stripRegions[2], scrollbarX, y);
		y += stripRegions[0].getRegionHeight();
		batch.draw(stripRegions[1], scrollbarX, y,
				stripRegions[1].getRegionWidth(), thumbHeight);
		y += thumbHeight;
		batch.draw(stripRegions[0], scrollbarX, y);
		// Resets the tint so later draws in the same batch are not faded.
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	public static int unlockSpending() {
		int coins = 0;

		if ((!unlocked[31]) && (SaveData.coinsSpent >= 10000))
			coins = unlockAchievement(31);
		return coins;
	}

	public static int unlockMoggieAcceleration(float time) {
		int coins = 0;

		// Checked from the top tier: 30 s unlocks 17 and 18, and otherwise 10 s unlocks 17 alone.
		// Once 18 is unlocked, nothing more is checked.
		if (!unlocked[18])
			if (time >= 30.0F) {
				unlockAchievement(17);
				coins = unlockAchievement(18);
			} else if ((!unlocked[17]) && (time >= 10.0F)) {
				coins = unlockAchievement(17);
			}

		return coins;
	}

	/**
	 * Unlocks only when crashCount is exactly 0.
	 */
	public static int unlockCrash(int crashCount) {
		int coins = 0;
		if ((!unlocked[1]) && (crashCount == 0))
			coins = unlockAchievement(1);
		return coins;
	}

	/**
	 * This is static, so any screen can advance and draw the shared popup with its own batch and
	 * delta.
	 */
	public static void drawAchievements(SpriteBatch batch, float delta) {
		achievementPopup.update(delta);
		achievementPopup.draw(batch);
	}

	public static int unlockGameCount() {
		int coins = 0;
		int totalGames = 0;

		// Sums every character's play count. For example, {12, 5, 3} gives 20, which unlocks ids 0
		// and 6.
		for (int i = 0; i < SaveData.playTimes.length; i++) {
			totalGames += SaveData.playTimes[i];
		}

		if (!unlocked[7])
			if (totalGames >= 100) {
				unlockAchievement(0);
				unlockAchievement(6);
				coins = unlockAchievement(7);
			} else if (!unlocked[6])
				if (totalGames >= 20) {
					unlockAchievement(0);
					coins = unlockAchievement(6);
				} else if (!unlocked[0])
					coins = unlockAchievement(0);
		return coins;
	}

	public static int unlockBrakingTime(float time) {
		int coins = 0;

		// Uses the same tiering as wheelie time, with 5 s for id 19 and 15 s for id 20.
		if (!unlocked[20])
			if (time >= 15.0F) {
				unlockAchievement(19);
				coins = unlockAchievement(20);
			} else if ((!unlocked[19]) && (time >= 5.0F)) {
				coins = unlockAchievement(19);
			}

		return coins;
	}

	public static int unlockPenniesCoins(int gameCoins) {
		int coins = 0;

		if ((!unlocked[24]) && (gameCoins >= 500))
			coins = unlockAchievement(24);
		return coins;
	}

	public static int unlockPerfectField() {
		int coins = 0;

		if (!unlocked[28]) {
			// full stays 1 only while every level is above 2. For {3, 4, 2} it ends at 0, and an
			// empty array leaves it at 1.
			int full = 1;
			for (int i = 0; i < SaveData.upgradeLevels.length; i++) {
				full &= (SaveData.upgradeLevels[i] > 2 ? 1 : 0);
			}
			if (full != 0)
				coins = unlockAchievement(28);
		}
		return coins;
	}

	public static int unlockRun5km(float gameLength) {
		int coins = 0;

		if ((!unlocked[4]) && (gameLength >= 5000.0F))
			coins = unlockAchievement(4);
		return coins;
	}

	public static int unlockItemVariety(int itemKind) {
		int coins = 0;

		if (!unlocked[12]) {
			// itemKind must be a valid index into upgradeFlags. Each kind is recorded once, and id
			// 12 unlocks on the call that completes kinds 0, 1 and 2, in any order.
			if (!SaveData.upgradeFlags[itemKind]) {
				SaveData.upgradeFlags[itemKind] = true;
				if ((SaveData.upgradeFlags[0]) && (SaveData.upgradeFlags[1])
						&& (SaveData.upgradeFlags[2])) {
					coins = unlockAchievement(12);
				}
			}
		}
		return coins;
	}

	public static int unlockScore(float score) {
		int coins = 0;
		// A score of 30000 unlocks ids 2 and 3 together; otherwise 3000 unlocks id 2.
		if (!unlocked[3])
			if (score >= 30000.0F) {
				unlockAchievement(2);
				coins = unlockAchievement(3);
			} else if ((!unlocked[2]) && (score >= 3000.0F))
				coins = unlockAchievement(2);
		return coins;
	}

	private static int unlockAchievement(int id) {
		int coins = 0;

		// The flag is set before coins are added. When unlockCoins re-enters this method, the
		// already-unlocked ids therefore return 0 and the recursion stops. If the reward lifts
		// SaveData.coins from 950 to 1000, Saving unlocks too, and the call returns its 50 plus
		// this reward.
		if (!unlocked[id]) {
			achievementPopup.show(id);
			unlocked[id] = true;
			SaveData.markAchievement(id);
			SaveData.addCoins(achievements[id].reward);
			coins = unlockCoins();
			coins += achievements[id].reward;
		}
		return coins;
	}

	/**
	 * This must run before any row draws, since rows read the frame and badge regions.
	 */
	public static void loadTextures() {
		frameHighlightRegion = GameAssets.createRegion(GameAssets.commonAtlas,
				"Achievements_kuang2");
		frameRegion = GameAssets.createRegion(GameAssets.commonAtlas,
				"Achievements_kuang");
		unlockedRegion = GameAssets.createRegion(GameAssets.commonAtlas,
				"Achievements Unlocked");
		for (int i = 0; i < badgeNames.length; i++)
			badgeRegions[i] = GameAssets.createRegion(GameAssets.commonAtlas,
					badgeNames[i]);
	}

	public static int unlockDistance50km(float totalLength) {
		int coins;
		// Unlocks id 5 only once the passed length reaches 50000.
		if ((!unlocked[5]) && (totalLength >= 50000.0F)) {
			SaveData.addTotalLength(totalLength);
			coins = unlockAchievement(5);
		} else {
			coins = 0;
		}
		return coins;
	}

	public static int unlockWheelieTime(float time) {
		int coins = 0;

		// A time of 30 s unlocks ids 15 and 16 together; otherwise 10 s unlocks 15.
		if (!unlocked[16])
			if (time >= 30.0F) {
				unlockAchievement(15);
				coins = unlockAchievement(16);
			} else if ((!unlocked[15]) && (time >= 10.0F)) {
				coins = unlockAchievement(15);
			}

		return coins;
	}

	// 2: idle, 0: pressed, 1: dragging, 3: easing back into range
	private void updateScroll(float dt) {
		// Idle moves to pressed on a new touch, and pressed moves to dragging while the touch is
		// held. Releasing during a drag starts easing, and easing ends in idle once scrollY is
		// back in range.
		switch (scrollState) {
		case 0:
			if (touched) {
				// Recording the finger here makes the first dragging frame move by zero.
				lastTouchY = touchPoint.y;
				scrollState = 1;
			}
			break;
		case 1:
			if (touched) {
				// Moves by the finger's change in y. Overshoot is capped at 400 above maxScroll
				// and 300 below minScroll.
				scrollY += touchPoint.y - lastTouchY;
				lastTouchY = touchPoint.y;
				if (scrollY > maxScroll + 400.0F) {
					scrollY = maxScroll + 400.0F;
					break;
				}
				if (scrollY < minScroll - 300.0F) {
					scrollY = minScroll - 300.0F;
				}

			} else {

				scrollSpeed = 20.0F;

				scrollState = 3;
			}
			break;
		case 2:
			if (touchJustDown)
				scrollState = 0;
			break;
		case 3:
			if (touched) {
				lastTouchY = touchPoint.y;
				scrollState = 1;
			} else {
				// The speed grows in proportion to dt. For example, 20 at dt 0.016 becomes 20.32.
				// Each step is clamped so it never passes the bound.
				scrollSpeed += scrollSpeed * dt;
				if (scrollY > maxScroll) {
					scrollY -= scrollSpeed;
					if (scrollY < maxScroll)
						scrollY = maxScroll;
					break;
				}
				// When scrollY is already inside the range, the scroller returns to idle.
				if (scrollY < minScroll) {
					scrollY += scrollSpeed;
					if (scrollY > minScroll)
						scrollY = minScroll;
				} else
					scrollState = 2;
			}
			break;
		}
	}

	/**
	 * unlockAchievement calls this after every reward, so a reward that crosses 1000 or 20000
	 * unlocks the balance achievement in the same call.
	 */
	public static int unlockCoins() {
		int coins = 0;

		if (!unlocked[30])
			if (SaveData.coins >= 20000) {
				unlockAchievement(29);
				coins = unlockAchievement(30);
			} else if ((!unlocked[29]) && (SaveData.coins >= 1000))
				coins = unlockAchievement(29);
		return coins;
	}

	public static int unlockFatmirGames() {
		int coins = 0;

		if ((!unlocked[23]) && (SaveData.playTimes[2] >= 10))
			coins = unlockAchievement(23);
		return coins;
	}

	public static int unlockMiniSweet() {
		int coins = 0;

		if (!unlocked[27])
			coins = unlockAchievement(27);
		return coins;
	}

	public static int unlockInvestment() {
		int coins = 0;

		if (!unlocked[26])
			coins = unlockAchievement(26);
		return coins;
	}

	public static int unlockGadGames() {
		int coins = 0;

		if ((!unlocked[21]) && (SaveData.playTimes[0] >= 20))
			coins = unlockAchievement(21);
		return coins;
	}

	@Override
	public final void dispose() {
		// Resetting phase makes the next use reload the regions and rebuild the rows.
		phase = 0;
	}

	@Override
	public final void render(float delta) {
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		batch.begin();

		batch.draw(GameAssets.mainBackground, 0.0f, 0.0f);

		// Only phase 2 draws content; earlier phases show only the background.
		switch (phase) {
		case 2:

			batch.draw(GameAssets.coverRegion, 29.0f, 160.0f, 427.0f, 593.0f);

			// Frame 0 of the toggle shows the high-score table, and frame 1 shows the achievement
			// list.
			if (viewToggle.frame == 0) {

				batch.draw(headerLine, 35.0f, 620.0f);

				batch.draw(rankLabel, 53.0f, 635.0f);
				batch.draw(scoreLabel, 130.0f, 635.0f);
				batch.draw(distanceLabel, 245.0f, 635.0f);
				batch.draw(characterLabel, 360.0f, 635.0f);

				float y = 585.0f;
				// Rows are 40 pixels apart. The separator line and rank digit start at 585, and
				// the text baseline sits 25 above them, starting at 610.
				for (int j = 0; j < SaveData.highScores[0].length; j++) {
					batch.draw(rowLine, 35.0f, y - 10.0f);
					batch.draw(digitRegions[(j + 1)], 72.0f, y);
					y -= 40.0f;
				}
				font.setScale(0.5f, 0.8f);
				y = 610.0f;
				for (int i = 0; i < SaveData.highScores[0].length; i++) {
					font.draw(batch, SaveData.highScores[0][i] + "", 135.0f, y);
					font.draw(batch, SaveData.highScores[1][i] + "  ", 265.0f,
							y);
					// highScores[2] stores a character index into characterNames.
					font.draw(batch, SaveData.characterNames[SaveData.highScores[2][i]],
							365.0f, y);
					y -= 40.0f;
				}
				font.setScale(1.0f);
			} else {
				drawAchievementList();
			}

			viewToggle.render(batch);
			GameAssets.drawHang(batch);
			GameAssets.drawHud(batch, bangRegions);

			break;

		}
		batch.end();
	}

	@Override
	public final void update(float delta) {
		// phase 0 waits until the asset manager finishes loading. phase 1 delays for one frame. phase
		// 2 is the interactive state; render() draws only in this state.
		switch (phase) {
		case 0:
			// AssetManager.update() returns true once loading is finished; until then phase stays
			// 0 and nothing is drawn.
			if (GameAssets.assetManager.update()) {
				atlas = GameAssets.commonAtlas;

				characterLabel = GameAssets.createRegion(atlas, "CHARACTER");
				distanceLabel = GameAssets.createRegion(atlas, "DISTANCE");
				rankLabel = GameAssets.createRegion(atlas, "RANK");
				scoreLabel = GameAssets.createRegion(atlas, "SCORE");
				headerLine = GameAssets.createRegion(atlas, "LINE1");
				rowLine = GameAssets.createRegion(atlas, "LINE2");
				bangRegions[0] = GameAssets.createRegion(atlas, "BANG");
				bangRegions[1] = GameAssets.createRegion(atlas, "BANG_Green");

				viewToggle = new FlipSprite(atlas, viewToggleNames);

				lockedRegion = GameAssets.createRegion(atlas,
						"Achievements_not");

				stripRegions[0] = GameAssets.createRegion(atlas, "Strips_up");
				stripRegions[1] = GameAssets.createRegion(atlas, "Strips_Mid");
				stripRegions[2] = GameAssets.createRegion(atlas, "Strips_down");

				float y = startY;
				// With 32 rows, y ends at 540 − 3840 = −3300. That gives maxScroll = 540 + 3300 −
				// 400 = 3440.
				for (int i = 0; i < achievements.length; i++) {
					achievementViews[i] = new AchievementItem(this, i, y,
							achievements[i]);
					// Replaces the row's value with this screen's progress for the same id.
					achievementViews[i].achievement.setValue(progress[i]);
					y -= 120.0f;
				}
				maxScroll = (startY - y - 400.0f);
				minScroll = 0.0f;

				for (int i = 0; i < digitRegions.length; i++) {
					digitRegions[i] = GameAssets.createRegion(atlas, i + "");
				}

				phase = 1;
			}
			break;
		case 1:
			// Waits one extra frame before the screen becomes interactive.
			phase = 2;
			break;
		case 2:
			// setScreen pauses and disposes this screen, but the rest of this frame still runs on
			// it.
			if (BackKeyState.backUp) {
				game.setScreen(new MenuScreen(game));
			}

			viewToggle.updateState();

			// Scrolling is handled only while the list view is shown.
			if (viewToggle.frame == 1)
				updateScroll(delta);
			break;
		}
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}
}
