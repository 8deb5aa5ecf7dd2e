/*
 * Pools Trail popups in two sentinel-bounded doubly linked lists, one active and one free. init
 * must run first: it links the sentinels, creates the nodes and stores the texture regions. After
 * that, spawn moves a node from the front of the free list to the end of the active list, update
 * returns faded trails to the end of the free list, and recycleAll splices the whole active list
 * onto the free one.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class TrailPool
{
    public static float laneX[] = {
        40F, 200F, 360F
    };
    public static float laneSideX[] = {
        40F, 120F, 180F, 260F, 320F, 460F
    };
    static TextureRegion[] plusRegions;
    static TextureRegion plus25Region;
    /**
     * The +10/+20/+30 trails start at 350, the +25 ones at 400, and then both rise.
     */
    public static float plusStartY = 350F;
    public static float plus25StartY = 400F;
    /**
     * Sentinels carry no data. A list is empty when its head.next is its tail, and walks stop at
     * the tail because it is the node whose next is null.
     */
    private static Trail activeHead = new Trail();
    private static Trail activeTail = new Trail();
    private static int activeCount = 0;
    private static Trail freeHead = new Trail();
    private static Trail freeTail = new Trail();
    /**
     * freeCount + activeCount at the time of init decides how many nodes are created.
     */
    private static int freeCount = 20;
    
    public static void update(float ds)
    {
        Trail current = activeHead.next;
        while(current.next != null)
        {
            if(current.update(ds))
            {
                // Steps past the node before unlinking it, so the walk continues from that node's
                // old successor.
                current = current.next;
                Trail trail = current.prev;
                trail.prev.next = trail.next;
                trail.next.prev = trail.prev;
                // trail.prev is not repointed to freeTail's old predecessor, so only the forward
                // links are rejoined here.
                freeTail.prev.next = trail;
                trail.next = freeTail;
                freeTail.prev = trail;
                freeCount++;
                activeCount--;
                continue;
            }
            current = current.next;
        }

    }

    /**
     * Does nothing when no free trail remains. lane indexes laneSideX when foodBonus is set and
     * laneX otherwise.
     */
    public static void spawn(int lane, int regionIndex, boolean foodBonus)
    {
        if(freeCount > 0)
        {
            // The free list is consumed from the front and refilled at the back, so trails are
            // reused in the order they were freed.
            Trail trail = freeHead.next;
            freeHead.next = trail.next;
            freeHead.next.prev = freeHead;
            trail.prev = activeTail.prev;
            activeTail.prev.next = trail;
            trail.next = activeTail;
            activeTail.prev = trail;
            freeCount--;
            activeCount++;
            trail.activate(lane, regionIndex, foodBonus);
        }
    }

    public static void draw(SpriteBatch spriteBatch)
    {
        for(Trail current = activeHead.next; current.next != null; current = current.next) {
            current.draw(spriteBatch);
        }
    }

    public static void init(TextureRegion[] regions, TextureRegion region)
    {
        plusRegions = regions;
        plus25Region = region;
        activeHead.next = activeTail;
        activeTail.prev = activeHead;
        freeHead.next = freeTail;
        freeTail.prev = freeHead;

        // With the counts at 20 and 0, this creates 20 nodes, all of them free.
        for(int i = 0; i < freeCount + activeCount; i++)
        {
            Trail trail = new Trail();
            trail.prev = freeTail.prev;
            freeTail.prev.next = trail;
            trail.next = freeTail;
            freeTail.prev = trail;
        }

    }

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
        node = freeHead;
        next = node.next;
        while(node.next != null)
        {
            Trail after = next.next;
            node = next;
            next = after;
        }
    }

    public static void recycleAll()
    {
        Trail active = activeHead.next;
        // An empty active list has nothing to splice. Otherwise the whole chain moves in constant
        // time and keeps its order.
        if(active.next != null)
        {
            freeTail.prev.next = active;
            active.prev = freeTail.prev;
            // activeTail.prev is the last active node, and it becomes the free list's last real
            // node.
            freeTail.prev = activeTail.prev;
            activeTail.prev.next = freeTail;
            activeHead.next = activeTail;
            activeTail.prev = activeHead;
            freeCount += activeCount;
            activeCount = 0;
        }
    }

}
