/*
 * A fading score popup that TrailPool links into its active or free list. activate places it at a
 * lane and a start height, update fades and slows it each frame and reports when it has faded out,
 * and draw tints the batch by the remaining alpha.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class Trail
{
    private float y = 0.0F;
    private int lane = 0;
    private float speed;
    public boolean alive = false;
    /**
     * Alpha starts at 2 and drops by 1 per second, so a trail lasts 2 s; the drawn opacity is
     * alpha / 2, for example 0.5 at 1 s.
     */
    private final float initialAlpha = 2.0F;

    private float alpha;
    private boolean foodBonus=false;
    private int regionIndex;

    Trail prev = null, next = null;

    public Trail()
    {
        alpha = initialAlpha;
    }

    public final void activate(int lane, int regionIndex, boolean foodBonus)
    {
        this.lane = lane;
        this.foodBonus = foodBonus;
        this.regionIndex = regionIndex;
        if(foodBonus)
        {
            y = TrailPool.plus25StartY;

        } else
        {
            y = TrailPool.plusStartY;
        }

        speed = 40F;
        alive = true;
        alpha = initialAlpha;
    }
    
    public final void draw(SpriteBatch spriteBatch)
    {
        spriteBatch.setColor(1.0F, 1.0F, 1.0F, alpha / initialAlpha);
        if(foodBonus)
        {
            // For a food bonus, lane indexes laneSideX (6 entries); otherwise it indexes laneX (3
            // entries).
            spriteBatch.draw(TrailPool.plus25Region, TrailPool.laneSideX[lane],y);
        } else
        {
            spriteBatch.draw(TrailPool.plusRegions[regionIndex], TrailPool.laneX[lane], y);
        }
        // Restores the batch tint so that sprites drawn afterwards are not faded.
        spriteBatch.setColor(1.0F,1.0F,1.0F,1.0F);
    }

    public final boolean update(float ds)
    {
        alpha -= ds;
        // Speed starts at 40 and loses half its value per second, so y grows by less each frame.
        speed -= 0.5F * (speed * ds);
        y += speed * ds;
        return alpha < 0.0F;
    }

}
