/*
 * Lays out 15 diagonal rows of three coins, 45 in all, at x = 1.8, 0 and -1.8, starting at
 * coinCount.
 */
package com.solnerix.gaphpd;

final class ZigzagPattern implements Pattern {

    public final void spawn(float scrollY)
    {
        CoinSpawner.patternCount = 1;
        CoinSpawner.patternLength = 15;
        for(int i = 0; i < CoinSpawner.patternCount; i++)
        {
            for(int j = 0; j < CoinSpawner.patternLength; j++)
            {
                // Within a row the y offsets are +8, +4 and 0. Each row shifts down 2.4, so with
                // coinCount at 0 the second row sits at +5.6, +1.6 and -2.4.
                CoinSpawner.coins[CoinSpawner.coinCount].respawn(1.8F, 8F + (scrollY + -0.8F * CoinSpawner.coinCount));
                CoinSpawner.coins[CoinSpawner.coinCount + 1].respawn(0.0F, 4F + (scrollY + -0.8F * CoinSpawner.coinCount));
                CoinSpawner.coins[CoinSpawner.coinCount + 2].respawn(-1.8F, scrollY + -0.8F * CoinSpawner.coinCount);
                CoinSpawner.coinCount+=3;
            }
        }

    }

}
