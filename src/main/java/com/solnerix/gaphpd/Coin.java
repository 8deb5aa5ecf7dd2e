/*
 * A pickup coin as a physics body. CoinSpawner reuses pooled instances through respawn and
 * advances them with update each frame. Once a coin is collected, CoinSpawner steers it toward the
 * rider with homeToward, which also drives the height offset used when drawing.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.collision.MeshRenderer;
import com.solnerix.gaphpd.collision.PhysicsBody;
import com.solnerix.gaphpd.collision.Polygon;
import com.solnerix.gaphpd.storage.LevelData;

public final class Coin extends PhysicsBody
{
    public static Polygon coinShape = new Polygon(LevelData.coinCorners);
    public boolean collected;

    private float height;

    private float climbSpeed;
    private final float radius;
    public boolean active;

    public Coin()
    {
        super();
        collected = false;
        radius = 0.0F;
        height = 0.0F;
        climbSpeed = 0.0F;
        active = false;
    }
    
    public Coin(Vector2 position)
    {
        // rotation.y gets a random start here, but respawn later sets it back to zero.
        super(position, new Vector2(0.0F, 0.0F), coinShape, MODE_TWO);
        collected = false;
        radius = 0.0F;
        height = 0.0F;
        climbSpeed = 0.0F;
        rotation.y = (float)(360D * Math.random());
        collected = false;
        active = false;
    }

    public final void draw(GL10 gl)
    {
        MeshRenderer.drawAt(gl, CoinSpawner.coinMesh, CoinSpawner.coinTexture, position, rotation, height);
    }
    
    public final void homeToward(Vector2 target, float targetHeight)
    {
        // The x gap is weighted eight times before normalising, so the pull is mostly sideways.
        // For example, dx = 1 and dy = 1 give (8, 1), which normalises to about (0.99, 0.12) and
        // is then scaled to length 5.
        velocity.set(8F * (target.x - position.x), target.y - position.y).nor();
        // climbSpeed is proportional to the remaining height gap; update integrates it into
        // height.
        climbSpeed = 5F * (targetHeight - height);
        velocity.mul(5F);
    }

    /**
     * Reuses a pooled coin, clearing its motion, height and spin and marking it active and not
     * collected.
     */
    public final void respawn(float x, float y)
    {
        setPosition(x, y);
        velocity.set(0.0F, 0.0F);
        height = 0.0F;
        climbSpeed = 0.0F;
        rotation.y = 0.0F;
        active = true;
        collected = false;
    }

    public final void update(float ds, float spinAngle)
    {
        // The spin depends on the shared spinAngle and on y, so coins at different y show
        // different phases.
        rotation.y = (spinAngle - 2F * position.y) % 360F;
        advance(ds);
        height += climbSpeed * ds;
    }

}
