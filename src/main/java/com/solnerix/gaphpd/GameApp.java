/*
 * Top-level screen host that starts on the loading screen and sets ad visibility every frame. The
 * banner is hidden while loading, and the ad is hidden both while loading and while racing.
 */
package com.solnerix.gaphpd;

import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.screen.BaseScreen;
import com.solnerix.gaphpd.screen2.GameScreen;
import com.solnerix.gaphpd.screen2.LoadingScreen;
import com.solnerix.gaphpd.screen2.RaceScreen;
import com.solnerix.gaphpd.storage.SaveData;

public final class GameApp extends BaseScreen
{
   @Override
   public final GameScreen createScreen()
   {
      return new LoadingScreen(this);
   }

   @Override
   public final void pause()
   {
      // Music stops and saved preferences are written before the base pause runs, so stored
      // progress is on disk while the app is paused.
      SoundManager.stopMusic(GameScreen.music);
      SaveData.preferences.flush();

      super.pause();
   }

   @Override
   public final void render()
   {
      RacingMotoActivity.instance.setBannerVisible(!(currentScreen instanceof LoadingScreen));
      RacingMotoActivity.setAdVisible(!(currentScreen instanceof LoadingScreen)
            && !(currentScreen instanceof RaceScreen));

      super.render();
   }
}
