package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Pool of fading on-screen trails that uses the same two-list sentinel layout as CloudPool.
 */
public final class TrailPool
{
    public static float rowPositions[] = {
        40F, 200F, 360F
    };
    public static float columnPositions[] = {
        40F, 120F, 180F, 260F, 320F, 460F
    };
    static TextureRegion[] coinRegions;
    static TextureRegion iconRegion;
    /**
     * Trails that are not flipped start at 350, flipped ones at 400, and then both rise.
     */
    public static float hiddenY = 350F;
    public static float visibleY = 400F;
    private static Trail activeHead = new Trail();
    private static Trail spareHead = new Trail();
    private static int activeCount = 0;
    private static Trail pendingHead = new Trail();
    private static Trail doneHead = new Trail();
    private static int freeCount = 20;
    
    public static void update(float ds)
    {
        Trail current = activeHead.next;
        while(current.next != null)
        {
            // update() returns true once the trail has faded out, which is when it goes back on
            // the free list.
            if(current.update(ds))
            {
                // The cursor advances before the node is unlinked, so the walk goes on from the
                // successor.
                current = current.next;
                Trail trail = current.prev;
                trail.prev.next = trail.next;
                trail.next.prev = trail.prev;
                // trail.prev is not repointed to doneHead's old predecessor, so only the forward
                // links are rejoined here.
                doneHead.prev.next = trail;
                trail.next = doneHead;
                doneHead.prev = trail;
                freeCount++;
                activeCount--;
                continue;
            }
            current = current.next;
        }

    }

    /**
     * Does nothing when no free trail remains. i selects a column when flag is set and a row
     * position otherwise.
     */
    public static void spawn(int i, int j, boolean flag)
    {
        if(freeCount > 0)
        {
            Trail add = pendingHead.next;
            pendingHead.next = add.next;
            pendingHead.next.prev = pendingHead;
            add.prev = spareHead.prev;
            spareHead.prev.next = add;
            add.next = spareHead;
            spareHead.prev = add;
            freeCount--;
            activeCount++;
            add.activate(i, j, flag);
        }
    }

    public static void draw(SpriteBatch spriteBatch)
    {
        for(Trail current = activeHead.next; current.next != null; current = current.next) {
            current.draw(spriteBatch);
        }
    }

    /**
     * Stores the regions and builds freeCount + activeCount nodes. Calling it again replaces the
     * lists without freeing the old nodes.
     */
    public static void init(TextureRegion[] regions, TextureRegion region)
    {
        coinRegions = regions;
        iconRegion = region;
        activeHead.next = spareHead;
        spareHead.prev = activeHead;
        pendingHead.next = doneHead;
        doneHead.prev = pendingHead;

        for(int i = 0; i < freeCount + activeCount; i++)
        {
            Trail trail = new Trail();
            trail.prev = doneHead.prev;
            doneHead.prev.next = trail;
            trail.next = doneHead;
            doneHead.prev = trail;
        }

    }

    /**
     * Only traverses both lists and leaves every link and count unchanged.
     */
    public static void reset()
    {
        // walks both lists up to their tail sentinels
        Trail node = activeHead;
        Trail next = node.next;
        while(node.next != null)
        {
            Trail after = next.next;
            node = next;
            next = after;
        }
        node = pendingHead;
        next = node.next;
        while(node.next != null)
        {
            Trail after = next.next;
            node = next;
            next = after;
        }
    }

    /**
     * Splices the active chain onto the free tail in constant time. Nothing happens when no trail
     * is active.
     */
    public static void recycleAll()
    {
        Trail active = activeHead.next;
        if(active.next != null)
        {
            doneHead.prev.next = active;
            active.prev = doneHead.prev;
            doneHead.prev = spareHead.prev;
            spareHead.prev.next = doneHead;
            activeHead.next = spareHead;
            spareHead.prev = activeHead;
            freeCount += activeCount;
            activeCount = 0;
        }
    }

}
