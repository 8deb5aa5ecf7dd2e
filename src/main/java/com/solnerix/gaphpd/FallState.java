package com.solnerix.gaphpd;

import com.solnerix.gaphpd.screen2.AchievementScreen;
import com.solnerix.gaphpd.screen2.GameScreen;
import com.solnerix.gaphpd.screen2.RaceScreen;
import com.solnerix.gaphpd.storage.LevelData;

final class FallState implements RiderState
{
   final Rider rider;

   FallState(Rider rider)
   {
      this.rider = rider;
   }

   @Override
   public final void update(Rider rider, float delta)
   {
      // Fall inverts Rise: holding touch drives toward cruiseSpeed, letting go toward topSpeed.
      this.rider.steerInput = -GameScreen.tilt;

      rider.setRotation(0, -4 * this.rider.steerInput,
            -8 * this.rider.steerInput);

      if (GameScreen.touched)
      {
         if (rider.velocity.y < Rider.cruiseSpeed)
            rider.velocity.y += 10 * delta;
         else
            rider.velocity.y = Rider.cruiseSpeed;

         rider.velocity.x = this.rider.steerInput * Rider.steerScales[LevelData.selectedMoto]
               * Rider.cruiseSpeed / -20f;

         this.rider.holdTime += delta;
         // Only touched time counts; the run's coins and pending coins both get the same gain.
         this.rider.lastGain = AchievementScreen.unlockBrakingTime(this.rider.holdTime);

         if (this.rider.lastGain > 0)
         {
            this.rider.runCoins += this.rider.lastGain;
            RaceScreen.pendingCoins += this.rider.lastGain;
         }
      }
      else
      {
         if (rider.velocity.y > Rider.topSpeed)
         {
            rider.velocity.y += -2.5f * delta;

            // Clamps stop the step from jumping past topSpeed on a long frame.
            if (rider.velocity.y < Rider.topSpeed)
               rider.velocity.y = Rider.topSpeed;
         }
         else if (rider.velocity.y < Rider.topSpeed)
         {
            rider.velocity.y += 10 * delta;

            if (rider.velocity.y > Rider.topSpeed)
               rider.velocity.y = Rider.topSpeed;
         }

         rider.velocity.x = this.rider.steerInput * Rider.steerScales[LevelData.selectedMoto]
               * Rider.cruiseSpeed / -20f;

         this.rider.holdTime = 0;
      }
   }
}
