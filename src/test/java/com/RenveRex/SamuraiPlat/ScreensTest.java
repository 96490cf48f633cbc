/*
 * Checks the game's screens end to end through Host: pausing and quitting, game over and the score
 * board, the options toggles, the credits and name entry. A restart pauses the old activity and
 * builds a new one, so the tests can check what persists across activities.
 */
package com.RenveRex.SamuraiPlat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest{
    static final int DOWN=KeyEvent.KEYCODE_DPAD_DOWN,RIGHT=KeyEvent.KEYCODE_DPAD_RIGHT;
    static final int A=KeyEvent.KEYCODE_BUTTON_A,B=KeyEvent.KEYCODE_BUTTON_B,BACK=KeyEvent.KEYCODE_BACK;
    static float[] plr(){
        return bb_agaw.g_plr;
    }
    /** Waits out the respawn, then puts a still shot on the player. */
    static void die(){
        while(plr()[18]!=0.0f){
            Host.frames(1);
        }
        Host.frames(1);
        // Six floats with zero velocity keep the shot on the player; a value above 100 in
        // plr()[18] shows that the hit started a death.
        float[] t_o={1.0f,plr()[1],plr()[2],0.0f,0.0f,0.0f};
        System.arraycopy(t_o,0,bb_agaw.g_obj,0,6);
        Host.frames(1);
        assertTrue(plr()[18]>100.0f);
    }
    static void restart(){
        Host.g_ctl.pause();
        Host.start();
    }
    @Test
    public void pauseFreezesPlayContinueResumesQuitRecordsTheScore(){
        Host.start();
        Host.play();
        Host.key(BACK);
        assertEquals(1,bb_agaw.g_AGAW_Paused);
        assertTrue(Host.shown("> Continue"));
        float t_x=plr()[1];
        Host.hold(RIGHT,10);
        // While the game is paused, the right key is ignored; after Continue, the same hold moves
        // the player more than 20 pixels.
        assertEquals(t_x,plr()[1],0.0f);
        Host.key(A);
        assertEquals(0,bb_agaw.g_AGAW_Paused);
        Host.hold(RIGHT,10);
        assertTrue(plr()[1]>t_x+20.0f);
        plr()[50]=1234.0f;
        Host.key(BACK);
        Host.key(DOWN);
        assertTrue(Host.shown("> Quit Game"));
        Host.key(A);
        assertEquals(0,bb_agaw.g_AGAW_GameMode);
        // Quitting records 1234 at the top of the board, index 40, with rank 0.
        assertEquals(1234,bb_agaw.g_AGAW_Score[40]);
        assertEquals(0,bb_agaw.g_AGAW_LastRank);
    }
    @Test
    public void fourthDeathEndsTheGameAndTheScoreIsRankedAndSaved(){
        Host.start();
        int[] t_board={500,400,200,100,50};
        // Seeds the board's five slots from index 40 with descending scores.
        System.arraycopy(t_board,0,bb_agaw.g_AGAW_Score,40,5);
        Host.play();
        for(int t_d=1;t_d<=3;t_d=t_d+1){
            die();
            // Each death costs a life, counting down from 3: 2, then 1, then 0.
            assertEquals(3-t_d,plr()[51],0.0f);
        }
        // With 0 lives left, the game is still running after 130 frames; only the fourth death
        // ends it.
        Host.frames(130);
        assertEquals(0,bb_agaw.g_AGAW_EndofGame);
        assertEquals(10,bb_agaw.g_AGAW_GameMode);
        plr()[50]=300.0f;
        die();
        Host.frames(70);
        assertTrue(bb_agaw.g_AGAW_EndofGame>0);
        assertTrue(Host.shown("Game Over"));
        Host.frames(160);
        assertEquals(0,bb_agaw.g_AGAW_GameMode);
        // 300 falls between 400 and 200, so it takes rank 2, counted from 0; the board shifts 200
        // and 100 down and drops 50, as the restart shows.
        assertEquals(2,bb_agaw.g_AGAW_LastRank);
        restart();
        int[] t_want={500,400,300,200,100};
        for(int t_n=0;t_n<5;t_n=t_n+1){
            assertEquals(t_want[t_n],bb_agaw.g_AGAW_Score[40+t_n]);
        }
    }
    @Test
    public void optionsToggleSoundAndMusicAndKeepThemAfterRestart(){
        Host.start();
        Host.key(DOWN);
        Host.key(DOWN);
        Host.key(A);
        // Two rows down opens the options (OptCred 1); a sound effect plays, with a nonzero
        // return, until Set[0]=1 switches sound off.
        assertEquals(1,bb_agaw.g_AGAW_OptCred);
        assertNotEquals(0,bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f));
        Host.key(A);
        assertEquals(1,bb_agaw.g_AGAW_Set[0]);
        assertEquals(0,bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f));
        Host.key(DOWN);
        Host.key(A);
        assertEquals(1,bb_agaw.g_AGAW_Set[1]);
        assertTrue(Host.shown("Sound: Off"));
        assertTrue(Host.shown("> Music: Off"));
        Host.key(DOWN);
        // The third options row closes the screen.
        Host.key(A);
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        restart();
        assertEquals(1,bb_agaw.g_AGAW_Set[0]);
        assertEquals(1,bb_agaw.g_AGAW_Set[1]);
    }
    @Test
    public void creditsShowTheGamesLinesAndGoBack(){
        Host.start();
        for(int t_i=0;t_i<3;t_i=t_i+1){
            Host.key(DOWN);
        }
        Host.key(A);
        // Three rows down opens the credits (2); B goes back to the menu with Credits still
        // selected.
        assertEquals(2,bb_agaw.g_AGAW_OptCred);
        assertTrue(Host.shown("Logo Font"));
        assertTrue(Host.shown("Electroharmonix by Sam Fontmaker"));
        Host.key(B);
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        assertTrue(Host.shown("> Credits"));
    }
    /** Taps the OK cell of the name grid. */
    static void ok(){
        // x is the centre plus 3.5 widths of g_jscrw/11, and y is 328.
        Host.tap(bb_agaw.g_jscrw/2+3.5f*bb_agaw.g_jscrw/11.0f,328.0f);
    }
    static void openName(){
        Host.start();
        Host.key(DOWN);
        Host.key(A);
        // Main-menu row 1 opens name entry (OptCred 3).
        assertEquals(3,bb_agaw.g_AGAW_OptCred);
    }
    @Test
    public void aTypedNameShowsInTheMenu(){
        openName();
        Host.key(A);
        Host.key(RIGHT);
        Host.key(A);
        // The two A presses with RIGHT between them give AB and leave the cursor in column 1.
        assertEquals(1,bb_agaw.g_AGAW_MenuPos[41]);
        assertTrue(Host.shown("Name: AB_"));
        ok();
        // The send that OK asks for fails at Host's closed proxy port; let it complete here.
        long t_end=System.currentTimeMillis()+5000;
        // The wait is bounded in real time because the failed request completes on its own thread.
        while(bb_agaw.g_AGAW_WebQueue==1 && System.currentTimeMillis()<t_end){
            Host.frames(1);
        }
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        assertEquals("AB",bb_agaw.g_MyName());
        assertTrue(Host.shown("> Name - AB"));
    }
    @Test
    public void anEmptyNameKeepsThePlaceholderAndSendsNothing(){
        openName();
        // Cleared here so that the last assert can show OK queued nothing.
        bb_agaw.g_AGAW_WebQueue=0;
        ok();
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        assertEquals("Enter Name   ",bb_agaw.g_MyName());
        assertTrue(Host.shown("> Name - Enter Name   "));
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
        assertEquals(0,bb_agaw.g_AGAW_WebQueue);
    }
}
