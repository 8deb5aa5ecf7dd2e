/*
 * Runs one motorbike race as a seven-state machine held in state: loading (5) builds buttons and
 * textures once assets finish, ready (0) plays a countdown animation, racing (1) and the scroll
 * catch-up run (6) step the world, pause menu (2) fades in and out, crash slide (4) coasts the
 * camera, and game over (3) shows the tally, revive, rate or store panels. update advances the
 * current state and render draws it, both switching on state, so each transition is an assignment
 * to that field, usually with fadeTimer reset to 0. In states 1 and 6 every moving object is
 * advanced only up to the first contact time found by findCollisionTime. Distance, score, coins
 * and the segment index are shared fields read by the HUD and by segment-driven spawning, and
 * previousState records where the pause menu returns.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.elsadex.Popup;
import com.solnerix.gaphpd.BackKeyState;
import com.solnerix.gaphpd.Boost;
import com.solnerix.gaphpd.CoinSpawner;
import com.solnerix.gaphpd.CloudPool;
import com.solnerix.gaphpd.Enemy;
import com.solnerix.gaphpd.HelpScreen;
import com.solnerix.gaphpd.MagnetItem;
import com.solnerix.gaphpd.RacingMotoActivity;
import com.solnerix.gaphpd.Rider;
import com.solnerix.gaphpd.RivalLocator;
import com.solnerix.gaphpd.SignalCycle;
import com.solnerix.gaphpd.SpriteActor;
import com.solnerix.gaphpd.Track;
import com.solnerix.gaphpd.TrafficSpawner;
import com.solnerix.gaphpd.TrailPool;
import com.solnerix.gaphpd.Wing;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.effects.PowerUpAnimation;
import com.solnerix.gaphpd.effects.ZoomInAnimation;
import com.solnerix.gaphpd.effects.ZoomInLoopAnimation;
import com.solnerix.gaphpd.collision.CollisionDetector;
import com.solnerix.gaphpd.collision.CollisionResult;
import com.solnerix.gaphpd.screen.BaseScreen;
import com.solnerix.gaphpd.sprite.AnimationPlayer;
import com.solnerix.gaphpd.sprite.XmlElement;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.LevelData;
import com.solnerix.gaphpd.storage.SaveData;
import com.renazzk.motoracing.playmoto.motocross.playmoto3D.R;

public final class RaceScreen extends GameScreen {

    /**
     * When set, the game-over state shows the revive panel instead of the score tally; back on
     * that panel clears it.
     */
    boolean showRevive;
    /**
     * Set at the end of the crash slide when the player has not rated and this screen has counted
     * more than four crashes; it takes priority over the revive and tally panels.
     */
    boolean showRate;
    /**
     * While set, game over clears the screen and draws and updates the store in place of the race
     * scene.
     */
    boolean storeOpen;
    /**
     * Seconds into the current panel fade, from 0 up to fadeDuration; it counts up while a panel
     * opens and, in the pause menu, back down while it closes.
     */
    private float fadeTimer;
    /**
     * Counted only in racing state, not in the catch-up run; read once per crash slide for the
     * rate prompt.
     */
    private int crashCount;
    /**
     * True only on the frame where the segment index changed and the signal cycle reported a new
     * lap; it drives advanceLap and the speed-up banner.
     */
    boolean lapChanged;
    boolean hasStoredRevive = true;
    private SpriteActor rateButton;
    private SpriteActor laterButton;
    private SpriteActor mainMenuButton;
    private SpriteActor gameOverRestartButton;
    private SpriteActor saveMeButton;
    private SpriteActor shopButton;
    private SpriteActor noThanksButton;
    private SpriteActor imBackButton;
    private SpriteActor lesGoButton;
    /**
     * Lap counter starting at 1; raised on each new lap and used for traffic timing,
     * displayed-speed scaling and the level index.
     */
    private int stage;
    private TextureRegion backgroundTexture;
    private TextureRegion[] roleTextures = new TextureRegion[4];
    private TextureRegion[] numberTextures = new TextureRegion[10];
    private TextureRegion[] multiplierTextures = new TextureRegion[5];
    private TextureRegion[] scoreDigits = new TextureRegion[10];
    private TextureRegion newRecordTexture;
    private TextureRegion gameOverWord1;
    private TextureRegion gameOverWord2;
    private TextureRegion gameOverWord3;
    private TextureRegion gameOverWord4;
    private TextureRegion[] scoreDigitsWhite = new TextureRegion[10];
    private TextureRegion clockTexture;
    private TextureRegion clockLightTexture;
    private TextureRegion clockRedTexture;
    TextureAtlas atlas;
    private TextureRegion scoresTexture;
    private TextureRegion coinsTexture;
    private TextureRegion rateAndTexture;
    private TextureRegion rateGoogleTexture;
    private TextureRegion rateStarTexture;
    private TextureRegion rate5StarTexture;
    private TextureRegion rateThanksTexture;
    private TextureRegion rateWouldTexture;
    // Speed clock origin; the clock light positions are offsets from it
    private final Vector2 origin = new Vector2(335, 600);
    /**
     * Static, so code outside this screen can read the running score; it accumulates displayed
     * speed times step time times multiplier.
     */
    public static float score;
    // Pickups
    MagnetItem magnet = new MagnetItem();
    Wing wing = new Wing();
    Boost bonus = new Boost();
    private SignalCycle levelManager = new SignalCycle();
    private TextureRegion[] gameOverTextures = new TextureRegion[2];
    private AnimationPlayer coinAnimation;
    /**
     * Static total of achievement coins granted this run; the same coins are also added to
     * runCoins, and this amount is subtracted from saved coins at the end of the crash slide, then
     * zeroed.
     */
    public static int pendingCoins = 0;
    private SpriteActor pausedButton;
    private SpriteActor menuButton;
    /**
     * Side of each white speed glyph in pixels; neighbouring glyphs overlap by 2.
     */
    private final float whiteDigitSize = 20;
    ZoomInAnimation newRecordPanel;
    /**
     * Ten clock light positions in lighting order; drawHud uses the normal light texture for
     * indices 0 to 5 and the red one for 6 to 9.
     */
    private final Vector2[] clockPositions = new Vector2[]{
            new Vector2(48, -12).add(origin),
            new Vector2(17, -5).add(origin),
            new Vector2(-5, 15).add(origin),
            new Vector2(-12, 45).add(origin),
            new Vector2(-5, 76).add(origin),
            new Vector2(15, 99).add(origin),
            new Vector2(45, 108).add(origin),
            new Vector2(75, 100).add(origin),
            new Vector2(99, 80).add(origin),
            new Vector2(108, 50).add(origin)
    };
    private TextureRegion thisItemTexture;
    AnimationPlayer readyAnimation;
    private TextureRegion youHaveTexture;
    private TextureRegion youHave0Texture;
    private TextureRegion helmetTexture;
    private TextureRegion leftTexture;
    private TextureRegion plusTextures[] = new TextureRegion[6];
    private TextureRegion plus25Texture;
    ZoomInLoopAnimation speedUpEffect;
    private TextureRegion speedingUpTexture;
    private TextureRegion gangTexture;
    private TextureRegion thousandCoinsTexture;
    /**
     * Length in seconds of every panel fade on this screen.
     */
    private final float fadeDuration = 0.5f;
    float fadeProgress;
    float fadeScale;
    /**
     * Speed shown on the clock, derived from the rider's y velocity by updateDisplayedSpeed; it is
     * drawn through Math.abs so negative values show as positive.
     */
    private float displayedSpeed = 60;
    int partLitLight;
    int multiplierIndex;
    float countdown;
    private SpriteActor restartButton;
    private SpriteActor resumeButton;
    Rider player;
    Track figure;
    /**
     * Scroll distance along y that places the camera and picks the segment index; runLength is the
     * negated rider y, so the run advances toward negative y.
     */
    float distance;
    private float airTime;
    float runLength;
    /**
     * Rounded index of the 30-unit segment the scroll is in; a change triggers the lap check,
     * spawning and cloud recycling.
     */
    private int lastSegment;
    /**
     * Coins granted by achievements on the current frame, reused by the render methods each frame.
     */
    int achievementCoins;
    /**
     * Kept as a float so that i / collisionSteps divides in floating point rather than truncating.
     */
    private final float collisionSteps = 10;
    /**
     * Set only by applyJumpPhysics and read only by updateFinish to coast the scroll after impact.
     */
    private float scrollDeceleration;
    private float scrollSpeed;
    /**
     * Extra scale for the multiplier badge; the badge is drawn at 1 + 2 × badgePulse.
     */
    float badgePulse;
    boolean atTopMultiplier;
    /**
     * Seconds left before the next coin moves from the game-over tally to saved coins.
     */
    private float coinTimer = 0.02f;
    /**
     * True while the pause menu shows or fades in; cleared to start the fade-out back to
     * previousState.
     */
    boolean pauseMenuOpen = true;
    /**
     * Set once accelerateStep first reports true in the catch-up run; together with the scroll
     * passing the rider it ends that state.
     */
    boolean atCruiseSpeed;
    /**
     * Whether this frame ends in a crash, from a rival contact or from leaving the bounds.
     */
    boolean collided;
    /**
     * Seconds into the frame at which contact occurs, or -1 when none was found.
     */
    float collisionTime;
    CollisionResult collisionResult;
    Enemy nearestRival;
    /**
     * Coins from runs already finished on this screen, drawn on the HUD together with runCoins;
     * zeroed when the ready countdown ends and by resetState.
     */
    int carryCoins;
    /**
     * Scratch vectors reused by findCollisionTime on every frame.
     */
    Vector2 relativeOffset = new Vector2();
    Vector2 stepOffset = new Vector2();

    private PerspectiveCamera sceneCamera;
    /**
     * Stage clamped to at most 3, used to index the signal cycle's frame counts.
     */
    int currentLevel = 0;
    /**
     * 0 ready, 1 racing, 2 pause menu, 3 game over, 4 crash slide, 5 loading, 6 catch-up run; both
     * update and render switch on it.
     */
    int state;
    /**
     * State the pause menu returns to; most update branches write it every frame before doing
     * their work.
     */
    int previousState;

    /**
     * Finds the nearest rival, then checks the relative motion in ten steps
     * over the timestep. Returns the collision time or -1.
     */
    private float findCollisionTime(float deltaTime) {
        // Only the rival returned here is tested in this frame.
        nearestRival = RivalLocator.findNearest(player, deltaTime);
        if (nearestRival != null) {
            // Velocity of the rival relative to the rider, scaled next by deltaTime into the
            // displacement over the whole frame.
            relativeOffset.set(
                    nearestRival.velocity.x - player.velocity.x,
                    nearestRival.velocity.y - player.velocity.y
            );
            relativeOffset.x *= deltaTime;
            relativeOffset.y *= deltaTime;

            stepOffset.set(relativeOffset);
            // The ten sub-steps sample the relative displacement at 1/10, 2/10 … 10/10 of the
            // frame; changing collisionSteps changes the collision resolution.
            for (int i = 1; i <= collisionSteps; i++) {
                // Reset from the full displacement on each pass, so the scale i/10 applies to the
                // original vector instead of compounding.
                stepOffset.set(relativeOffset);
                stepOffset.mul(i / collisionSteps);
                collisionResult = CollisionDetector.checkCollision(nearestRival, player, stepOffset);
                if (collisionResult.willCollide) {
                    // Time of contact is the step start plus the detector's fraction of one step,
                    // both in seconds. Example: deltaTime 0.02, i 3, result time 0.5 gives 0.004 +
                    // 0.001 = 0.005.
                    return (i - 1) * deltaTime / collisionSteps + collisionResult.time * deltaTime / collisionSteps;
                }
            }
        }
        // -1 means no contact; callers compare against it exactly and then advance everything by
        // the full deltaTime.
        return -1;
    }

    /**
     * Sums coins from four achievement checks, fed with player coins plus carried coins, the
     * score, this run's length and the saved total length plus this run.
     */
    private int unlockRunAchievements() {
        return AchievementScreen.unlockPenniesCoins((player.runCoins + carryCoins))
                + AchievementScreen.unlockScore(score)
                + AchievementScreen.unlockRun5km(runLength)
                + AchievementScreen.unlockDistance50km(SaveData.totalLength + runLength);
    }

    /**
     * Left-aligned from x, one glyph per character with no gap; every character must be a decimal
     * digit, since Integer.parseInt throws NumberFormatException on anything else.
     */
    private void drawDigits(float x, float y, String digits, float width, float height) {
        for (int i = 0; i < digits.length(); i++) {
            TextureRegion region = scoreDigits[Integer.parseInt(digits.substring(i, i + 1))];
            batch.draw(region, x, y, width, height);
            x += width;
        }
    }

    private void drawWhiteDigits(SpriteBatch batch, float x, float y, String digits) {
        // Centres the string on x: each glyph advances whiteDigitSize - 2 = 18 pixels, so three
        // digits start 27 pixels left of x.
        x -= (whiteDigitSize - 2) * digits.length() / 2;
        for (int i = 0; i < digits.length(); i++) {
            TextureRegion region = scoreDigitsWhite[Integer.parseInt(digits.substring(i, i + 1))];
            batch.draw(region, x, y, whiteDigitSize, whiteDigitSize);
            x += whiteDigitSize - 2;
        }
    }

    /**
     * Draws the 3D world with the perspective camera before any 2D batch work; every render state
     * except loading calls it first.
     */
    private void renderScene(GL10 gl) {
        float flightHeight = PowerUpAnimation.flightHeight;
        // The camera rises with the flight height and trails three units behind the scroll
        // distance, looking ahead of it.
        sceneCamera.position.set(0, 8 + flightHeight, 3 + distance);
        sceneCamera.lookAt(0.2f, flightHeight * 0.5f, distance - 3.5f);
        sceneCamera.update();
        sceneCamera.apply(gl);

        // Blending stays on for the whole scene; opaque meshes come first while depth writes are
        // still enabled.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glDisable(GL10.GL_DITHER);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glEnable(GL10.GL_TEXTURE_2D);

        player.render(gl);
        figure.render(gl);
        TrafficSpawner.drawCars(gl);
        CoinSpawner.draw(gl);
        magnet.draw(gl);
        wing.renderMesh(gl);
        bonus.renderMesh(gl);
        levelManager.draw(gl, lastSegment);

        // Depth writes are off while rider parts, lights, lit cars and clouds draw, so they are
        // tested against the opaque scene without blocking one another.
        gl.glDepthMask(false);
        player.renderParts(gl);
        magnet.drawLight(gl);
        wing.renderOverlay(gl);
        bonus.renderOverlay(gl);
        TrafficSpawner.drawLitCars(gl);
        levelManager.drawLit(gl, lastSegment);
        CloudPool.draw(gl);
        // Restored before returning because glClear on the depth buffer obeys the depth mask; left
        // off, the next frame would keep the old depth values.
        gl.glDepthMask(true);

        // Culling, depth test, textures and blending are switched off again, so the 2D batch drawn
        // after this call starts without them.
        gl.glDisable(GL10.GL_CULL_FACE);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);
    }

    /**
     * Acts only on a frame where lapChanged is set, so each lap's spawns happen once.
     */
    private void advanceLap() {
        if (lapChanged) {
            currentLevel = stage;
            // Stages above 3 reuse index 3 of SignalCycle.frameCounts.
            if (currentLevel > 3) currentLevel = 3;
            // Spawn rows are offsets from the new segment: coins at lastSegment - 2, magnet at -
            // 1, wing at - 1.5 and boost at - 15.
            int spawnRow = lastSegment - 2;
            int frameCount = SignalCycle.frameCounts[currentLevel];
            CoinSpawner.spawnPattern(spawnRow, frameCount);
            magnet.trySpawn(lastSegment - 1);
            wing.spawn(lastSegment - 1.5f);
            bonus.spawn(lastSegment - 15f);
            stage++;
            // The traffic timer grows by 0.4 / stage with the already raised stage, only while
            // below 0.6: reaching stage 2 adds 0.2, stage 3 about 0.133.
            if (TrafficSpawner.elapsed < 0.6f) TrafficSpawner.elapsed += 0.4f / stage;
            Rider.raiseSpeeds();
        }
    }

    /**
     * Crash-slide frame: the same scene, HUD and speed digits as racing, plus the crash-count
     * achievement; granted coins go to both runCoins and pendingCoins.
     */
    private void renderFinish(float deltaTime) {
        renderScene(gl);
        batch.begin();
        drawHud();
        achievementCoins = AchievementScreen.unlockCrash(player.crashCount) + unlockRunAchievements();
        if (achievementCoins > 0) {
            player.runCoins += achievementCoins;
            pendingCoins += achievementCoins;
        }
        drawWhiteDigits(batch, origin.x + 65, origin.y + 65, "" + Math.abs(Math.round(displayedSpeed)));
        AchievementScreen.drawAchievements(batch, deltaTime);
        batch.end();
    }

    /**
     * Right-aligned so the last glyph ends at x: "123" at x 420 with width 25 starts at 345; the
     * digit-only rule of drawDigits applies.
     */
    private void drawDigitsRight(float x, float y, String digits, float width, float height) {
        float totalWidth = digits.length() * width;
        float startX = x - totalWidth;
        for (int i = 0; i < digits.length(); i++) {
            TextureRegion region = scoreDigits[Integer.parseInt(digits.substring(i, i + 1))];
            batch.draw(region, startX, y, width, height);
            startX += width;
        }
    }

    private void updateSegment() {
        // Math.round on negative values rounds halves up: distance -45 gives round(-1.5) = -1,
        // while -46 gives -2.
        int newSegment = Math.round(distance / 30f);
        if (lastSegment != newSegment) {
            lastSegment = newSegment;
            // This path advances the signal cycle with stage, whereas updateRacing passes stage -
            // 1.
            lapChanged = levelManager.advance(stage);
            advanceLap();
            // Clouds recycle around index lastSegment - 1 after the lap spawns.
            CloudPool.update(lastSegment - 1);
        } else lapChanged = false;
    }

    private void renderGameOver(float deltaTime) {
        // The store replaces the whole game-over view; the scene is not drawn underneath it.
        if (storeOpen) {
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            batch.begin();
            StoreScreen.drawScreen();
            batch.end();
        } else {
            renderScene(gl);
            batch.enableBlending();
            batch.begin();
            // Panels and buttons draw only after the fade has fully finished; before that, only
            // the background and the growing button bars are drawn.
            if (fadeTimer >= fadeDuration) {
                // Rate prompt first, then revive, then the score tally; only one of the three is
                // drawn per frame.
                if (showRate) {
                    batch.draw(GameAssets.coverRegion, 55, 325, GameAssets.coverRegion.getRegionWidth() / 2f, GameAssets.coverRegion.getRegionWidth() / 2f,
                            GameAssets.coverRegion.getRegionWidth(), GameAssets.coverRegion.getRegionWidth(), 1.1f, 1.3f, -90.0f);
                    batch.draw(rateThanksTexture, 0, 640);
                    batch.draw(rateWouldTexture, 60, 600);
                    batch.draw(rateStarTexture, 80, 520);
                    batch.draw(rate5StarTexture, 175, 470);
                    batch.draw(rateGoogleTexture, 120, 405);
                    batch.draw(rateAndTexture, 70, 370);
                    batch.draw(GameAssets.button2Region, 0, 95);
                    batch.draw(GameAssets.button1Region, 0, 205);
                    rateButton.render(batch);
                    laterButton.render(batch);
                } else if (showRevive) {
                    batch.draw(backgroundTexture, -40, -15, 560, 900);
                    batch.draw(GameAssets.coverRegion, 55, 325, GameAssets.coverRegion.getRegionWidth() / 2f, GameAssets.coverRegion.getRegionWidth() / 2f,
                            GameAssets.coverRegion.getRegionWidth(), GameAssets.coverRegion.getRegionWidth(), 1.1f, 1.3f, -90.0f);
                    batch.draw(helmetTexture, 185, 445);
                    batch.draw(thisItemTexture, 60, 375);
                    batch.draw(GameAssets.button2Region, 0, 95);
                    noThanksButton.render(batch);
                    batch.draw(GameAssets.button1Region, 0, 205);
                    // With a stored revive the saved count is shown; otherwise the coin-cost
                    // texture and the Les Go button show.
                    if (hasStoredRevive) {
                        batch.draw(youHaveTexture, 70, 570);
                        drawDigits(200, 580, "" + SaveData.reviveCount, 20, 25);
                        // LEFT is placed just after the count's digits: a count of 12 puts it at 2
                        // × 20 + 200 = 240.
                        batch.draw(leftTexture, ("" + SaveData.reviveCount).length() * 20 + 200, 570);
                        imBackButton.render(batch);
                    } else {
                        batch.draw(thousandCoinsTexture, 170, 410);
                        batch.draw(youHave0Texture, 70, 570);
                        lesGoButton.render(batch);
                    }
                } else {
                    // The background is one region drawn four times with the plain and flick
                    // variants, filling a rectangle twice its width and height from (10, 112).
                    batch.draw(backgroundTexture, 10, backgroundTexture.getRegionHeight() + 112);
                    batch.drawFlickY(backgroundTexture, 10, 112);
                    batch.drawFlickX(backgroundTexture, backgroundTexture.getRegionWidth() + 10, backgroundTexture.getRegionHeight() + 112);
                    batch.drawFlickXY(backgroundTexture, backgroundTexture.getRegionWidth() + 10, 112);
                    batch.draw(roleTextures[LevelData.selectedMoto], 150, 240);
                    batch.draw(gameOverWord1, 82, 580);
                    batch.draw(gameOverWord2, 88, 519);
                    batch.draw(gameOverWord3, 88, 461);
                    batch.draw(gameOverWord4, 88, 403);
                    // Tally: every 0.015 s one coin moves from runCoins to SaveData.coins, and
                    // SaveData.addCoins(0) is called once the tally reaches zero.
                    if (player.runCoins != 0) {
                        drawDigitsRight(420, 660, "" + player.runCoins, 25, 30);
                        coinAnimation.render(batch, deltaTime);
                        coinTimer -= deltaTime;
                        if (coinTimer < 0.0f) {
                            coinTimer = 0.015f;
                            player.runCoins--;
                            SaveData.coins++;
                            if (player.runCoins == 0) {
                                SaveData.addCoins(0);
                            }
                        }
                    }
                    batch.draw(GameAssets.button2Region, 0, 95);
                    batch.draw(GameAssets.button1Region, 0, 205);
                    GameAssets.drawScore(batch, 529, "" + (int) score);
                    GameAssets.drawScore(batch, 471, "" + SaveData.highScores[0][0]);
                    GameAssets.drawScore(batch, 413, "" + (int) runLength);
                    GameAssets.drawHud(batch, gameOverTextures);
                    mainMenuButton.render(batch);
                    gameOverRestartButton.render(batch);
                    saveMeButton.render(batch);
                    shopButton.render(batch);
                }
            } else {
                // Example: fadeTimer 0.25 gives progress 0.5, so background alpha 0.5 and bar
                // scale 0.125, bars 60 px wide; button2 grows from the left edge and button1 from
                // x 420 toward the right.
                fadeProgress = fadeTimer / fadeDuration;
                fadeScale = fadeProgress * fadeProgress * fadeProgress;
                batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                batch.setColor(1.0f, 1.0f, 1.0f, fadeProgress);
                batch.draw(backgroundTexture, 10, backgroundTexture.getRegionHeight() + 112);
                batch.drawFlickY(backgroundTexture, 10, 112);
                batch.drawFlickX(backgroundTexture, backgroundTexture.getRegionWidth() + 10, backgroundTexture.getRegionHeight() + 112);
                batch.drawFlickXY(backgroundTexture, backgroundTexture.getRegionWidth() + 10, 112);
                batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                batch.draw(GameAssets.button2Region, 0, 95, 480 * fadeScale, GameAssets.button2Region.getRegionHeight());
                batch.draw(GameAssets.button1Region, 480 * (1 - fadeScale), 205, 480 * fadeScale, GameAssets.button1Region.getRegionHeight());
                // fadeTimer advances only during the fade, and coinTimer is reset on each fading
                // frame, so the first coin moves 0.02 s after the panel is fully shown.
                fadeTimer += deltaTime;
                coinTimer = 0.02f;
            }
            // These achievement checks run on every game-over frame while the store is closed.
            AchievementScreen.unlockGadGames();
            AchievementScreen.unlockNineLives();
            AchievementScreen.unlockFatmirGames();
            AchievementScreen.unlockGameCount();
            AchievementScreen.unlockCoins();
            AchievementScreen.drawAchievements(batch, deltaTime);
            batch.end();
        }
    }

    /**
     * Shared by racing and the catch-up run; later draws land over earlier ones, so the speed
     * digits and ready animation sit on top of the HUD and banners.
     */
    private void renderRacing(float deltaTime) {
        renderScene(gl);
        batch.begin();
        TrailPool.draw(batch);
        drawHud();
        HelpScreen.render(batch, deltaTime);
        speedUpEffect.draw(batch);
        newRecordPanel.draw(batch);
        PowerUpAnimation.render(batch, deltaTime);
        // Granted coins go to both runCoins and pendingCoins, as in the crash slide.
        achievementCoins = unlockRunAchievements();
        AchievementScreen.drawAchievements(batch, deltaTime);
        if (achievementCoins > 0) {
            player.runCoins += achievementCoins;
            pendingCoins += achievementCoins;
        }
        readyAnimation.renderScaled(batch, deltaTime, 0.5f);
        drawWhiteDigits(batch, origin.x + 65, origin.y + 65, "" + Math.abs(Math.round(displayedSpeed)));
        batch.end();
    }

    private void drawHud() {
        batch.draw(coinsTexture, 0, 700);
        batch.draw(scoresTexture, 290, 650);
        batch.draw(clockTexture, origin.x, origin.y);
        // Whole part of boostLevel; indices above it stay dark.
        partLitLight = (int) player.boostLevel;
        int lit;
        // Below 10, whole lights draw at full strength and index partLitLight is overlaid in red
        // with alpha equal to the fraction: boostLevel 3.5 lights indices 0 to 3 and adds red at
        // index 3 with alpha 0.5.
        if (partLitLight < 10) {
            float fraction = player.boostLevel - partLitLight;
            // Above 5, indices 0 to 5 use the normal light and 6 upward red: boostLevel 7.4 draws
            // red at 6 and 7, then index 7 again with alpha 0.4.
            if (partLitLight > 5) {
                for (lit = 0; lit < 6; lit++)
                    batch.draw(clockLightTexture, clockPositions[lit].x, clockPositions[lit].y);
                for (lit = 6; lit < player.boostLevel; lit++)
                    batch.draw(clockRedTexture, clockPositions[lit].x, clockPositions[lit].y);
            } else {
                for (lit = 0; lit < player.boostLevel; lit++)
                    batch.draw(clockLightTexture, clockPositions[lit].x, clockPositions[lit].y);
            }
            batch.setColor(1.0f, 1.0f, 1.0f, fraction);
            batch.draw(clockRedTexture, clockPositions[partLitLight].x, clockPositions[partLitLight].y);
            // The batch tint is reset so later HUD draws are not faded.
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        } else {
            for (lit = 0; lit < 6; lit++)
                batch.draw(clockLightTexture, clockPositions[lit].x, clockPositions[lit].y);
            for (lit = 6; lit < 10; lit++)
                batch.draw(clockRedTexture, clockPositions[lit].x, clockPositions[lit].y);
        }
        pausedButton.render(batch);
        // Score digits right-aligned to end at x 440.
        drawDigitsRight(440, 765, "" + (int) score, 20, 25);
        // Coins shown are the current run's plus those carried from earlier runs on this screen.
        drawDigits(30, 720, "" + (player.runCoins + carryCoins), 15, 20);
        // scoreMultiplier 1..5 selects multiplierTextures 0..4; a scoreMultiplier outside that range would
        // index out of bounds.
        multiplierIndex = (int) player.scoreMultiplier - 1;
        // At the top multiplier the badge grows by half a unit per second until badgePulse passes
        // 0.2, then holds.
        if (multiplierIndex == 4) {
            if (atTopMultiplier) {
                if (badgePulse < 0.2f) badgePulse += 0.5f * smoothedDelta;
            } else {
                badgePulse = 0.0f;
                atTopMultiplier = true;
            }
        } else {
            // Below the top multiplier, the pulse follows the fractional part: 2.1 gives 0.1, 2.3
            // gives 0.4 - 0.3 = 0.1 and 2.5 gives 0, so the badge swells and shrinks as the
            // multiplier climbs.
            badgePulse = player.scoreMultiplier - multiplierIndex - 1.0f;
            atTopMultiplier = false;
            if (badgePulse > 0.2f) {
                if (badgePulse < 0.4f) badgePulse = 0.4f - badgePulse;
                else badgePulse = 0;
            }
        }
        // The badge is scaled by 1 + 2·badgePulse about the fixed centre (438, 620); badgePulse
        // 0.2 draws it at 1.4 times its size.
        batch.draw(multiplierTextures[multiplierIndex],
                438 - multiplierTextures[multiplierIndex].getRegionWidth() * (badgePulse * 2 + 1) / 2,
                620 - multiplierTextures[multiplierIndex].getRegionHeight() * (badgePulse * 2 + 1) / 2,
                multiplierTextures[multiplierIndex].getRegionWidth() * (badgePulse * 2 + 1),
                multiplierTextures[multiplierIndex].getRegionHeight() * (badgePulse * 2 + 1)
        );
    }

    private void renderMenu() {
        renderScene(gl);
        batch.enableBlending();
        batch.begin();
        drawHud();
        // Fully open menu: background, three button bars, the three buttons and the top and bottom
        // strips.
        if (fadeTimer >= fadeDuration) {
            batch.draw(backgroundTexture, -40, -15, 560, 830);
            batch.drawFlickX(GameAssets.button2Region, 0, 245);
            batch.drawFlickX(GameAssets.button1Region, 0, 400);
            batch.draw(GameAssets.button1Region, 0, 510);
            resumeButton.render(batch);
            menuButton.render(batch);
            restartButton.render(batch);
            batch.draw(gangTexture, 0, 755);
            batch.drawFlickY(gangTexture, 0, 0);
        } else {
            // Here the background alpha also follows the cubic curve, so at half the fade time it
            // is 0.125, not 0.5 as in game over.
            fadeProgress = fadeTimer / fadeDuration;
            fadeScale = fadeProgress * fadeProgress * fadeProgress;
            batch.setColor(1.0f, 1.0f, 1.0f, fadeScale);
            batch.draw(backgroundTexture, -40, -15, 560, 830);
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            batch.drawFlickX(GameAssets.button2Region, 0, 245, 480 * fadeScale, GameAssets.button2Region.getRegionHeight());
            batch.drawFlickX(GameAssets.button1Region, 480 * (1 - fadeScale), 400, 480 * fadeScale, GameAssets.button1Region.getRegionHeight());
            batch.draw(GameAssets.button1Region, 0, 510, 480 * fadeScale, GameAssets.button1Region.getRegionHeight());
            // The top strip grows downward from y 800 and the bottom one upward from y 0 as
            // fadeScale rises.
            batch.draw(gangTexture, 0, 800 - gangTexture.getRegionHeight() * fadeScale, 480, gangTexture.getRegionHeight() * fadeScale);
            batch.drawFlickY(gangTexture, 0, 0, 480, gangTexture.getRegionHeight() * fadeScale);
        }
        // The speed is drawn with GameAssets.drawCenteredText at the same centre that
        // drawWhiteDigits uses in other states.
        GameAssets.drawCenteredText(batch, 65 + origin.x, 65 + origin.y, "" + Math.abs(Math.round(displayedSpeed)));
        batch.end();
    }

    private void updateFinish(float deltaTime) {
        // Finish motion: scrollDeceleration opposes scrollSpeed, so the scroll slows and the screen
        // ends once the speed turns positive or after 3 s in the air.
        scrollSpeed += scrollDeceleration * deltaTime;
        distance += scrollSpeed * deltaTime;
        airTime += deltaTime;
        LevelData.setScrollOrigin(distance);
        // The closing branch runs once, because it sets state to 3 before the next update.
        if (scrollSpeed > 0 || airTime > 3) {
            paused = true;
            // Records the score with run length and bike, and the result also decides whether the
            // new-record panel shows.
            boolean highScore = SaveData.insertHighScore((int) score, (int) runLength, LevelData.selectedMoto);
            newRecordPanel.update(deltaTime, highScore);
            SaveData.saveHighScores();
            SaveData.incrementPlayTimes(LevelData.selectedMoto);
            fadeTimer = 0.0f;
            SoundManager.restartSound(SoundManager.gameOverSound);
            Popup.startPopupTask();
            // Removes the achievement coins from saved coins and zeroes the count so a later slide
            // does not subtract them again.
            if (pendingCoins > 0) {
                SaveData.addCoins(-pendingCoins);
                pendingCoins = 0;
            }
            // The run's coins carry into carryCoins, which the HUD adds to the live total.
            carryCoins += player.runCoins;
            if (!SaveData.rated) {
                // crashCount > 4 means this is at least the fifth crash counted on this screen;
                // marking the player as rated keeps the prompt from appearing again.
                showRate = crashCount > 4;
                if (showRate) {
                    SaveData.markRated();
                }
            }
            state = 3;
        } else {
            // While coasting, the world keeps moving: segments, rider slide, track, speed display,
            // coins and traffic.
            updateSegment();
            player.updateSlide(deltaTime);
            figure.update(deltaTime);
            updateDisplayedSpeed();
            CoinSpawner.update(deltaTime, player);
            TrafficSpawner.updateCars(deltaTime);
            TrafficSpawner.updateVisible(deltaTime);
        }
    }

    /** Puts the rider back behind the current distance after a crash and resumes the race. */
    void revive() {
        // The restart position is 1.8 body lengths toward negative y from the current scroll
        // distance.
        player.restart(distance - 1.8f * Rider.bodyLength);
        // Subtracts the coins still held by the player from saved coins.
        SaveData.addCoins(-player.runCoins);
        figure.follow(player, 0);
        figure.reset();
        wing.active = false;
        bonus.active = false;
        magnet.active = false;
        CloudPool.recycleAll();
        TrailPool.recycleAll();
        speedUpEffect.reset();
        newRecordPanel.reset();
        // Traffic is stopped, and all pickups and pooled effects are cleared, so the rider
        // restarts on an empty road.
        TrafficSpawner.stop();
        atCruiseSpeed = false;
        paused = false;
    }

    /** Pause-menu resume and restart: starts the fade-out that returns to previousState. */
    void closePauseMenu() {
        pauseMenuOpen = false;
    }

    /** Rate prompt buttons close the prompt. */
    void hideRatePrompt() {
        showRate = false;
    }

    /** Restart from the pause menu: no dialog stays open and the fade-out lands in ready (0). */
    void prepareRestart() {
        showRate = false;
        showRevive = false;
        previousState = 0;
    }

    /** Closes the in-race coin store overlay. */
    void closeStore() {
        storeOpen = false;
    }

    /** Opens the in-race store overlay, drawn and updated in place of the game-over panel. */
    void openStore() {
        storeOpen = true;
    }

    /**
     * Returns every per-run value and pooled effect to its start; carryCoins is cleared last.
     */
    final void resetState() {
        // Order matters: the rider is reset before the track follows it and before the scroll
        // origin is read from its position.
        distance = 0;
        lastSegment = 0;
        runLength = 0;
        // stage starts at 1, matching the constructor.
        stage = 1;
        score = 0;
        player.resetState();
        figure.follow(player, 0);
        figure.reset();
        // The scroll origin is taken from the rider's reset position rather than from distance.
        LevelData.setScrollOrigin(player.position.y);
        levelManager.reset();
        TrafficSpawner.reset();
        CoinSpawner.clear();
        wing.active = false;
        bonus.active = false;
        magnet.active = false;
        CloudPool.recycleAll();
        TrailPool.recycleAll();
        speedUpEffect.reset();
        newRecordPanel.reset();
        // carryCoins is zeroed so the HUD coin total starts from the current run alone.
        carryCoins = 0;
    }

    private void updateMenu(float deltaTime) {
        // While the pause menu is open, it fades in up to fadeDuration unless a button took the
        // touch; back starts the fade-out.
        if (pauseMenuOpen) {
            if (BackKeyState.backUp) {
                pauseMenuOpen = false;
            } else if (!resumeButton.updateState() && !menuButton.updateState() && !restartButton.updateState() && fadeTimer < fadeDuration) {
                fadeTimer += deltaTime;
            }
        } else if (fadeTimer > 0.0f) {
            fadeTimer -= deltaTime;
        } else {
            pauseMenuOpen = true;
            paused = false;
            fadeTimer = 0.0f;
            // Returns to the remembered state; gameplay start is signalled only for ready, racing
            // and catch-up, not for game over or the slide.
            state = previousState;
            if (state == 0 || state == 1 || state == 6) {
                RacingMotoActivity.onGameplayStart();
            }
        }
    }

    /**
     * Turns the rider's velocity into the crash slide. Example: velocity (vx, -30) gives spin 6,
     * track velocity (vx, -30/5/1.3 - 2 ≈ -6.6), rider velocity (-vx/2, -3), scroll deceleration 2
     * and scrollSpeed -10, which after the 3 s limit is still -4.
     */
    private void applyJumpPhysics() {
        scrollSpeed = player.velocity.y / 5;
        scrollDeceleration = -scrollSpeed / 3;
        figure.spin = -player.velocity.y / 5;
        figure.setVelocity(player.velocity.x, scrollSpeed / 1.3f - 2);
        player.setVelocity(-player.velocity.x / 2, scrollSpeed / 2);
        scrollSpeed -= 4;
        airTime = 0;
    }

    private void updateGameOver() {
        // The store takes input first; back closes it and returns to the game-over panel with
        // paused set.
        if (storeOpen) {
            StoreScreen.updateButtons();
            if (BackKeyState.backUp) {
                storeOpen = false;
                paused = true;
            }
        } else if (fadeTimer >= fadeDuration) {
            // Only the buttons of the panel being shown are polled; their actions come from the
            // controllers set in the loading step.
            if (showRate) {
                if (!rateButton.updateState() && laterButton.updateState()) {
                }
            } else if (showRevive) {
                if (!noThanksButton.updateState()) {
                    if (BackKeyState.backUp) {
                        showRevive = false;
                    } else if (hasStoredRevive) {
                        if (imBackButton.updateState()) {
                        }
                    } else if (lesGoButton.updateState()) {
                    }
                }
            } else if (BackKeyState.backUp) {
                // Leaving from game over with back saves run length and coins before switching
                // screens, so nothing is counted twice in pause().
                SaveData.addTotalLength(runLength);
                SaveData.addCoins(player.runCoins);
                player.runCoins = 0;
                SoundManager.stopSound(SoundManager.readyGoSound);
                game.setScreen(new MenuScreen(game));
            } else if (!mainMenuButton.updateState() && !gameOverRestartButton.updateState() && !saveMeButton.updateState() && shopButton.updateState()) {
            }
        }
    }

    /**
     * Speed is three times the negated y velocity; above 10 × stage + 50 the excess is stretched
     * by (30 + 10 × stage) / 30. Stage 1 caps at 60 with factor 4/3, so a raw 90 shows 60 + 30 ×
     * 4/3 = 100.
     */
    private void updateDisplayedSpeed() {
        displayedSpeed = -player.velocity.y * 3;
        if (displayedSpeed > stage * 10 + 50) {
            displayedSpeed = stage * 10 + 50 + (displayedSpeed - stage * 10 - 50) * (30 + 10 * stage) / 30;
        }
    }

    private void updateRunning(float deltaTime) {
        // On a contact frame everything advances only by collisionTime; otherwise by the full
        // deltaTime.
        collisionTime = findCollisionTime(deltaTime);
        collided = collisionTime != -1;
        float stepTime;
        if (collided) stepTime = collisionTime;
        else stepTime = deltaTime;
        TrafficSpawner.updateCars(stepTime);
        // Walks the active car list from the node after activeSentinel and stops at the node whose
        // next is null, which acts as the tail.
        for (Enemy car = TrafficSpawner.activeSentinel.next; car.next != null; car = car.next) car.checkHit(player);
        CoinSpawner.update(stepTime, player);
        TrafficSpawner.updateVisible(stepTime);
        magnet.update(stepTime, player);
        wing.update(stepTime, player);
        bonus.update(stepTime, player);
        // Once atCruiseSpeed is set it stays set; accelerateStep keeps running but its result is ignored.
        if (atCruiseSpeed) {
            player.accelerateStep(stepTime);
        } else atCruiseSpeed = player.accelerateStep(stepTime);
        // The track follows the rider with the same step time as everything else.
        figure.follow(player, stepTime);
        CloudPool.setEnabled(PowerUpAnimation.flightHeight > 0);
        LevelData.setScrollOrigin(distance);
        // runLength grows as the rider moves toward negative y.
        runLength = -player.position.y;
        updateDisplayedSpeed();
        // Example: displayed speed 100, step 0.02 s and multiplier 3 add 6 points.
        score += displayedSpeed * stepTime * player.scoreMultiplier;
        speedUpEffect.update(stepTime, lapChanged);
        // Leaving the bounds is handled the same way as rival contact.
        collided |= player.isOutOfBounds();
        if (collided) applyJumpPhysics();
        // Crash: slide physics, death sound and state 4; unlike racing, crashCount is not raised
        // here.
        if (collided) {
            SoundManager.resetSpeedSounds();
            SoundManager.restartSound(SoundManager.deathSound);
            fadeTimer = 0.0f;
            state = 4;
            RacingMotoActivity.onGameplayStop();
        } else {
            // The scroll follows the rider only while catching up; after it passes the rider and
            // the rider is at cruise speed, the race proper (state 1) starts.
            if (distance > player.position.y) {
                distance = player.position.y;
                if (atCruiseSpeed) {
                    fadeTimer = 0.0f;
                    state = 1;
                }
            } else {
                // Otherwise the scroll moves by 30% of the rider's displacement, using deltaTime
                // rather than stepTime.
                distance += 0.3f * (player.velocity.y * deltaTime);
            }
            if (BackKeyState.backUp) {
                paused = true;
                SoundManager.resetSpeedSounds();
                fadeTimer = 0.0f;
                state = 2;
                RacingMotoActivity.onGameplayStop();
            } else if (!pausedButton.updateState()) {
                // The new-record banner shows only when a best score exists and this run has
                // passed it.
                boolean beatBest = SaveData.highScores[0][0] > 0 && score > SaveData.highScores[0][0];
                newRecordPanel.update(deltaTime, beatBest);
                updateSegment();
            }
        }
    }

    private void updateRacing(float deltaTime) {
        // In racing the scroll distance is locked to the rider's y at the start of every frame.
        distance = player.position.y;
        // Back pauses before any physics step, so the world is not advanced on that frame.
        if (BackKeyState.backUp) {
            paused = true;
            SoundManager.resetSpeedSounds();
            fadeTimer = 0.0f;
            RacingMotoActivity.onGameplayStop();
            state = 2;
        } else if (!pausedButton.updateState()) {
            collisionTime = findCollisionTime(deltaTime);
            collided = collisionTime != -1;
            float stepTime;
            if (collided) stepTime = collisionTime;
            else stepTime = deltaTime;
            TrafficSpawner.updateCars(stepTime);
            // Fatmir's food on the cars: touching it scores.
            for (Enemy car = TrafficSpawner.activeSentinel.next; car.next != null; car = car.next) car.checkHit(player);
            CoinSpawner.update(stepTime, player);
            TrafficSpawner.updateVisible(stepTime);
            magnet.update(stepTime, player);
            wing.update(stepTime, player);
            bonus.update(stepTime, player);
            // Racing uses the full rider update, unlike the catch-up run's accelerateStep.
            player.update(stepTime);
            figure.follow(player, stepTime);
            CloudPool.setEnabled(PowerUpAnimation.flightHeight > 0);
            LevelData.setScrollOrigin(player.position.y);
            runLength = -player.position.y;
            updateDisplayedSpeed();
            score += displayedSpeed * stepTime * player.scoreMultiplier;
            speedUpEffect.update(stepTime, lapChanged);
            collided |= player.isOutOfBounds();
            if (collided) applyJumpPhysics();
            if (collided) {
                SoundManager.resetSpeedSounds();
                SoundManager.restartSound(SoundManager.deathSound);
                fadeTimer = 0.0f;
                // Counted only here; the rate prompt reads this count.
                crashCount++;
                RacingMotoActivity.onGameplayStop();
                state = 4;
            } else {
                boolean beatBest = SaveData.highScores[0][0] > 0 && score > SaveData.highScores[0][0];
                newRecordPanel.update(deltaTime, beatBest);
                // Same segment logic as updateSegment, except that the signal cycle is advanced
                // with stage - 1.
                int newSegment = Math.round(distance / 30f);
                if (lastSegment != newSegment) {
                    lastSegment = newSegment;
                    lapChanged = levelManager.advance(stage - 1);
                    advanceLap();
                    CloudPool.update(lastSegment - 1);
                } else lapChanged = false;
                // New traffic spawns only while SignalCycle.forward is set and no course is
                // active.
                if (SignalCycle.forward && !SaveData.courseActive) {
                    TrafficSpawner.spawnTraffic(player, deltaTime, stage);
                }
                TrailPool.update(deltaTime);
                SoundManager.playSpeedSound();
            }
        }
    }

    @Override
    public final void dispose() {
        // Resets the run first, while the rider and track still hold their assets, and only then
        // releases them.
        resetState();
        RacingMotoActivity.onGameplayStop();
        player.releaseAssets();
        figure.releaseAssets();
        CloudPool.resetLists();
        TrailPool.reset();
        wing.dispose();
        bonus.dispose();
        magnet.dispose();
        GameAssets.unloadAsset("play");
        fadeTimer = 0.0f;
        pauseMenuOpen = true;
        // phase is inherited; it is returned to 0 with the other screen flags.
        phase = 0;
        AchievementScreen.achievementPopup.reset();
    }

    @Override
    public final void pause() {
        // Pausing during ready, racing or running switches to the pause menu and remembers where to
        // resume; running resumes as racing (1), not 6.
        switch (state) {
            case 0:
                previousState = 0;
                RacingMotoActivity.onGameplayStop();
                state = 2;
                break;
            case 1:
                previousState = 1;
                RacingMotoActivity.onGameplayStop();
                state = 2;
                break;
            // Pause menu, loading and unknown states are left as they are.
            case 2:
            case 5:
            default:
                break;
            case 3:
                // Coins still shown on the game-over tally are saved when the screen pauses.
                SaveData.addCoins(player.runCoins);
                player.runCoins = 0;
                previousState = 3;
                break;
            // The crash slide keeps running after pause; only previousState is recorded.
            case 4:
                previousState = 4;
                break;
            case 6:
                previousState = 1;
                RacingMotoActivity.onGameplayStop();
                state = 2;
                break;
        }
        // Every pause path silences the speed, death, game-over and ready sounds.
        SoundManager.resetSpeedSounds();
        SoundManager.stopSound(SoundManager.deathSound);
        SoundManager.stopSound(SoundManager.gameOverSound);
        SoundManager.stopSound(SoundManager.readyGoSound);
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void render(float deltaTime) {
        // Colour and depth are cleared every frame before the state's drawing, since most states
        // draw the 3D scene.
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        switch (state) {
            case 0:
                renderScene(gl);
                batch.begin();
                drawHud();
                drawWhiteDigits(batch, origin.x + 65, origin.y + 65, "" + Math.abs(Math.round(displayedSpeed)));
                readyAnimation.renderScaled(batch, deltaTime, 0.5f);
                batch.end();
                break;
            case 1:
                renderRacing(deltaTime);
                break;
            case 2:
                renderMenu();
                break;
            case 3:
                renderGameOver(deltaTime);
                break;
            case 4:
                renderFinish(deltaTime);
                break;
            // Loading shows only the 2D background and spinner while assets load.
            case 5:
                batch.begin();
                batch.draw(GameAssets.mainBackground, 0, 0);
                GameAssets.loadingSprite.render(batch, deltaTime);
                batch.end();
                break;
            case 6:
                renderRacing(deltaTime);
                break;
        }
    }

    @Override
    public final void update(float deltaTime) {
        switch (state) {
            case 0:
                // Written every ready frame so a pause returns to the countdown.
                previousState = 0;
                distance = player.position.y;
                // countdown is decremented here, but the switch to racing depends only on the
                // ready animation finishing.
                countdown -= deltaTime;
                if (readyAnimation.isFinished()) {
                    fadeTimer = 0.0f;
                    state = 1;
                    newRecordPanel.reset();
                    HelpScreen.reset();
                    countdown = 0.0f;
                    // Coins carried over are cleared as the race starts.
                    carryCoins = 0;
                } else {
                    updateDisplayedSpeed();
                    TrafficSpawner.updateCars(deltaTime);
                    TrafficSpawner.updateVisible(deltaTime);
                }
                break;
            case 1:
                previousState = 1;
                updateRacing(deltaTime);
                break;
            case 2:
                updateMenu(deltaTime);
                break;
            case 3:
                previousState = 3;
                updateGameOver();
                break;
            case 4:
                previousState = 4;
                updateFinish(deltaTime);
                break;
            case 5:
                previousState = 5;
                // Nothing below runs until assetManager.update() reports true; after that, state
                // becomes 0, so this setup runs once per load.
                if (GameAssets.assetManager.update()) {
                    SignalCycle.load();
                    TrafficSpawner.loadMeshes();
                    player.loadAssets();
                    figure.loadAssets();
                    magnet.loadAssets();
                    wing.load();
                    bonus.load();
                    CoinSpawner.loadAssets();
                    CloudPool.loadAssets();
                    atlas = GameAssets.loadAtlas("play");
                    resumeButton = new SpriteActor(250, 530, atlas, "resume");
                    menuButton = new SpriteActor(185, 300, atlas, "MENU");
                    restartButton = new SpriteActor(35, 420, atlas, "RESTART");
                    mainMenuButton = new SpriteActor(160, 145, atlas, "BUTTON_MENU");
                    gameOverRestartButton = new SpriteActor(250, 235, atlas, "BUTTON_RESTART");
                    pausedButton = new SpriteActor(0, 755, atlas, "Paused");
                    gameOverTextures[0] = GameAssets.createRegion(atlas, "GAME OVER_P2");
                    gameOverTextures[1] = GameAssets.createRegion(atlas, "BANG_WHITE");
                    backgroundTexture = GameAssets.createRegion(atlas, "GAME OVER_BG_Q");
                    gameOverWord1 = GameAssets.createRegion(atlas, "GAME OVER_WORD1");
                    gameOverWord2 = GameAssets.createRegion(atlas, "GAME OVER_WORD2");
                    gameOverWord3 = GameAssets.createRegion(atlas, "GAME OVER_WORD3");
                    gameOverWord4 = GameAssets.createRegion(atlas, "GAME OVER_WORD4");
                    saveMeButton = new SpriteActor(111, 310, atlas, "SAVE ME");
                    roleTextures[0] = GameAssets.createRegion(atlas, "GAME OVER_ROLE1");
                    roleTextures[1] = GameAssets.createRegion(atlas, "GAME OVER_Cat");
                    roleTextures[2] = GameAssets.createRegion(atlas, "GAME OVER_ROLE3");
                    roleTextures[3] = GameAssets.createRegion(atlas, "GAME OVER_ROLE4");
                    shopButton = new SpriteActor(270, 670, atlas, "GAME OVER_shop");
                    rateButton = new SpriteActor(270, 225, atlas, "RATE");
                    laterButton = new SpriteActor(160, 140, atlas, "LATER");
                    rateAndTexture = GameAssets.createRegion(atlas, "RATE_and");
                    rateGoogleTexture = GameAssets.createRegion(atlas, "RATE_google");
                    rateStarTexture = GameAssets.createRegion(atlas, "RATE_star");
                    rate5StarTexture = GameAssets.createRegion(atlas, "RATE_5star");
                    rateThanksTexture = GameAssets.createRegion(atlas, "RATE_thanks");
                    rateWouldTexture = GameAssets.createRegion(atlas, "RATE_would");
                    // Each button's controller receives this screen, so its actions can call the
                    // package-level methods above.
                    rateButton.controller = new RestartHandler(this);
                    laterButton.controller = new ReplayHandler(this);
                    coinsTexture = GameAssets.createRegion(atlas, "Coins");
                    scoresTexture = GameAssets.createRegion(atlas, "Scores");
                    clockTexture = GameAssets.createRegion(atlas, "MPH_clock");
                    clockLightTexture = GameAssets.createRegion(atlas, "MPH_clock_Light");
                    clockRedTexture = GameAssets.createRegion(atlas, "MPH_clock_Red");
                    multiplierTextures[0] = GameAssets.createRegion(atlas, "x1");
                    multiplierTextures[1] = GameAssets.createRegion(atlas, "x2");
                    multiplierTextures[2] = GameAssets.createRegion(atlas, "x3");
                    multiplierTextures[3] = GameAssets.createRegion(atlas, "x4");
                    multiplierTextures[4] = GameAssets.createRegion(atlas, "x5");
                    for (int i = 0; i < numberTextures.length; i++) {
                        numberTextures[i] = GameAssets.createRegion(atlas, "" + i);
                    }
                    for (int i = 0; i < 10; i++) {
                        scoreDigits[i] = GameAssets.createRegion(atlas, "" + i);
                        scoreDigitsWhite[i] = GameAssets.createRegion(atlas, "w" + i);
                    }
                    newRecordTexture = GameAssets.createRegion(atlas, "New Record");
                    newRecordPanel = new ZoomInAnimation(newRecordTexture);
                    gangTexture = GameAssets.createRegion(atlas, "Gang");
                    speedingUpTexture = GameAssets.createRegion(atlas, "Speeding Up");
                    speedUpEffect = new ZoomInLoopAnimation(speedingUpTexture);
                    plusTextures[0] = GameAssets.createRegion(atlas, "+10");
                    plusTextures[1] = GameAssets.createRegion(atlas, "+10");
                    plusTextures[2] = GameAssets.createRegion(atlas, "+10");
                    plusTextures[3] = GameAssets.createRegion(atlas, "+10");
                    plusTextures[4] = GameAssets.createRegion(atlas, "+20");
                    plusTextures[5] = GameAssets.createRegion(atlas, "+30");
                    plus25Texture = GameAssets.createRegion(atlas, "+25");
                    TrailPool.init(plusTextures, plus25Texture);
                    youHave0Texture = GameAssets.createRegion(atlas, "YOU HAVE 0");
                    youHaveTexture = GameAssets.createRegion(atlas, "YOU HAVE");
                    leftTexture = GameAssets.createRegion(atlas, "LEFT");
                    helmetTexture = GameAssets.createRegion(atlas, "GAME OVER_Helmet");
                    thisItemTexture = GameAssets.createRegion(atlas, "THIS ITEM");
                    thousandCoinsTexture = GameAssets.createRegion(atlas, "1000 coins");
                    noThanksButton = new SpriteActor(150, 142, atlas, "NO THANKS");
                    imBackButton = new SpriteActor(250, 230, atlas, "IM BACK");
                    lesGoButton = new SpriteActor(245, 230, atlas, "Les Go");
                    imBackButton.controller = new LevelCompleteHandler(this);
                    lesGoButton.controller = new StartRaceHandler(this);
                    noThanksButton.controller = new ClearPauseHandler(this);
                    // The flight overlay is shared through a static field of PowerUpAnimation, so
                    // it is replaced on each load.
                    PowerUpAnimation.overlayRenderer = new AnimationPlayer(XmlElement.getCached(R.drawable.fly), atlas, new Vector2(30, 450), false);
                    readyAnimation = new AnimationPlayer(XmlElement.getCached(R.drawable.ready), atlas, new Vector2(140, 400), false);
                    coinAnimation = new AnimationPlayer(XmlElement.getCached(R.drawable.coin), atlas, new Vector2(240, 660), true);
                    // The coin animation is started once here; it is rendered during the game-over
                    // tally.
                    coinAnimation.start();
                    resumeButton.controller = new GameOverAction(this);
                    menuButton.controller = new ShopHandler(this);
                    restartButton.controller = new RetryHandler(this);
                    mainMenuButton.controller = new BuyHandler(this);
                    gameOverRestartButton.controller = new MenuResetHandler(this);
                    pausedButton.controller = new ResumeHandler(this);
                    saveMeButton.controller = new ResetClickHandler(this);
                    shopButton.controller = new MusicOffHandler(this);
                    // Enters the ready state with a fresh fade, a coin row, the ready sound and
                    // the scroll placed at the rider.
                    fadeTimer = 0.0f;
                    state = 0;
                    CoinSpawner.spawnRow();
                    SoundManager.restartSound(SoundManager.readyGoSound);
                    distance = player.position.y;
                    readyAnimation.reset();
                    PowerUpAnimation.overlayRenderer.stop();
                    // Achievement coins from an earlier run are not carried into this one.
                    pendingCoins = 0;
                    HelpScreen.load();
                }
                break;
            case 6:
                previousState = 6;
                updateRunning(deltaTime);
                break;
        }
    }

    /**
     * Creates the rider, track and camera, queues level, help and car assets, and starts in
     * loading state 5; update finishes setup once loading completes.
     */
    public RaceScreen(BaseScreen game) {
        super(game);
        paused = false;
        RacingMotoActivity.onGameplayStart();
        // 67 degree field of view on a 480 × 800 viewport; far is 50, so anything more than 50
        // units away is clipped.
        sceneCamera = new PerspectiveCamera(67, 480, 800);
        sceneCamera.far = 50;
        player = new Rider(new Vector2(0, 0));
        figure = new Track(new Vector2(0, 0), new Vector2(0, 0));
        figure.follow(player, 0);
        CoinSpawner.init();
        CloudPool.init();
        state = 5;
        previousState = 5;
        stage = 1;
        score = 0;
        countdown = 3.0f;
        lastSegment = 0;
        // Signal states are created before loading starts, because segment changes call advance on
        // them.
        levelManager.createStates();
        GameAssets.loadLevel();
        HelpScreen.queueAtlas();
        GameAssets.loadCarAssets();
        SoundManager.stopMusic(music);
        SoundManager.playMusic(music);
        // Chooses the death sound variant: true for every bike except 1 and 3.
        SoundManager.selectDeathSound(LevelData.selectedMoto != 1 && LevelData.selectedMoto != 3);
        AchievementScreen.achievementPopup.reset();
    }
}
