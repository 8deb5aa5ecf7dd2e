/*
 * Static tables of asset and mesh names for levels, along with a small amount of mutable level
 * state. The per-bike tables (motoNames, motoMeshNames, motoLayers, motoImages, motoPartImages,
 * characterNames, characterActions, characterImages) each have four entries and are indexed in
 * parallel by selectedMoto, which is how GameAssets.loadLevel picks what to queue. The static
 * initializer fills every table; the scroll bounds, coinCorners and spawnWeights can change
 * afterwards.
 */
package com.solnerix.gaphpd.storage;

import com.badlogic.gdx.math.Vector2;

public final class LevelData
{
    /**
     * Six weights summing to 90, the same count as carNames.
     */
    public static int[] spawnWeights;
    /**
     * Queued by GameAssets.loadCutsceneAssets.
     */
    public static final String[] cutsceneNames;
    public static final String[][] objectNames;
    /**
     * Has six rows like objectNames, but the rows differ in length (row 0 has 4 names and 3
     * images), so entries do not pair by position within a row.
     */
    public static final String[][] objectImages;
    /**
     * Queued as meshes by GameAssets.loadCarAssets; carPartNames has one row of four per car in
     * the same order.
     */
    public static final String[] carNames;
    public static final String[][] carPartNames;
    /**
     * Only three rows, unlike the six carNames.
     */
    public static final String[][] carImages;
    /**
     * Valid range is 0..3, indexing every per-bike table; the default is 0.
     */
    public static int selectedMoto;
    public static final String[] motoNames;
    public static final String[][] motoMeshNames;
    private static final String[][] motoLayersA;
    private static final String[][] motoLayersB;
    private static final String[][] motoLayersC;
    private static final String[][] motoLayersD;
    /**
     * Per bike, three single-entry rows; rows 1 and 2 repeat "jiasu" for the second and third
     * bikes.
     */
    public static final String[][][] motoLayers;
    public static final String[] motoImages;
    private static final String[][] partImagesA;
    private static final String[][] partImagesB;
    private static final String[][] partImagesC;
    private static final String[][] partImagesD;
    public static final String[] trailImages;
    /**
     * Per bike, row 0 holds one shadow image and row 1 three images; loadLevel queues every entry
     * without mipmaps.
     */
    public static final String[][][] motoPartImages;
    public static final String[] characterNames;
    public static final String[][] characterActions;
    public static final String[] characterImages;
    public static final String[] foodNames;
    /**
     * Shared mutable vectors rewritten in place by setCornerScale.
     */
    public static final Vector2[] coinCorners;
    /**
     * A 2-unit square, twice the size of the default coin square, and never changed in this class.
     */
    public static final Vector2[] pickupCorners;
    public static final String[] foodImages;
    public static final String[] cloudImages;
    public static final String[] motoPartNames;
    /**
     * Reset by setScrollOrigin; the initial values are set at the end of the static block.
     */
    public static float scrollMaxX;
    public static float scrollMinX;
    public static float scrollMaxY;
    public static float scrollMinY;
    public static float spacing;
    
    /**
     * Gives a window of [origin-40, origin+5] on both axes. For origin=0 that is -40..5, which is
     * wider than the static start of -35..5.
     */
    public static void setScrollOrigin(final float origin) {
        LevelData.scrollMaxX = origin + 5.0f;
        LevelData.scrollMinX = origin - 40.0f;
        LevelData.scrollMaxY = origin + 5.0f;
        LevelData.scrollMinY = origin - 40.0f;
    }
    
    /**
     * Rewrites the shared vectors in place, so every holder of coinCorners sees the change. true
     * gives a 60-unit square, and false restores the unit square.
     */
    public static void setCornerScale(final boolean enlarged) {
        if (enlarged) {
            LevelData.coinCorners[0].set(-30.0f, -30.0f);
            LevelData.coinCorners[1].set(30.0f, -30.0f);
            LevelData.coinCorners[2].set(30.0f, 30.0f);
            LevelData.coinCorners[3].set(-30.0f, 30.0f);
        }
        else {
            LevelData.coinCorners[0].set(-0.5f, -0.5f);
            LevelData.coinCorners[1].set(0.5f, -0.5f);
            LevelData.coinCorners[2].set(0.5f, 0.5f);
            LevelData.coinCorners[3].set(-0.5f, 0.5f);
        }
    }
    
    static {
        LevelData.spawnWeights = new int[] { 10, 10, 10, 10, 20, 30 };
        cutsceneNames = new String[] { "cj00", "cj01", "cj02", "cj03", "cj04", "cj05" };
        objectNames = new String[][] { { "ROAD", "CACTUS", "MOUNTAIN", "DOOR" }, { "Road", "House", "Tree", "Tree2", "Add", "Light", "Wall" }, { "Road", "pillar", "Wall" }, { "ROAD", "HOUSE", "Brigde", "TREE", "ADD", "DOOR" }, { "Road", "Mountain", "DOOR-2", "Tree" }, { "ROAD", "WALL_2", "DOOR" } };
        objectImages = new String[][] { { "ROAD00.jpg", "CACTUS.jpg", "DOOR&MOUNTAINT.jpg" }, { "ROAD01.jpg", "WALL&House.jpg", "TREE01.png", "ADD01.png", "LIGHT01.png" }, { "ROAD02.jpg", "part2.jpg", "part4.jpg" }, { "ROAD.jpg", "HOUSE&Brigde.jpg", "TREE.png", "DOOR&ADD.jpg" }, { "Tree&Road.png", "PART1+2.jpg" }, { "ROAD&DOOR.jpg", "WALL.jpg" } };
        carNames = new String[] { "car1", "car2", "car3", "car4", "bus", "truck" };
        carPartNames = new String[][] { { "CAR1", "Light_left", "Light_right", "CAR_shadow" }, { "CAR2", "Light_left", "Light_right", "CAR_shadow" }, { "DD1", "DD1_left", "DD1_right", "DD1_shadow" }, { "DD2", "DD2_left", "DD2_right", "DD2_shadow" }, { "BUS", "Light_left", "Light_right", "BUS_shadow" }, { "Truck", "Light_left", "Light_right", "Truck_shadow" } };
        carImages = new String[][] { { "CARS_1.jpg", "CARS_2.jpg" }, { "BUS.jpg" }, { "Truck.jpg" } };
        LevelData.selectedMoto = 0;
        motoNames = new String[] { "moto2", "moto0", "moto1", "moto3" };
        motoMeshNames = new String[][] { { "Moto-1", "Shadow", "jiasu", "weiqi" }, { "Moto", "Shadow", "jiasu" }, { "Moto", "Shadow_fat", "jiasu" }, { "moto", "Shadow", "jiasu", "weiqi" } };
        motoLayersA = new String[][] { { "Shadow" }, { "jiasu" }, { "weiqi" } };
        motoLayersB = new String[][] { { "Shadow" }, { "jiasu" }, { "jiasu" } };
        motoLayersC = new String[][] { { "Shadow_fat" }, { "jiasu" }, { "jiasu" } };
        motoLayersD = new String[][] { { "Shadow" }, { "jiasu" }, { "weiqi" } };
        // motoLayersA to motoLayersD must be assigned above this line, or the outer array would
        // capture nulls.
        motoLayers = new String[][][] { LevelData.motoLayersA, LevelData.motoLayersB, LevelData.motoLayersC, LevelData.motoLayersD };
        motoImages = new String[] { "Moto-2.jpg", "MOTO0.jpg", "Moto.jpg", "moto3.jpg" };
        partImagesA = new String[][] { { "Shadow_1.png" }, { "tt12.png", "tt22.png", "tt32.png" } };
        partImagesB = new String[][] { { "Shadow_cat.png" }, { "tt10.png", "tt20.png", "tt30.png" } };
        partImagesC = new String[][] { { "Shadow_fat_1.png" }, { "tt11.png", "tt21.png", "tt31.png" } };
        partImagesD = new String[][] { { "Shadow4.png" }, { "tt13.png", "tt23.png", "tt33.png" } };
        trailImages = new String[] { "tt1.png", "tt2.png", "tt3.png" };
        // Same ordering rule: partImagesA to partImagesD must already be assigned.
        motoPartImages = new String[][][] { LevelData.partImagesA, LevelData.partImagesB, LevelData.partImagesC, LevelData.partImagesD };
        characterNames = new String[] { "gay", "cat", "fat", "savage" };
        characterActions = new String[][] { { "Motorcyclist-1", "Action-1", "Action-2", "Action-3", "Actiuon-Hand" }, { "Cat-Girl", "Action-1", "Action-2", "Action-3", "Action-4", "Action-Hair-1", "Action-Hair-2", "Action-Hair-3" }, { "Fat", "Action-0", "Action-2", "Action-leg-left", "Action-leg-right", "Action-s", "Action-left", "Action-right" }, { "role", "role_ACT_B1", "role_ACT_B2", "role_ACT_B3", "role_ACT_B2", "role_ACT_YU1", "role_ACT_YU2", "role_ACT_YU3", "role_ACT_YU2" } };
        characterImages = new String[] { "Motorcyclist-1.jpg", "CAT-GIRL.jpg", "Fat-2.jpg", "ROLE.jpg" };
        foodNames = new String[] { "Food-left", "Food-right", "Food_light_left", "Food_light_right" };
        coinCorners = new Vector2[] { new Vector2(-0.5f, -0.5f), new Vector2(0.5f, -0.5f), new Vector2(0.5f, 0.5f), new Vector2(-0.5f, 0.5f) };
        pickupCorners = new Vector2[] { new Vector2(-1.0f, -1.0f), new Vector2(1.0f, -1.0f), new Vector2(1.0f, 1.0f), new Vector2(-1.0f, 1.0f) };
        foodImages = new String[] { "Food-1.png", "Food-3.png", "Food-5.png", "Food-7.png" };
        cloudImages = new String[] { "cloud1.png", "cloud2.png", "cloud3.png" };
        motoPartNames = new String[] { "moto00", "moto01", "moto02" };
        // Starts with the window -35..5 on both axes.
        LevelData.scrollMaxX = 5.0f;
        LevelData.scrollMinX = -35.0f;
        LevelData.scrollMaxY = 5.0f;
        LevelData.scrollMinY = -35.0f;
        LevelData.spacing = 120.0f;
    }
}
