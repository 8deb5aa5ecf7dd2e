/*
 * A single magnet pickup tied to the shared scroll window. trySpawn may place it at a random x on
 * row y, and update animates its light and tests it against the rider. draw and drawLight render
 * it only while it lies between scrollMinX and scrollMaxX. A pickup starts CountdownTimer, records
 * a prop pickup in SaveData, and grants the coin reward of any achievements it unlocks. loadAssets
 * must run before drawing, because it sets the meshes and the light texture.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.collision.CollisionDetector;
import com.solnerix.gaphpd.collision.CollisionResult;
import com.solnerix.gaphpd.collision.MeshRenderer;
import com.solnerix.gaphpd.collision.PhysicsBody;
import com.solnerix.gaphpd.collision.Polygon;
import com.solnerix.gaphpd.meshcache.MeshCache;
import com.solnerix.gaphpd.effects.CountdownTimer;
import com.solnerix.gaphpd.screen2.AchievementScreen;
import com.solnerix.gaphpd.screen2.RaceScreen;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.LevelData;
import com.solnerix.gaphpd.storage.SaveData;

public final class MagnetItem extends PhysicsBody
{
    public static Texture lightTexture = null;
    public static Mesh lightMesh = null;
    public static float spawnChance = 0.5F;
    /**
     * Never reassigned in this class; it is the item kind passed to unlockItemVariety.
     */
    private int type = 0;

    MeshCache atlas;
    private Mesh magnetMesh;
    /**
     * x stays 0, z spins the light, and y swings it back and forth around zero.
     */
    private Vector3 lightRotation = new Vector3(0.0F, 0.0F, 0.0F);
    /**
     * Its sign flips each time the swing angle passes 20 degrees either way, which makes the light
     * oscillate.
     */
    private float swingSpeed = 50F;
    public static Polygon magnetBody = new Polygon(LevelData.pickupCorners);
    public boolean active;

    public MagnetItem()
    {
        super(new Vector2(0.0F, 0.0F), new Vector2(0.0F, 0.0F), magnetBody, MODE_THREE);
        rotation.y = 0.0F;
        active = false;
    }

    public final void dispose()
    {
        release();
        // Once lightRotation is nulled, update and drawLight must not run on this object again.
        lightRotation = null;
    }

    public final void trySpawn(float y)
    {
        // Spawns only when the magnet is inactive, the countdown has not started, and a roll falls
        // under spawnChance. x lies in [-2.5, 2.5).
        if(!active && !CountdownTimer.started && Math.random() < spawnChance)
        {
            rotation.y = 0.0F;
            setPosition(5F * (float)(Math.random() - 0.5D), 30F * y);
            active = true;
        }
    }
    public final void update(float ds, Rider rider)
    {
        if(active)
        {
            // Past scrollMaxX the magnet is retired; before scrollMinX it waits without animating
            // or colliding.
            if(position.y > LevelData.scrollMaxX)
            {
                active = false;
            }
            else if(position.y > LevelData.scrollMinX)
            {
                // Spins at 50 degrees per second and wraps to 0 after 360.
                lightRotation.z += 50F * ds;
                if(lightRotation.z > 360.0F)
                {
                    lightRotation.z = 0.0F;
                }
                lightRotation.y = lightRotation.y + swingSpeed * ds;
                // For example, starting from 0 at 50 per second, the swing reaches 20 after 0.4 s
                // and then reverses. The flip happens only after the angle crosses 20, so it can
                // slightly exceed 20.
                if(Math.abs(lightRotation.y) > 20.0F)
                {
                    swingSpeed = -swingSpeed;
                }
                // A fresh vector each frame holds the rider's negated displacement for this frame,
                // so the test treats the magnet as moving toward a still rider.
                Vector2 relativeVelocity = new Vector2(-rider.velocity.x, -rider.velocity.y);
                relativeVelocity.mul(ds);
                CollisionResult result = CollisionDetector.checkCollision(this, rider, relativeVelocity);
                if(result.willCollide || result.overlapping)
                {
                    SoundManager.playSound(SoundManager.coinSound);
                    CountdownTimer.started = true;
                    SaveData.incrementPropPickUp();
                    // The sum is the coin reward of the achievements this pickup unlocks; it is
                    // added to the rider's total and to the pending coins.
                    int coins = AchievementScreen.unlockItemPickups();
                    coins += AchievementScreen.unlockItemVariety(type);
                    if(coins > 0)
                    {
                        rider.runCoins += coins;
                        RaceScreen.pendingCoins += coins;
                    }
                    // While CountdownTimer.started stays set, trySpawn will not place another
                    // magnet.
                    active = false;
                }
            }
        }
    }

    public final void draw(GL10 gl)
    {
        if(active && position.y < LevelData.scrollMaxX && position.y > LevelData.scrollMinX)
        {
            // The magnet mesh is drawn with the coin texture, so CoinSpawner.loadAssets must also
            // have run.
            draw(gl, magnetMesh, CoinSpawner.coinTexture);
        }
    }

    public final void loadAssets()
    {
        lightTexture = GameAssets.loadTexture("Light.png");
        atlas = GameAssets.getMeshCache("prop");
        magnetMesh = atlas.getMesh("Magnet");
        lightMesh = atlas.getMesh("Light");
    }

    public final void drawLight(GL10 gl)
    {
        if(active && position.y < LevelData.scrollMaxX && position.y > LevelData.scrollMinX)
        {
            MeshRenderer.drawPivoted(gl, lightMesh, lightTexture, position, new Vector3(0.0F, 1.2F, 0.0F), lightRotation);
        }
    }
}
