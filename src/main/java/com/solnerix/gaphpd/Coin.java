package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.collision.MeshRenderer;
import com.solnerix.gaphpd.collision.PhysicsBody;
import com.solnerix.gaphpd.collision.Polygon;
import com.solnerix.gaphpd.storage.LevelData;

/**
 * Collectible coin body. Once it is collected, it homes in on the rider until it passes the
 * rider's y.
 */
public final class Coin extends PhysicsBody
{
    public static Polygon shape2 = new Polygon(LevelData.unitCorners);
    public boolean collected;

    private float angle;

    private float angularVelocity;
    private final float radius;
    public boolean active;

    /**
     * Builds a body with no position or shape. CoinSpawner uses only the Vector2 constructor.
     */
    public Coin()
    {
        super();
        collected = false;
        radius = 0.0F;
        angle = 0.0F;
        angularVelocity = 0.0F;
        active = false;
    }
    
    public Coin(Vector2 vector2)
    {
        super(vector2, new Vector2(0.0F, 0.0F), shape2, MODE_TWO);
        collected = false;
        radius = 0.0F;
        angle = 0.0F;
        angularVelocity = 0.0F;
        rotation.y = (float)(360D * Math.random());
        collected = false;
        active = false;
    }

    public final void draw(GL10 gl)
    {
        MeshRenderer.drawAt(gl, CoinSpawner.coinMesh, CoinSpawner.coinTexture, position, rotation, angle);
    }
    
    public final void homeToward(Vector2 vector2, float f)
    {
        // The x gap is weighted eight times before normalising, so the pull is mostly sideways.
        // The final speed is then fixed at 5.
        velocity.set(8F * (vector2.x - position.x), vector2.y - position.y).nor();
        angularVelocity = 5F * (f - angle);
        velocity.mul(5F);
    }

    /**
     * Reuses a pooled coin, clearing its motion and spin and marking it active and not collected.
     */
    public final void respawn(float f, float f1)
    {
        setPosition(f, f1);
        velocity.set(0.0F, 0.0F);
        angle = 0.0F;
        angularVelocity = 0.0F;
        rotation.y = 0.0F;
        active = true;
        collected = false;
    }

    public final void update(float f, float f1)
    {
        // The spin depends on the shared spinAngle and on y, so coins at different heights show
        // different phases.
        rotation.y = (f1 - 2F * position.y) % 360F;
        advance(f);
        angle += angularVelocity * f;
    }

}
