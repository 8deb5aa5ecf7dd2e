/*
 * Smooths frame times with a moving average over the last 100 deltas, each capped at a tenth of a
 * second.
 */
package com.solnerix.gaphpd;

public final class DeltaSmoother
{
   private int index = 0;
   private float[] samples = new float[100];
   private float targetFps;
   private float average;

   public DeltaSmoother()
   {
      final int n = samples.length;

      index = 0;

      // The sampling target
      targetFps = 50f;
      // Prefilling all 100 slots with 1/50 = 0.02 s makes the first results read as 50 fps instead
      // of ramping up from zero.
      average = 1f / targetFps;

      // Prefill the samples
      for (int i = 0; i < n; ++i)
      {
         samples[i] = average;
      }
   }

   public final float smooth(float delta)
   {
      if (delta > 1f / 10f)
      {
         delta = 1f / 10f;
      }

      if (delta > 1f / 10f)
      {
         delta = 1f / 10f;
      }

      ++index;

      if (index >= samples.length)
      {
         index = 0;
      }

      // Keeps the mean in constant time: the oldest sample leaves and the new one enters, e.g. a
      // 0.1 replacing 0.02 raises the average by 0.0008.
      average += (delta - samples[index]) / samples.length;
      samples[index] = delta;

      return average;
   }
}
