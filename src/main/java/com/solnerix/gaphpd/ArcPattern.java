/*
 * Lays out one sine-wave run of coins in CoinSpawner's shared pool, starting at coinCount;
 * CoinSpawner.spawnPattern is one caller that picks it at random.
 */
package com.solnerix.gaphpd;

final class ArcPattern implements Pattern {

    public final void spawn(float scrollY)
    {
        CoinSpawner.patternCount = 1;
        CoinSpawner.patternLength = 10;
        CoinSpawner.patternStep = (float)(6.2831853071795862D / CoinSpawner.patternLength);
        CoinSpawner.patternPhase = 0.0F;
        // Runs 14 times, for 14 coins: x = 3·sin(phase) and y drops 3 per coin. The phase keeps
        // growing past one full period, so the last four coins repeat the wave's start.
        for(int i = 0; i < CoinSpawner.patternCount * CoinSpawner.patternLength + 4; i++)
        {
            CoinSpawner.coins[CoinSpawner.coinCount].respawn((float)Math.sin(CoinSpawner.patternPhase) * 3F, scrollY + -i * 3F);
            CoinSpawner.coinCount++;
            CoinSpawner.patternPhase += CoinSpawner.patternStep;
        }

    }
}
