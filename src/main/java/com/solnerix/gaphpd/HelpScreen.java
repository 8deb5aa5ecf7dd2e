/*
 * Shows two tutorial animations in turn while SaveData.courseActive is set. render steps a stage
 * machine: it waits one second, plays the first panel until it finishes, waits another second,
 * plays the second panel, and then calls SaveData.resetCourse. load builds both AnimationPlayers
 * from XML resources and the help atlas, queueAtlas asks GameAssets for that atlas, and reset
 * rewinds the stages and both players.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.sprite.AnimationPlayer;
import com.solnerix.gaphpd.sprite.XmlElement;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.SaveData;
import com.renazzk.motoracing.playmoto.motocross.playmoto3D.R;

public final class HelpScreen
{
    public static AnimationPlayer help2Panel;
    public static AnimationPlayer help1Panel;

    /**
     * Stages 0 and 2 wait, 1 and 3 render a panel, and 4 is final; no case matches 4, so render
     * draws nothing after that.
     */
    static int stage = 0;
    static float stageTimer = 0.0F;
    
    public static void load()
    {
        if(SaveData.courseActive)
        {
            // Gdx.app is cast to the activity to get an Android context, and the parsed element is
            // then read back from the cache by the same id.
            XmlElement.loadFromResource(R.drawable.help, ((RacingMotoActivity)Gdx.app).getApplicationContext());

            help1Panel = new AnimationPlayer(XmlElement.getCached(R.drawable.help), GameAssets.loadAtlas("help"), new Vector2(100F, 500F), false);
            help1Panel.start();
            XmlElement.loadFromResource(R.drawable.help2, ((RacingMotoActivity)Gdx.app).getApplicationContext());
            help2Panel = new AnimationPlayer(XmlElement.getCached(R.drawable.help2), GameAssets.loadAtlas("help"), new Vector2(70F, 400F), false);
            help2Panel.start();
        }
    }

    public static void render(SpriteBatch spritebatch, float ds)
    {
        if(SaveData.courseActive)
        {
            switch(stage)
            {
            case 0:
                stageTimer += ds;
                if(stageTimer > 1.0F)
                {
                    // Resetting the timer lets stage 2 reuse it for its own one-second wait.
                    stageTimer = 0.0F;
                    stage = 1;
                }
                break;

            case 1:
                help1Panel.render(spritebatch, ds);
                if(help1Panel.isFinished())
                {
                    stage = 2;
                }
                break;

            case 2:
                stageTimer += ds;
                if(stageTimer > 1.0F)
                {
                    stageTimer = 0.0F;
                    stage = 3;
                }
                break;

            case 3:
                help2Panel.render(spritebatch, ds);
                if(help2Panel.isFinished())
                {
                    stage = 4;
                    SaveData.resetCourse();
                }
                break;
            }
        }
    }

    public static void queueAtlas()
    {
        if(SaveData.courseActive)
        {
            GameAssets.ensureAtlas("help");
        }
    }

    public static void reset()
    {
        if(SaveData.courseActive)
        {
            stageTimer = 0.0F;
            stage = 0;
            // Relies on load having created both panels under the same courseActive flag.
            help1Panel.reset();
            help2Panel.reset();
        }
    }

}
