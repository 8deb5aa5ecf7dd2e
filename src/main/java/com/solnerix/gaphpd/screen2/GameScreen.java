/*
 * Base for the race-side screens, sharing one 480x800 camera, one batch, the font, the pause flag
 * and per-frame input through statics among all subclasses. Each constructor recentres the camera
 * and points the batch at it. updateInput refreshes the touch flags, touchPoint, smoothedDelta and
 * tilt from the device.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector3;
import com.solnerix.gaphpd.DeltaSmoother;
import com.solnerix.gaphpd.screen.BaseScreen;

public abstract class GameScreen {
	
    public static Music music;
    protected static BitmapFont font;
    protected int phase = 0;
    public static boolean paused = false;
    public static boolean touchJustDown = false;
    public static boolean touched = false;
    public static Vector3 touchPoint = new Vector3();
    public static float smoothedDelta = 0f;
    public static float tilt = 0f;
    private static float lastAccelX = 0f;
    private static float accelX = 0f;
    private static float accelDelta = 0f;
    private static float tiltAccum = 0f;
	protected static OrthographicCamera camera = new OrthographicCamera(480, 800);
	protected static FlickBatch batch = new FlickBatch();
	
	protected static boolean dirty = false;
	/**
	 * True only on a device whose native orientation is landscape and whose screen area is under
	 * 480*800 pixels; updateInput then negates accelerometer X.
	 */
	protected static boolean landscape = (Gdx.input.getNativeOrientation() == Orientation.Landscape) && 
			(Gdx.graphics.getHeight()*Gdx.graphics.getWidth() < (800 * 480));
	private static DeltaSmoother filter = new DeltaSmoother();
    protected GL10 gl = Gdx.app.getGraphics().getGL10();
    public static float elapsed = 0;
	protected BaseScreen game;

    public static boolean enabled = true;

	
	public GameScreen(BaseScreen game) {
		this.game = game;
		dirty = false;
		// 240,400 is the middle of the 480x800 viewport, so the camera shows world x from 0 to 480
		// and y from 0 to 800.
		camera.position.set(240, 400, 0);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		landscape = (Gdx.input.getNativeOrientation() == Orientation.Landscape) &&
       		(Gdx.graphics.getHeight() * Gdx.graphics.getWidth()) < (480 * 800);
	}
	public static void loadFont(){
		font = new BitmapFont(Gdx.files.internal("black.fnt"), Gdx.files.internal("black.png"), false);
		dirty = false;
	}

	public static void updateInput(){		
		touchJustDown = Gdx.input.justTouched();
		touched = Gdx.input.isTouched();
		
		touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0);
		camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
		smoothedDelta = filter.smooth(Gdx.graphics.getDeltaTime());
        if(landscape == true)
       	 accelX = -Gdx.app.getInput().getAccelerometerX();
        else
       	 accelX = Gdx.app.getInput().getAccelerometerX();
        // tiltAccum always equals lastAccelX, because each accepted delta is added to it while
        // lastAccelX moves by the same amount; readings within 0.05 of the last accepted one are
        // ignored. Example: readings of 0.1 and then 0.3 give tiltAccum 0.1 with tilt unchanged,
        // then 0.3, which passes 0.25, so tilt becomes 0.3.
        accelDelta = accelX - lastAccelX;
        if (Math.abs(accelDelta) > 0.05f)
        {
       	 tiltAccum += accelDelta;
       	 lastAccelX = accelX;
       	 if(Math.abs(tiltAccum) > 0.250f)tilt = tiltAccum;
        }else{
       	 // Below the 0.25 threshold, tilt eases toward zero by 0.015 per call and is clamped so it
       	 // never crosses zero; a tilt of 0.01 becomes 0.
       	 if(Math.abs(tiltAccum) > 0.250f)tilt = tiltAccum;
       	 else if (tilt > 0){
       		 tilt -= .015f;
       		 if(tilt < 0)tilt = 0f;//if small change, decay
       	 }
       	 else if (tilt < 0){
       		 tilt += .015f;
       		 if(tilt > 0)tilt = 0f;//if small change, decay
       	 }	 
        }
	}
	/**
	 * update() runs the frame's logic and input, then render() draws it; both get smoothedDelta.
	 */
	public abstract void update(float delta);
	public abstract void render(float delta);
	public abstract void dispose();
	public abstract void pause();
	public abstract void resume();
}
