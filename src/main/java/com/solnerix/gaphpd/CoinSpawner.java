/*
 * Owns a fixed pool of 100 coins, with coinCount marking how many entries are in use. spawnPattern
 * resets coinCount, lets a randomly picked Pattern fill entries from the front, and then appends
 * scattered coins; spawnRow fills 16 scattered coins instead. Each frame, update spins the coins,
 * retires them and tests them against the rider, while draw renders the active ones. init must
 * have filled the pool before any spawn, and loadAssets must run before draw.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.collision.CollisionDetector;
import com.solnerix.gaphpd.collision.CollisionResult;
import com.solnerix.gaphpd.effects.PowerUpAnimation;
import com.solnerix.gaphpd.screen2.RaceScreen;

public final class CoinSpawner
{
    public static Mesh coinMesh = null;
    public static Texture coinTexture = null;
    public static int coinCount = 0;
    /**
     * Every spawn path writes coins[coinCount] without a bound check, so the coins placed by one
     * spawn must not exceed 100.
     */
    static Coin[] coins = new Coin[100];
    private static int spinAngle = 0;
    private static Pattern[] patterns = new Pattern[3];
    private static boolean initialized = false;

    /**
     * Scratch values that the Pattern classes set as they lay out coins.
     */
    static int patternCount = 0;
    static int patternLength = 0;

    static float patternPhase = 0;
    static float patternStep = 0;

    static CollisionResult lastContact;
    static Vector2 scratchVelocity = new Vector2();

    public static void init()
    {
        if(!initialized)
        {
            for(int i = 0; i < coins.length; i++)
            {
                coins[i] = new Coin(new Vector2(0,0));
            }

            patterns[0] = new LinePattern();
            patterns[1] = new ArcPattern();
            patterns[2] = new ZigzagPattern();
            initialized = true;
        }
    }
    
    public static void draw(GL10 gl)
    {
        for(int i = 0; i < coinCount; i++)
        {
            // Only coins more than 6 units past scrollMinX are drawn, the same cut that update
            // uses before animating or colliding.
            if(coins[i].active && coins[i].position.y > com.solnerix.gaphpd.storage.LevelData.scrollMinX+6)
            {
                coins[i].draw(gl);
            }
        }
    }

    public static void update(float ds, Rider rider)
    {
        // Adds 300 degrees per second and truncates to int. For example, at ds = 0.016 the step is
        // 4.8, so the angle grows by 4.
        spinAngle = (int)(spinAngle + 300F * ds);
        if(spinAngle > 360)
        {
            spinAngle = 0;
        }
        for(int i = 0; i < coinCount; i++)
        {
            // Coins within 3 of scrollMaxX are retired. Inactive entries stay counted until the
            // next spawn resets coinCount.
            if(!coins[i].active ||
                coins[i].position.y > com.solnerix.gaphpd.storage.LevelData.scrollMaxX - 3)
            {
                coins[i].active = false;
                continue;
            }
            if(coins[i].position.y > com.solnerix.gaphpd.storage.LevelData.scrollMinX+6)
            {
                if(coins[i].collected)
                {

                    // A collected coin flies toward the rider at PowerUpAnimation.flightHeight and
                    // disappears, with the coin sound, once its y passes the rider's.
                    coins[i].homeToward(rider.position, PowerUpAnimation.flightHeight);
                    coins[i].update(ds, spinAngle);
                    if(coins[i].position.y > rider.position.y)
                    {
                        SoundManager.playSound(SoundManager.coinSound);
                        coins[i].active = false;
                    }
                } else
                {
                    coins[i].update(ds, spinAngle);
                    
                    // The rider's velocity is negated and scaled to one frame's displacement, so
                    // the test treats the coin as moving toward a still rider.
                    scratchVelocity.set(-rider.velocity.x, -rider.velocity.y);
                    scratchVelocity.mul(ds);

                    lastContact = CollisionDetector.checkCollision(coins[i], rider, scratchVelocity);
                    // Scoring happens once per coin, because the collected flag sends every later
                    // frame down the homing branch.
                    if(lastContact.willCollide || lastContact.overlapping)
                    {
                        rider.runCoins++;
                        RaceScreen.score += 20;
                        coins[i].collected = true;
                    }
                }
            }
        }
    }

    public static void spawnPattern(float y, int count)
    {
        // Picks index 0, 1 or 2 with equal chance; y * 30 converts rows to world units, the same
        // way the scattered coins below do.
        int patternIndex = (int)(3D * Math.random());
        coinCount = 0;
        patterns[patternIndex].spawn(y * 30F);
        // Adds count - 4 scattered coins, each with x in [-2.5, 2.5), one 30-unit row further per
        // index, starting 5 rows before y. For example, y = 0 and i = 0 give a y in [-150, -120).
        for(int i = 0; i < count - 4; i++)
        {
            coins[coinCount].respawn((float)(5D * Math.random()) - 2.5F, (y - i - 5F + (float)Math.random()) * 30F);
            coinCount++;
        }

    }

    public static void spawnRow()
    {
        // Coin i lands somewhere inside row -3 - i, with x in [-2.5, 2.5).
        coinCount = 16;
        for(int i = 0; i < coinCount; i++)
        {
            coins[i].respawn((float)(5D * Math.random()) - 2.5F, 30F * (-3F + -i + (float)Math.random()));

        }

    }
    
    public static void loadAssets()
    {
        coinTexture = com.solnerix.gaphpd.storage.GameAssets.loadTexture("prop.jpg");
        coinMesh = com.solnerix.gaphpd.storage.GameAssets.getMeshCache("prop").getMesh("Coins_2");
    }

    public static void clear() {
        // Only entries below coinCount were in use, so only those need deactivating.
        for(int i = 0; i < coinCount; i++) {
            coins[i].active = false;
        }
        coinCount = 0;
    }

}
