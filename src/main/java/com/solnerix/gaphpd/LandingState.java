/*
 * Per-frame control for the rider with moto index 0: tilt steers, holding touch pushes velocity.y
 * toward topSpeed and pays held-time achievement coins, and letting go eases it back to
 * cruiseSpeed while the pitch settles to level.
 */
package com.solnerix.gaphpd;

import com.solnerix.gaphpd.screen2.AchievementScreen;
import com.solnerix.gaphpd.screen2.GameScreen;
import com.solnerix.gaphpd.screen2.RaceScreen;
import com.solnerix.gaphpd.storage.LevelData;

final class LandingState implements RiderState
{
   final Rider rider;

   LandingState(Rider rider)
   {
      this.rider = rider;
   }

   @Override
   public final void update(Rider rider, float delta)
   {
      this.rider.steerInput = -GameScreen.tilt;

      rider.setRotation(0, -3 * this.rider.steerInput,
            -2 * this.rider.steerInput);

      if (GameScreen.touched)
      {
         // Speed is more negative when faster, so adding -2.5 per second speeds up; one step may
         // pass topSpeed, and the next touched frame snaps it back.
         if (rider.velocity.y > Rider.topSpeed)
            rider.velocity.y += -2.5f * delta;
         else
            rider.velocity.y = Rider.topSpeed;

         rider.velocity.x = this.rider.steerInput * Rider.steerScales[LevelData.selectedMoto]
               * Rider.cruiseSpeed / -20f;

         this.rider.holdTime += delta;
         // holdTime rises only while touched and is zeroed on release, so the timer starts over.
         this.rider.lastGain = AchievementScreen.unlockWheelieTime(this.rider.holdTime);

         if (this.rider.lastGain > 0)
         {
            this.rider.runCoins += this.rider.lastGain;
            RaceScreen.pendingCoins += this.rider.lastGain;
         }
      }
      else
      {
         // Release recovers at different rates: from below cruiseSpeed it rises 10 per second,
         // e.g. -30 to -29.8 in a 0.02 s frame, but drops only 2.5 per second from above.
         if (rider.velocity.y < Rider.cruiseSpeed)
         {
            rider.velocity.y += 10 * delta;

            if (rider.velocity.y > Rider.cruiseSpeed)
               rider.velocity.y = Rider.cruiseSpeed;
         }
         else if (rider.velocity.y > Rider.cruiseSpeed)
         {
            rider.velocity.y += -2.5f * delta;

            if (rider.velocity.y < Rider.cruiseSpeed)
               rider.velocity.y = Rider.cruiseSpeed;
         }

         rider.velocity.x = this.rider.steerInput * Rider.steerScales[LevelData.selectedMoto]
               * Rider.cruiseSpeed / -20f;

         // Pitch falls back at 120 degrees per second and is snapped to 0 once it is not positive.
         if (rider.rotation.x > 0)
            rider.rotation.x -= 120 * delta;
         else
            rider.rotation.x = 0;

         this.rider.holdTime = 0;
      }
   }
}
