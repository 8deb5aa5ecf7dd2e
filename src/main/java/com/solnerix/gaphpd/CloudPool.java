package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.solnerix.gaphpd.meshcache.MeshCache;

/**
 * Pool of clouds kept in two sentinel-bounded doubly linked lists: activeHead..activeTail holds
 * live clouds, freeHead..freeTail holds free ones.
 */
public final class CloudPool {
    public static Mesh cloudMesh = null;
    public static Texture[] cloudTextures;
    static MeshCache cloudAtlas;
    private static Cloud activeHead = new Cloud();
    private static Cloud activeTail = new Cloud();
    private static int activeCount = 0;
    private static Cloud freeHead = new Cloud();
    private static Cloud freeTail = new Cloud();
    /**
     * Starting pool size; init() allocates freeCount + activeCount nodes, so change this before
     * init() runs.
     */
    private static int freeCount = 20;
    private static boolean enabled = false;

    /**
     * Only traverses the lists and changes no links or counts; the loop ends once the cursor
     * reaches a node whose next is null, which is the tail sentinel.
     */
    public static void resetLists()
    {
        // walks both lists up to their tail sentinels
        Cloud node = activeHead;
        Cloud next = node.next;
        while (node.next != null) {
            Cloud after = next.next;
            node = next;
            next = after;
        }
        node = freeHead;
        next = node.next;
        while (node.next != null) {
            Cloud after = next.next;
            node = next;
            next = after;
        }
    }

    /**
     * Links each head sentinel to its tail, then appends every new node just before freeTail. It
     * never clears the lists first, so a second call drops any existing nodes.
     */
    public static void init()
    {
        activeHead.next = activeTail;
        activeTail.prev = activeHead;
        freeHead.next = freeTail;
        freeTail.prev = freeHead;
        for (int i = 0; i < freeCount + activeCount; i++)
        {
            Cloud cloud = new Cloud();
            cloud.prev = freeTail.prev;
            freeTail.prev.next = cloud;
            cloud.next = freeTail;
            freeTail.prev = cloud;
        }

    }

    /**
     * Moves at most seven free clouds into the active list per call. Once freeCount reaches zero,
     * further spawns in that call are skipped.
     */
    public static void update(float y)
    {
        if (enabled) {
            for (int i = 0; i < 7; i++)
            {
                // The random value lies in [0,1), so with y = 0.1 spawnY falls in [3, 33).
                float spawnY = 30F * (float) (Math.random() + y);
                if (freeCount > 0)
                {
                    // Takes nodes from the front of the free list. Clouds that are recycled are
                    // appended at freeTail, so the free list behaves as a FIFO queue.
                    Cloud cloud = freeHead.next;
                    freeHead.next = cloud.next;
                    freeHead.next.prev = freeHead;
                    cloud.prev = activeTail.prev;
                    activeTail.prev.next = cloud;
                    cloud.next = activeTail;
                    activeTail.prev = cloud;
                    freeCount--;
                    activeCount++;
                    cloud.spawn(spawnY);
                }
            }
        }
    }

    public static void draw(GL10 gl) {
        if (enabled) {
            Cloud current = activeHead.next;
            // The loop stops on the tail sentinel, whose next is null, so the sentinel itself is
            // never drawn.
            for (; current.next != null; current = current.next) {
                // Position z is tested against the X scroll bounds, and only clouds strictly
                // inside that window are drawn.
                if (current.position.z < com.solnerix.gaphpd.storage.LevelData.scrollMaxX &&
                        current.position.z > com.solnerix.gaphpd.storage.LevelData.scrollMinX) {
                    current.draw(gl);
                }
            }
        }
    }

    /**
     * Enabling the pool also moves every active cloud past scrollMaxX back onto the free list.
     * Disabling it leaves both lists as they are.
     */
    public static void setEnabled(boolean enable)
    {
        enabled = enable;
        if (enabled) {

            Cloud current = activeHead.next;
            while (current.next != null) {
                if (current.position.z > com.solnerix.gaphpd.storage.LevelData.scrollMaxX) {
                    // The cursor advances before the node is unlinked, so the walk goes on from
                    // the correct successor.
                    current = current.next;
                    Cloud removed = current.prev;
                    removed.prev.next = removed.next;
                    removed.next.prev = removed.prev;
                    removed.prev = freeTail.prev;
                    freeTail.prev.next = removed;
                    removed.next = freeTail;
                    freeTail.prev = removed;
                    freeCount++;
                    activeCount--;
                    continue;
                }
                current = current.next;
            }
        }
    }

    public static void loadAssets()
    {
        cloudTextures = new Texture[com.solnerix.gaphpd.storage.LevelData.cloudImages.length];
        for (int i = 0; i < cloudTextures.length; i++)
        {
            cloudTextures[i] = com.solnerix.gaphpd.storage.GameAssets.loadTexture(com.solnerix.gaphpd.storage.LevelData.cloudImages[i]);
        }
        cloudAtlas = com.solnerix.gaphpd.storage.GameAssets.getMeshCache("prop");
        cloudMesh = cloudAtlas.getMesh("Cloud");
    }

    /**
     * Splices the whole active chain onto the end of the free list in constant time, then leaves
     * the active list empty. Nothing happens when the active list is already empty.
     */
    public static void recycleAll()
    {
        Cloud active = activeHead.next;
        if(active.next != null)
        {
            freeTail.prev.next = active;
            active.prev = freeTail.prev;
            // activeTail.prev is the last active node, so it becomes the new tail in front of
            // freeTail.
            freeTail.prev = activeTail.prev;
            activeTail.prev.next = freeTail;
            activeHead.next = activeTail;
            activeTail.prev = activeHead;
            freeCount += activeCount;
            activeCount = 0;
        }
    }

}
