/*
 * Lays out one straight column of 15 coins at x = 0, starting at coinCount.
 */
package com.solnerix.gaphpd;

final class LinePattern implements Pattern {

    public final void spawn(float scrollY)
    {
        CoinSpawner.patternCount = 1;
        CoinSpawner.patternLength = 15;
        for(int i = 0; i < CoinSpawner.patternCount; i++)
        {
            CoinSpawner.patternPhase = 0.0F;
            for(int row = 0; row < CoinSpawner.patternLength; row++)
            {
                // y steps by coinCount rather than row, so the spacing from scrollY is 2.5 per
                // coin counted from index 0.
                CoinSpawner.coins[CoinSpawner.coinCount].respawn((CoinSpawner.patternPhase) , scrollY + -CoinSpawner.coinCount * 2.5F);
                CoinSpawner.coinCount++;
            }

        }

    }
}
