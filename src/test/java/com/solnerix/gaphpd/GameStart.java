package com.solnerix.gaphpd;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.solnerix.gaphpd.screen.BaseScreen;
import com.solnerix.gaphpd.screen2.GameScreen;
import com.solnerix.gaphpd.screen2.LoadingScreen;
import com.solnerix.gaphpd.screen2.MenuScreen;
import com.solnerix.gaphpd.storage.GameAssets;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: plays the phone's part (Robolectric hosts the activity, this class the GL thread) and runs the
 * game from the loading screen to the menu, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
   /** libGDX's native part is the Java stand-in StandInGdxNatives (robolectric.properties), on every machine. */
   static
   {
      GdxNativesLoader.disableNativesLoading = true;
   }

   public ActivityController<RacingMotoActivity> controller;
   public RacingMotoActivity activity;
   public AndroidGraphics graphics;
   private final GL10 gl = new StandInGL10();
   private Class<?> shown;

   /** Builds the activity and creates the game on the stand-in GL driver, as the GL thread would. */
   public static GameStart start() throws Exception
   {
      // Every media file reports 100 ms with no preparing delay, so sounds load without real
      // playback.
      ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
      GameStart host = new GameStart();
      host.controller = Robolectric.buildActivity(RacingMotoActivity.class).setup();
      host.activity = host.controller.get();
      host.graphics = (AndroidGraphics) host.activity.getGraphics();
      // setupGL is private, so reflection hands it gl as surface creation on the GL thread would.
      Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
      setupGL.setAccessible(true);
      setupGL.invoke(host.graphics, host.gl);
      // 480x800 is the view size that touch coordinates assume.
      host.graphics.onSurfaceChanged(host.gl, 480, 800);
      return host;
   }

   /** One frame of 1/60 s, then the UI thread's pending work. */
   public void frame() throws Exception
   {
      Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
      last.setAccessible(true);
      // Backdating the last frame makes onDrawFrame see about 16,666,666 ns, whatever time really
      // passed between calls.
      last.setLong(graphics, System.nanoTime() - 1000000000L / 60);
      graphics.onDrawFrame(gl);
      // Only on the main thread, so frames drawn by pause's thread never idle the main looper.
      if (Looper.myLooper() == Looper.getMainLooper())
         ShadowLooper.idleMainLooper();
      GameScreen now = screen();
      // Prints only when the screen class changes.
      if (now != null && now.getClass() != shown)
      {
         shown = now.getClass();
         System.out.println("screen: " + shown.getSimpleName());
      }
   }

   /**
    * Runs frames until the condition holds, at most max frames; returns whether it held. Assets load on libGDX's
    * loader thread in wall time, so frames while something loads don't count, for at most 60 s of loading.
    */
   public boolean runUntil(BooleanSupplier done, int max) throws Exception
   {
      // 60 s in nanoseconds caps the wall time spent on loading.
      long end = System.nanoTime() + 60000000000L;
      for (int i = 0; i < max && !done.getAsBoolean();)
      {
         // Loading frames do not use up max, but after the deadline the loop stops.
         if (!loading())
            i++;
         else if (System.nanoTime() > end)
            break;
         frame();
      }
      return done.getAsBoolean();
   }

   /** The loading screen, the menu before its title shows, or assets still queued. */
   private boolean loading()
   {
      GameScreen now = screen();
      // && binds tighter than ||: a LoadingScreen, or a MenuScreen in phase 0, or queued assets.
      return now instanceof LoadingScreen || now instanceof MenuScreen && phase() == 0
            || GameAssets.assetManager.getQueuedAssets() > 0;
   }

   /** A field that the game keeps to itself, read as the host sees it. */
   public static Object read(Class<?> owner, String name, Object of)
   {
      try
      {
         Field field = owner.getDeclaredField(name);
         field.setAccessible(true);
         return field.get(of);
      }
      catch (ReflectiveOperationException e)
      {
         throw new IllegalStateException(e);
      }
   }

   public GameScreen screen()
   {
      return (GameScreen) read(BaseScreen.class, "currentScreen", activity.getApplicationListener());
   }

   public int phase()
   {
      // Unboxing throws NullPointerException when there is no current screen.
      return (Integer) read(GameScreen.class, "phase", screen());
   }

   /** A tap at (x, y) in the 480x800 view, y growing downward: down, a frame, up, a frame. */
   public void touch(float x, float y) throws Exception
   {
      long t = SystemClock.uptimeMillis();
      // Both events share down time t; the up event comes 50 ms later.
      graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
      frame();
      graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
      frame();
   }

   /**
    * Pauses the activity while a second thread draws frames, as the phone's GL thread does (the pause waits for a
    * frame). A flag ends that thread, not an interrupt: the pause's preference commit swallows interrupts.
    */
   public void pause() throws Exception
   {
      AtomicBoolean paused = new AtomicBoolean();
      Thread glThread = new Thread(() -> {
         try
         {
            while (!paused.get())
               frame();
         }
         catch (Exception e)
         {
            throw new IllegalStateException(e);
         }
      });
      glThread.start();
      controller.pause();
      // Set only after pause returns, so frames keep coming while pause waits for one.
      paused.set(true);
      glThread.join();
   }

   /** The back key: down, frames, up, frames. */
   public void back() throws Exception
   {
      graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      frame();
      frame();
      graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      frame();
      frame();
   }

   @Test
   public void runsFromLoadingToMenu() throws Exception
   {
      GameStart host = start();
      host.frame();
      // Up to 2000 counted frames; frames spent loading are not counted.
      assertTrue(host.runUntil(() -> host.screen() instanceof MenuScreen && host.phase() == 2, 2000));
      System.out.println("menu: buttons take touches");
   }
}
