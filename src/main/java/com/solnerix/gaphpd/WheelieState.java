/*
 * Per-frame control for moto index 3: like the other states it steers from tilt and pulls
 * velocity.y toward topSpeed while touched and toward cruiseSpeed otherwise, but it also raises
 * and lowers a wheelie pitch on rotation.x.
 */
package com.solnerix.gaphpd;

import com.solnerix.gaphpd.screen2.GameScreen;
import com.solnerix.gaphpd.storage.LevelData;

final class WheelieState implements RiderState
{
   final Rider rider;

   WheelieState(Rider rider)
   {
      this.rider = rider;
   }

   @Override
   public final void update(Rider rider, float delta)
   {
      this.rider.steerInput = -GameScreen.tilt;

      // Passing the current rotation.x keeps the pitch from the previous frame, so it can build
      // across frames.
      rider.setRotation(rider.rotation.x, -3 * this.rider.steerInput,
            -4 * this.rider.steerInput);

      if (GameScreen.touched)
      {
         if (rider.velocity.y > Rider.topSpeed)
            rider.velocity.y += -2.5f * delta;
         else
            rider.velocity.y = Rider.topSpeed;

         rider.velocity.x = this.rider.steerInput * Rider.steerScales[LevelData.selectedMoto]
               * Rider.cruiseSpeed / -20f;

         // Pitch rises 80 degrees per second to a cap of 20, reaching it from level in 0.25 s; one
         // step may overshoot before the next snaps it.
         if (rider.rotation.x < 20)
            rider.rotation.x += 80 * delta;
         else
            rider.rotation.x = 20;

         // No reward here, unlike the other states; holdTime only accumulates.
         this.rider.holdTime += delta;
      }
      else
      {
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

         // Letting go drops it at 120 per second, so 20 degrees levels out in about 0.17 s.
         if (rider.rotation.x > 0)
            rider.rotation.x -= 120 * delta;
         else
            rider.rotation.x = 0;

         this.rider.holdTime = 0;
      }
   }
}
