/*
 * Keeps shared game graphics and one AssetManager as static state. loadMainAssets builds the menu
 * atlases, regions and animation players right away. The car, level, prop, cutscene and atlas
 * loaders only queue work on assetManager, and the results are fetched later through getMeshCache,
 * loadTexture and loadAtlas once the manager has finished loading. The drawing helpers read
 * regions set by loadMainAssets, so it must run before any draw call. Text is drawn from
 * commonAtlas glyph regions named "w" plus each character.
 */
package com.solnerix.gaphpd.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.RacingMotoActivity;
import com.solnerix.gaphpd.sprite.XmlElement;
import com.solnerix.gaphpd.sprite.AnimationPlayer;
import com.solnerix.gaphpd.meshcache.MeshCache;
import com.solnerix.gaphpd.meshcache.MeshLoader;
import com.renazzk.motoracing.playmoto.motocross.playmoto3D.R;

public final class GameAssets {

    // ==================== Static Fields ====================

    public static TextureRegion hangRegion;
    public static TextureRegion button1Region;
    public static TextureRegion button2Region;
    public static TextureRegion treeRegion;
    public static TextureRegion coverRegion;
    public static AnimationPlayer loadingSprite;
    public static TextureAtlas commonAtlas;
    public static TextureAtlas storeAtlas;
    public static AnimationPlayer titleSprite;
    public static TextureRegion mainBackground;
    /**
     * Order matters to drawHud: 0 main panel, 1 left cap, 2 stretchable middle, 3 right cap, 4
     * coin icon.
     */
    public static TextureRegion[] moneyRegions = new TextureRegion[5];
    /**
     * Horizontal step between glyphs in drawDigits and drawCenteredText, and in the coin-box width
     * in drawHud.
     */
    public static float charWidth = 18.0f;
    /**
     * Asset file names serve as the manager's keys, so the same string must be used to queue,
     * check, fetch and unload an asset.
     */
    public static AssetManager assetManager = new AssetManager();
    static {
        // Must run before any load(name, MeshCache.class), which is why it sits in the static
        // initializer.
        assetManager.setLoader(MeshCache.class, new MeshLoader(new InternalFileHandleResolver()));
    }

    // ==================== Main Menu Assets ====================

    public static void loadMainAssets() {
        commonAtlas = createAtlas("common");
        // No field keeps the background atlas itself; only the region taken from it is stored.
        mainBackground = createRegion(createAtlas("background"), "Main Interface_BG");
        treeRegion = createRegion(commonAtlas, "tree");
        hangRegion = createRegion(commonAtlas, "Hang");
        moneyRegions[0] = createRegion(commonAtlas, "UI_SELECT_MoneyMain");
        moneyRegions[1] = createRegion(commonAtlas, "UI_SELECT_Moneyleft");
        moneyRegions[2] = createRegion(commonAtlas, "UI_SELECT_Moneymiddle");
        moneyRegions[3] = createRegion(commonAtlas, "UI_SELECT_Moneyright");
        moneyRegions[4] = createRegion(commonAtlas, "money");
        coverRegion = createRegion(commonAtlas, "Main Interface_cover");
        button1Region = createRegion(commonAtlas, "BUTTON_1");
        button2Region = createRegion(commonAtlas, "BUTTON_2");

        // All action data must be loaded before getCached is called for it, so each
        // loadFromResource precedes its AnimationPlayer.
        XmlElement.loadFromResource(R.drawable.actions_role, ((RacingMotoActivity) Gdx.app).getApplicationContext());
        XmlElement.loadFromResource(R.drawable.light, ((RacingMotoActivity) Gdx.app).getApplicationContext());
        XmlElement.loadFromResource(R.drawable.title, ((RacingMotoActivity) Gdx.app).getApplicationContext());
        titleSprite = new AnimationPlayer(
                XmlElement.getCached(R.drawable.title),
                commonAtlas, new Vector2(-247.0f, 515.0f), false, true);
        titleSprite.start();

        XmlElement.loadFromResource(R.drawable.loading, ((RacingMotoActivity) Gdx.app).getApplicationContext());
        loadingSprite = new AnimationPlayer(
                XmlElement.getCached(R.drawable.loading),
                commonAtlas, new Vector2(0.0f, 515.0f), true);
        loadingSprite.start();

        // These three are only cached for later getCached lookups; this method builds no player
        // for them.
        XmlElement.loadFromResource(R.drawable.fly, ((RacingMotoActivity) Gdx.app).getApplicationContext());
        XmlElement.loadFromResource(R.drawable.ready, ((RacingMotoActivity) Gdx.app).getApplicationContext());
        XmlElement.loadFromResource(R.drawable.coin, ((RacingMotoActivity) Gdx.app).getApplicationContext());
    }

    // ==================== UI Drawing Helpers ====================

    public static void drawTree(SpriteBatch batch) {
        batch.draw(treeRegion, 230.0f, 600.0f);
    }

    public static void drawHang(SpriteBatch batch) {
        batch.draw(hangRegion, 0.0f, 702.0f);
    }

    /**
     * Each glyph is drawn charWidth+2 wide but advanced only charWidth, so neighbours overlap by 2
     * units; with the default 18, "42" at x=100 draws glyphs at 100 and 118, each 20 wide.
     */
    public static void drawDigits(SpriteBatch batch, float x, float y, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            batch.draw(createRegion(commonAtlas, "w" + digits.substring(i, i + 1)), x, y, 2.0f + charWidth, 20.0f);
            x += charWidth;
        }
    }

    public static void drawCenteredText(SpriteBatch batch, float centerX, float y, String text) {
        // The total width is length times charWidth, and half of it is subtracted; "123" gives 54,
        // so drawing starts at centerX-27 with fixed 20x20 glyphs.
        float startX = centerX - ((text.length() * charWidth) / 2.0f);
        for (int i = 0; i < text.length(); i++) {
            batch.draw(createRegion(commonAtlas, "w" + text.substring(i, i + 1)), startX, y, 20.0f, 20.0f);
            startX += charWidth;
        }
    }

    /**
     * Starts at the fixed x=300 and steps 20 per glyph while drawing each one 22x25, so glyphs
     * overlap by 2 units; charWidth is not used here.
     */
    public static void drawScore(SpriteBatch batch, float y, String text) {
        float x = 300.0f;
        for (int i = 0; i < text.length(); i++) {
            batch.draw(createRegion(commonAtlas, "w" + text.substring(i, i + 1)), x, y, 22.0f, 25.0f);
            x += 20.0f;
        }
    }

    /**
     * Splits text into runs of charsPerLine characters, each drawn 20 units below the last; 25
     * chars with charsPerLine=10 gives ranges 0-10, 10-20, then 20-25. charsPerLine is expected to
     * be positive. Scale is reset to 1 afterwards, whatever it was before the call.
     */
    public static void drawWrappedText(SpriteBatch batch, String text, float x, float y, BitmapFont font, float scaleX, float scaleY, int charsPerLine) {
        font.setScale(scaleX, scaleY);
        int remaining = text.length();
        int offset = 0;
        while (remaining > charsPerLine) {
            font.draw(batch, text, x, y, offset, offset + charsPerLine);
            offset += charsPerLine;
            remaining -= charsPerLine;
            y -= 20.0f;
        }
        font.draw(batch, text, x, y, offset, offset + remaining);
        font.setScale(1.0f);
    }

    public static void drawHud(SpriteBatch batch, TextureRegion[] flagRegions) {
        // Only the digit glyphs "w0" to "w9" are needed, plus "w-" if coins is negative.
        String coinText = "" + SaveData.coins;

        batch.draw(moneyRegions[1], 100.0f, 655.0f);
        // The middle piece grows with the digit count but never drops below 100; 1234567 coins
        // gives 7*18+25=151, while 123 gives 79, which is raised to 100.
        float moneyWidth = (coinText.length() * charWidth) + 25.0f;
        if (moneyWidth < 100.0f) {
            moneyWidth = 100.0f;
        }
        // The middle piece starts right where the left cap (drawn at x=100) ends.
        float xPos = moneyRegions[1].getRegionWidth() + 100;
        batch.draw(moneyRegions[2], xPos, 655.0f, moneyWidth, moneyRegions[2].getRegionHeight());
        drawDigits(batch, xPos, 665.0f, coinText);
        batch.draw(moneyRegions[3], xPos + moneyWidth, 655.0f);

        // The coin icon sits 20 units left of the right cap's start, overlapping the end of the
        // middle piece.
        batch.draw(moneyRegions[4], (xPos + moneyWidth) - 20.0f, 665.0f);
        batch.draw(moneyRegions[0], 5.0f, 660.0f);
        // flagRegions must hold at least two entries.
        batch.draw(flagRegions[0], 15.0f, 673.0f);
        batch.draw(flagRegions[1], 125.0f, 692.0f);
    }

    // ==================== Car & Track Assets ====================

    public static void loadCarAssets() {
        // Mesh names already known to the manager are skipped, so calling this again queues
        // nothing new for them.
        for (int i = 0; i < LevelData.carNames.length; i++) {
            loadAssetIfAbsent(LevelData.carNames[i]);
        }
        loadAssetIfAbsent("food");
    }

    /**
     * Everything here is chosen by LevelData.selectedMoto, which must be set first. The bike and
     * character textures get mipmaps, and the part and trail textures do not. Unlike the prop
     * loads, these calls do not check isLoaded first.
     */
    public static void loadLevel() {
        int i;
        loadMipmapAsset(LevelData.motoImages[LevelData.selectedMoto]);
        for (i = 0; i < LevelData.motoPartImages[LevelData.selectedMoto].length; i++) {
            for (int j = 0; j < LevelData.motoPartImages[LevelData.selectedMoto][i].length; j++) {
                loadTextureNoMip(LevelData.motoPartImages[LevelData.selectedMoto][i][j]);
            }
        }
        for (i = 0; i < LevelData.trailImages.length; i++) {
            loadTextureNoMip(LevelData.trailImages[i]);
        }
        loadAsset(LevelData.motoNames[LevelData.selectedMoto]);
        loadMipmapAsset(LevelData.characterImages[LevelData.selectedMoto]);
        loadAsset(LevelData.characterNames[LevelData.selectedMoto]);
        loadPropAssets();
        ensureAtlas("play");
    }

    public static void ensureAtlas(String atlasName) {
        if (!assetManager.isLoaded(atlasName)) {
            loadAtlasAsset(atlasName);
        }
    }

    /**
     * Built directly rather than through assetManager, so unloadAsset cannot release it and the
     * caller must dispose it.
     */
    public static Texture createMipmapTexture(String path) {
        Texture texture = new Texture(Gdx.files.internal(path), true);
        texture.setFilter(TextureFilter.MipMap, TextureFilter.Linear);
        return texture;
    }

    public static void loadPropAssets() {
        // Checked inline because loadMipmapAsset has no if-absent variant.
        if (!assetManager.isLoaded("Light.png")) {
            loadMipmapAsset("Light.png");
        }
        loadTextureIfAbsent("prop.jpg");
        for (int i = 0; i < LevelData.cloudImages.length; i++) {
            loadTextureIfAbsent(LevelData.cloudImages[i]);
        }
        loadAssetIfAbsent("prop");
    }

    public static Texture createLinearTexture(String path) {
        Texture texture = new Texture(Gdx.files.internal(path));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        return texture;
    }

    /**
     * Queued only; fetch the results with loadAtlas("s1") and loadAtlas("s2") after loading
     * completes.
     */
    public static void loadSoundAtlases() {
        loadAtlasAsset("s1");
        loadAtlasAsset("s2");
    }

    public static void loadStoreAtlas() {
        // Loaded synchronously outside the manager, so it is not released by unloadAsset.
        storeAtlas = createAtlas("store");
    }

    public static void unloadAsset(String name) {
        // Only names the manager reports as loaded are passed to unload.
        if (assetManager.isLoaded(name)) {
            assetManager.unload(name);
        }
    }

    // ==================== Cutscene Assets ====================

    public static void loadCutsceneAssets() {
        for (int i = 0; i < LevelData.cutsceneNames.length; i++) {
            loadAssetIfAbsent(LevelData.cutsceneNames[i]);
        }
    }

    public static void loadShine() {
        loadAssetIfAbsent("shine");
    }

    // ==================== Manager & Helpers ====================

    private static void loadAsset(String name) {
        // The MeshLoader registered in the static block handles this type.
        assetManager.load(name, MeshCache.class);
    }

    private static void loadAssetIfAbsent(String name) {
        if (!assetManager.isLoaded(name)) {
            loadAsset(name);
        }
    }

    public static MeshCache getMeshCache(String name) {
        // AssetManager.get throws if the asset has not finished loading.
        return assetManager.get(name, MeshCache.class);
    }

    private static void loadTextureNoMip(String name) {
        TextureParameter params = new TextureParameter();
        params.minFilter = TextureFilter.Linear;
        params.magFilter = TextureFilter.Linear;
        params.genMipMaps = false;
        // Plain linear filtering with no mipmaps; used for bike parts, trails, props and clouds.
        assetManager.load(name, Texture.class, params);
    }

    private static void loadMipmapAsset(String name) {
        TextureParameter params = new TextureParameter();
        // MipMap minification is paired with genMipMaps=true; without the mip levels this filter
        // would have nothing to sample.
        params.minFilter = TextureFilter.MipMap;
        params.magFilter = TextureFilter.Linear;
        params.genMipMaps = true;
        assetManager.load(name, Texture.class, params);
    }

    private static void loadTextureIfAbsent(String name) {
        if (!assetManager.isLoaded(name)) {
            loadTextureNoMip(name);
        }
    }

    public static Texture loadTexture(String name) {
        // Only fetches an asset that is already loaded; it queues nothing.
        return assetManager.get(name, Texture.class);
    }

    private static void loadAtlasAsset(String name) {
        assetManager.load(name, TextureAtlas.class);
    }

    private static TextureAtlas createAtlas(String path) {
        // Loads synchronously and is not tracked by assetManager.
        return new TextureAtlas(path);
    }

    public static TextureAtlas loadAtlas(String name) {
        return assetManager.get(name, TextureAtlas.class);
    }

    public static void loadMenuAtlas() {
        loadAtlasAsset("menu");
    }

    public static TextureRegion createRegion(TextureAtlas atlas, String name) {
        // A new TextureRegion is created on every call, so the text helpers allocate one per glyph
        // each time they draw.
        return new TextureRegion(atlas.findRegion(name));
    }

    public static Music loadMusic(String path) {
        // Music and Sound are created outside assetManager, so callers own and dispose them.
        return Gdx.audio.newMusic(Gdx.files.internal(path));
    }

    public static Sound loadSound(String path) {
        return Gdx.audio.newSound(Gdx.files.internal(path));
    }
}
