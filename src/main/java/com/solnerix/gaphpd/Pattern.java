/*
 * Contract for coin layouts that CoinSpawner.spawnPattern picks at random.
 */
package com.solnerix.gaphpd;

public interface Pattern
{
    public abstract void spawn(float scrollY);
}
