/*
 * Drives a race from the menu through the game loop and inspects RaceScreen, the rider and the
 * spawners directly, reaching private state by reflection through GameStart.read. race walks the
 * menu and select screens into state 0 and racing waits for state 1 plus one frame; the other
 * helpers tilt the accelerometer, run frames, place a car, or measure how much one frame raised
 * the static score. The tests cover the ready animation and tilt steering, how a held touch
 * changes each of the four characters' speed, scoring from coins, the bonus and food, the magnet
 * and wings, the pause menu and the first-run help.
 */
package com.solnerix.gaphpd.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.Boost;
import com.solnerix.gaphpd.Coin;
import com.solnerix.gaphpd.CoinSpawner;
import com.solnerix.gaphpd.Enemy;
import com.solnerix.gaphpd.GameStart;
import com.solnerix.gaphpd.HelpScreen;
import com.solnerix.gaphpd.MagnetItem;
import com.solnerix.gaphpd.Rider;
import com.solnerix.gaphpd.TrafficSpawner;
import com.solnerix.gaphpd.Wing;
import com.solnerix.gaphpd.effects.CountdownTimer;
import com.solnerix.gaphpd.effects.PowerUpAnimation;
import com.solnerix.gaphpd.storage.SaveData;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The race through the start class: ready, tilt, touch per character, pickups, pause menu, help. */
@RunWith(RobolectricTestRunner.class)
public class RaceScreenTest
{
   /** From the menu: PLAY, the character, PLAY (285, 210, 150x60) on the select screen. */
   static RaceScreen race(GameStart host, int moto) throws Exception
   {
      // The touch point is that PLAY button's centre with y counted from the top of an 800-high
      // screen: 285 + 150/2 = 360 and 800 - (210 + 60/2) = 560.
      RoleSelectScreen select = RoleSelectScreenTest.toRoleSelect(host);
      RoleSelectScreenTest.pick(host, select, moto);
      host.touch(360, 560);
      // One frame makes the press take effect, so the race screen is current when read.
      host.frame();
      RaceScreen race = (RaceScreen) host.screen();
      // State 0 is the ready phase; reaching it may take many frames, hence the cap of 900.
      assertTrue(host.runUntil(() -> race.state == 0, 900));
      return race;
   }

   static RaceScreen racing(GameStart host, int moto) throws Exception
   {
      RaceScreen race = race(host, moto);
      // State 1 is the running race, entered when the ready phase ends.
      assertTrue(host.runUntil(() -> race.state == 1, 400));
      // one racing frame moves the scroll window (static, left by an earlier run) to the rider
      host.frame();
      return race;
   }

   /** The phone tilted: the accelerometer's x value, as its listener would store it. */
   static void tilt(GameStart host, float x)
   {
      ((float[]) GameStart.read(AndroidInput.class, "accelerometerValues", host.activity.getInput()))[0] = x;
   }

   static void frames(GameStart host, int n) throws Exception
   {
      for (int i = 0; i < n; i++)
         host.frame();
   }

   /** A car of the given kind, standing still at (dx, dy) from the rider; the others spawned go behind. */
   static Enemy car(RaceScreen race, float dx, float dy, int kind)
   {
      // at is the rider's live position vector, so the offsets are taken from where the rider is
      // now.
      Vector2 at = race.player.position;
      // The first car after the sentinel is reused, and each car after it up to the list's last
      // node is moved 100 behind the rider so only this one can be met.
      TrafficSpawner.spawnTraffic(race.player, 100, 1);
      Enemy car = TrafficSpawner.activeSentinel.next;
      for (Enemy other = car.next; other.next != null; other = other.next)
         other.setPosition(0, at.y + 100);
      // init places the car at the offset with zero velocity, so it stands still while the rider
      // closes in.
      car.init(new Vector2(at.x + dx, at.y + dy), new Vector2(), kind, false, true);
      return car;
   }

   /** Runs frames until done; returns how much the score rose on that frame. */
   static float scoreJump(GameStart host, BooleanSupplier done) throws Exception
   {
      // At most 60 frames, with the score read before each, so the result is the rise on the frame
      // where done first holds, e.g. 1510 before and 1540 after gives 30.
      for (int i = 0; i < 60; i++)
      {
         float before = RaceScreen.score;
         host.frame();
         if (done.getAsBoolean())
            return RaceScreen.score - before;
      }
      // done never held within the 60 frames.
      throw new AssertionError("not reached");
   }

   @Test
   public void readyAnimationThenTheRunAndTiltSteers() throws Exception
   {
      GameStart host = RoleSelectScreenTest.fresh();
      RaceScreen race = race(host, 0);
      // Before the run the rider must not move, so y is compared exactly once the ready phase
      // ends.
      float y = race.player.position.y;
      int frames = 0;
      // Counts the frames spent in state 0; the ready animation must take at least 150 of them.
      for (; race.state == 0 && frames < 400; frames++)
         host.frame();
      assertEquals(1, race.state);
      assertTrue(race.readyAnimation.isFinished() && frames >= 150);
      assertEquals(y, race.player.position.y, 0f);
      // A tilt of 3 moves the rider forward (y falls) and to x below 0 within 10 frames; -3
      // carries it past 0 within 20.
      tilt(host, 3);
      frames(host, 10);
      assertTrue(race.player.position.y < y && race.player.position.x < 0);
      tilt(host, -3);
      frames(host, 20);
      assertTrue(race.player.position.x > 0);
   }

   @Test
   public void holdingATouchFollowsEachCharacter() throws Exception
   {
      GameStart host = RoleSelectScreenTest.fresh();
      // Characters 1 to 3 are unlocked so all four can be raced in turn on one save.
      for (int m = 1; m < 4; m++)
         SaveData.unlockCharacter(m);
      for (int m = 0; m < 4; m++)
      {
         RaceScreen race = racing(host, m);
         frames(host, 30);
         // Speed after 30 free frames, then after 30 frames holding a finger at (240, 400).
         float free = race.player.velocity.y;
         View view = host.graphics.getView();
         long t = SystemClock.uptimeMillis();
         view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 400, 0));
         frames(host, 30);
         float held = race.player.velocity.y;
         // The up event ends the hold before the checks, so the next run starts with no finger
         // down.
         view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 240, 400, 0));
         if (m == 2)
         {
            // Fatmir: speeds up alone, the touch brakes
            assertTrue(free < Rider.cruiseSpeed);
            // Held, this character runs exactly at cruise speed; the others cruise exactly when
            // free and drop below it while held.
            assertEquals(Rider.cruiseSpeed, held, 0f);
         }
         else
         {
            assertEquals(Rider.cruiseSpeed, free, 0f);
            assertTrue(held < Rider.cruiseSpeed);
         }
         // only Olzthe lifts the front wheel
         assertEquals(m == 3 ? 20f : 0f, race.player.rotation.x, 0f);
         // Back pauses, and (260, 477.5) is the pause menu's exit to the menu, where the next
         // character's run begins.
         host.back();
         host.touch(260, 477.5f);
         host.frame();
      }
   }

   @Test
   public void coinsTheBonusAndFatmirsFoodScore() throws Exception
   {
      GameStart host = RoleSelectScreenTest.fresh();
      SaveData.unlockCharacter(2);
      RaceScreen race = racing(host, 2);
      Vector2 at = race.player.position;
      // coins is CoinSpawner's private static array, hence the null instance; coin 0 is put 3
      // units ahead of the rider.
      Coin coin = ((Coin[]) GameStart.read(CoinSpawner.class, "coins", null))[0];
      coin.respawn(at.x, at.y - 3);
      int coins = race.player.runCoins;
      // The coin raises the score by at least 20 on the frame it is collected, and runCoins by
      // exactly 1.
      assertTrue(scoreJump(host, () -> coin.collected) >= 20);
      assertEquals(coins + 1, race.player.runCoins);

      Boost bonus = race.bonus;
      // spawn(0) is repeated until the bonus is active, at most 200 times, before it is put in the
      // rider's path.
      for (int i = 0; i < 200 && !bonus.active; i++)
         bonus.spawn(0);
      bonus.setPosition(at.x, at.y - 3);
      // Collecting it ends its active state and adds at least Boost.scoreBonus.
      assertTrue(scoreJump(host, () -> !bonus.active) >= Boost.scoreBonus);

      // kind 1 carries food for Fatmir; the car stands beside the rider's line, its food on it
      Enemy car = car(race, 0, -3, 1);
      assertTrue(car.hasFood);
      // Shifting the car 1.3 away from the side its food is on puts the food, not the car, in the
      // rider's line: food on the left means the car sits at x + 1.3.
      car.setPosition(at.x + (car.foodOnLeft ? 1.3f : -1.3f), at.y - 3);
      // Eating it scores at least 25, and state 1 shows the rider did not hit the car.
      assertTrue(scoreJump(host, () -> !car.hasFood) >= 25);
      assertEquals(1, race.state);
   }

   @Test
   public void theMagnetPullsCoinsAndWingsFlyOverTraffic() throws Exception
   {
      GameStart host = RoleSelectScreenTest.fresh();
      RaceScreen race = racing(host, 0);
      Vector2 at = race.player.position;
      MagnetItem magnet = race.magnet;
      for (int i = 0; i < 200 && !magnet.active; i++)
         magnet.trySpawn(0);
      magnet.setPosition(at.x, at.y - 3);
      // CountdownTimer.started turns true once the magnet is picked up.
      assertTrue(host.runUntil(() -> CountdownTimer.started, 30));
      Coin coin = ((Coin[]) GameStart.read(CoinSpawner.class, "coins", null))[1];
      // A coin 2.5 to the side and 10 ahead is pulled in and collected within 5 frames.
      coin.respawn(at.x + 2.5f, at.y - 10);
      assertTrue(host.runUntil(() -> coin.collected, 5));

      Wing wing = race.wing;
      for (int i = 0; i < 200 && !wing.active; i++)
         wing.spawn(0);
      wing.setPosition(at.x, at.y - 3);
      // Once flightHeight passes 1, a car 4 ahead falls more than 3 behind the rider while the
      // state stays 1, with no crash.
      assertTrue(host.runUntil(() -> PowerUpAnimation.flightHeight > 1, 60));
      Enemy car = car(race, 0, -4, 0);
      assertTrue(host.runUntil(() -> car.position.y > at.y + 3, 60));
      assertEquals(1, race.state);
      // still high as it starts to come down, the flight is on
      assertTrue(host.runUntil(() -> PowerUpAnimation.flightHeight >= 4, 120));
      // Below 3 on the way down, the flight is still active.
      assertTrue(host.runUntil(() -> PowerUpAnimation.flightHeight < 3, 400));
      assertTrue(PowerUpAnimation.active);
      // the magnet's time runs out
      assertTrue(host.runUntil(() -> !CountdownTimer.started, 400));
   }

   @Test
   public void pauseMenuResumesRestartsAndLeaves() throws Exception
   {
      GameStart host = RoleSelectScreenTest.fresh();
      RaceScreen race = racing(host, 0);
      // (22.5, 22.5) is the pause button in the top-left corner; state 2 is paused.
      host.touch(22.5f, 22.5f);
      host.frame();
      assertEquals(2, race.state);
      // (325, 240) resumes, and the race is back in state 1 within 100 frames.
      host.touch(325, 240);
      host.frame();
      assertTrue(host.runUntil(() -> race.state == 1, 100));

      // Back pauses as well; (110, 350) restarts through the ready phase, state 0, with the score
      // zeroed.
      host.back();
      assertEquals(2, race.state);
      host.touch(110, 350);
      host.frame();
      assertTrue(host.runUntil(() -> race.state == 0, 100));
      assertEquals(0, RaceScreen.score, 0f);
      assertTrue(host.runUntil(() -> race.state == 1, 400));

      host.back();
      // (260, 477.5) leaves the pause menu for the main menu.
      host.touch(260, 477.5f);
      host.frame();
      assertTrue(host.screen() instanceof MenuScreen);
   }

   @Test
   public void theFirstRaceShowsTheHelpOverlay() throws Exception
   {
      GameStart host = RoleSelectScreenTest.fresh();
      // A fresh save starts with the course active; it turns off during the first race, by which
      // time both help panels have finished.
      assertTrue(SaveData.courseActive);
      RaceScreen race = racing(host, 0);
      assertTrue(host.runUntil(() -> !SaveData.courseActive, 600));
      assertTrue(HelpScreen.help1Panel.isFinished() && HelpScreen.help2Panel.isFinished());
      // The race is still running once the help is done.
      assertEquals(1, race.state);
   }
}
