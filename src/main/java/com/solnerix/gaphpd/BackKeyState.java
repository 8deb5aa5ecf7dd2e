package com.solnerix.gaphpd;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.solnerix.gaphpd.audio.SoundManager;

/**
 * Back-key edge detector: a press must last two polls, then a release reports backUp for exactly
 * one poll.
 */
public final class BackKeyState
{
    private static int state = 0;
    public static boolean backDown = false;
    public static boolean backUp = false;
    
    public static void poll()
    {
        boolean released = false;
        boolean isKeyPressed = Gdx.input.isKeyPressed(Input.Keys.BACK);
        switch(state)
        {
        case 0:
            if(isKeyPressed)
            {
                state = 1;
            }
            break;

        case 1:
            if(isKeyPressed)
            {
                state = 2;
            }
            else
            {
                state = 0;
            }
            break;

        case 2:
            if(!isKeyPressed)
            {
                state = 3;
            }
            break;

        // State 3 lasts one poll, during which backUp is true. The sound plays on the poll that
        // leaves this state.
        case 3:
            state = 0;
            SoundManager.playSound(SoundManager.djSound);
            break;
        }
        // backDown is true only on the first poll of a press, because state 1 moves to 2 while the
        // key stays held, or back to 0 once it is let go.
        backDown = state == 1;
        if(state == 3)
        {
            released = true;
        }
        backUp = released;
    }

}
