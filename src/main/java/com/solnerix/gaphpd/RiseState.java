package com.solnerix.gaphpd;

import com.solnerix.gaphpd.screen2.AchievementScreen;
import com.solnerix.gaphpd.screen2.GameScreen;
import com.solnerix.gaphpd.screen2.RaceScreen;
import com.solnerix.gaphpd.storage.LevelData;

final class RiseState implements RiderState
{
   final Rider rider;

   RiseState(Rider rider)
   {
      this.rider = rider;
   }

   @Override
   public final void update(Rider rider, float delta)
   {
      // Rise: holding touch drives velocity.y toward topSpeed; letting go eases it back to
      // cruiseSpeed.
      this.rider.steerInput = -GameScreen.tilt;

      rider.setRotation(0, -4 * this.rider.steerInput,
            0 * this.rider.steerInput);

      if (GameScreen.touched)
      {
         if (rider.velocity.y > Rider.topSpeed)
            rider.velocity.y += -2.5f * delta;
         else
            rider.velocity.y = Rider.topSpeed;

         // The x speed scales with cruiseSpeed; with -20 the factor is 1, e.g. tilt -1 gives 1.7.
         rider.velocity.x = this.rider.steerInput * Rider.steerScales[LevelData.selectedMoto]
               * Rider.cruiseSpeed / -20f;

         this.rider.holdTime += delta;
         // Reward is based on uninterrupted touch time, which is cleared as soon as touch ends.
         this.rider.lastGain = AchievementScreen.unlockMoggieAcceleration(this.rider.holdTime);

         if (this.rider.lastGain > 0)
         {
            this.rider.runCoins += this.rider.lastGain;
            RaceScreen.pendingCoins += this.rider.lastGain;
         }
      }
      else
      {
         if (rider.velocity.y < Rider.cruiseSpeed)
         {
            rider.velocity.y += 10 * delta;

            // Clamp so one large delta cannot step past cruiseSpeed and then swing back.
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

         this.rider.holdTime = 0;
      }
   }
}
