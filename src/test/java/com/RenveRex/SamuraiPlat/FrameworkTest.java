/*
 * Plays the game through Host's simulated keys, taps and frames, then checks the effects in
 * bb_agaw's static state. It covers menu selection, starting play, walking and picking up items,
 * attacking, the level layout, saved data, deflecting, climbing and finishing a level. Each test
 * starts a fresh activity, and the helpers give short names to the player array and to grid cells.
 */
package com.RenveRex.SamuraiPlat;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_BUTTON_A;
import static android.view.KeyEvent.KEYCODE_BUTTON_B;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest{
    /**
     * The tests read slot 0 as the menu screen, slot 1 as the main-menu row and slot 2 as the
     * difficulty row.
     */
    static int[] pos(){
        return bb_agaw.g_AGAW_MenuPos;
    }
    /**
     * Slot 1 is x, 2 is y, 50 the score and 55 the level, as Play's status line labels them.
     */
    static float[] plr(){
        return bb_agaw.g_plr;
    }
    static void play(){
        Host.start();
        Host.play();
    }
    /** Pause, down to Quit Game, select. */
    static void quit(){
        Host.key(KEYCODE_BACK);
        Host.key(KEYCODE_DPAD_DOWN);
        Host.key(KEYCODE_BUTTON_A);
    }
    /** Row 5 cell (x,5), slot s. */
    static int cell(float x,int s){
        // The grid is 500 cells per row with 10 slots per cell, so row 5 starts at cell 2500; x=3
        // and s=1 give 25031, and a fractional x is truncated.
        return (2500+(int)x)*10+s;
    }
    @Test
    public void menuKeysMoveTheSelectionAndStopAtTheEnds(){
        Host.start();
        Host.key(KEYCODE_DPAD_DOWN);
        // There are four rows: the selection stops at 3 going down and at 0 going up.
        assertEquals(1,pos()[1]);
        for(int i=0;i<4;i++){
            Host.key(KEYCODE_DPAD_DOWN);
        }
        assertEquals(3,pos()[1]);
        for(int i=0;i<5;i++){
            Host.key(KEYCODE_DPAD_UP);
        }
        assertEquals(0,pos()[1]);
    }
    @Test
    public void menuTapSelectsThenActs(){
        Host.start();
        // Credits: x 0.25*jscrw, y jscrh-160+3*40
        Host.tap(bb_agaw.g_jscrw/4+3,bb_agaw.g_jscrh-40);
        // The first tap only selects the row; tapping the row that is already selected acts on it
        // and opens the credits.
        assertEquals(3,pos()[1]);
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        Host.tap(bb_agaw.g_jscrw/4+3,bb_agaw.g_jscrh-40);
        assertEquals(2,bb_agaw.g_AGAW_OptCred);
    }
    @Test
    public void difficultyListWrapsAndGoesBack(){
        Host.start();
        Host.key(KEYCODE_BUTTON_A);
        // Opening the list preselects row 1; going up from 0 wraps to 2, and going down from 2
        // wraps to 0.
        assertEquals(2,pos()[0]);
        assertEquals(1,pos()[2]);
        Host.key(KEYCODE_DPAD_UP);
        Host.key(KEYCODE_DPAD_UP);
        assertEquals(2,pos()[2]);
        Host.key(KEYCODE_DPAD_DOWN);
        assertEquals(0,pos()[2]);
        Host.key(KEYCODE_BACK);
        assertEquals(1,pos()[0]);
    }
    @Test
    public void selectStartsPlayAndTheHeldPressDoesNotAttack(){
        Host.start();
        Host.key(KEYCODE_BUTTON_A);
        Host.key(KEYCODE_DPAD_DOWN);
        bb_agaw.g_kdis[2]=0; // as a game played before leaves it
        // Row 2 of the list starts type 3; the A key is still held after play begins, and
        // plr()[17] staying 0 shows it did not attack.
        Host.hold(KEYCODE_BUTTON_A,8);
        assertEquals(10,bb_agaw.g_AGAW_GameMode);
        assertEquals(3,bb_agaw.g_AGAW_GameType);
        assertEquals(0,plr()[17],0);
    }
    @Test
    public void walkRightTakesAnItemThenWalkLeft(){
        play();
        float x=plr()[1];
        float s=plr()[50];
        // Places an item (value 1 in slot 1) two cells ahead in row 5; walking onto it adds 50
        // points and clears the cell.
        bb_agaw.g_grid[cell(x/64+2,1)]=1;
        Host.hold(KEYCODE_DPAD_RIGHT,20);
        assertTrue(plr()[1]>x+60);
        assertEquals(s+50,plr()[50],0);
        assertEquals(0,bb_agaw.g_grid[cell(x/64+2,1)],0);
        x=plr()[1];
        Host.hold(KEYCODE_DPAD_LEFT,10);
        assertTrue(plr()[1]<x-30);
    }
    @Test
    public void attackDestroysAShooterInReach(){
        play();
        Host.hold(KEYCODE_DPAD_RIGHT,2);
        // After two frames to the right, c is the next column; its left edge must be less than 48
        // pixels ahead of the player.
        int c=(int)(plr()[1]/64)+1;
        assertTrue(c*64-plr()[1]<48);
        // One attack on the value 5 in slot 1 adds 25 points and clears the cell.
        bb_agaw.g_grid[cell(c,1)]=5;
        float s=plr()[50];
        Host.key(KEYCODE_BUTTON_A);
        assertEquals(s+25,plr()[50],0);
        assertEquals(0,bb_agaw.g_grid[cell(c,1)],0);
    }
    @Test
    public void sameTypeAndLevelGiveTheSameLayout(){
        play();
        float[] a=new float[7000];
        for(int i=0;i<7000;i++){
            // i/2*10+i%2 reads slots 0 and 1 of the first 3500 cells: i = 0, 1, 2, 3 read indexes
            // 0, 1, 10 and 11.
            a[i]=bb_agaw.g_grid[i/2*10+i%2];
        }
        quit();
        assertEquals(0,bb_agaw.g_AGAW_GameMode);
        Host.key(KEYCODE_BUTTON_A);
        assertEquals(10,bb_agaw.g_AGAW_GameMode);
        float[] b=new float[7000];
        for(int i=0;i<7000;i++){
            b[i]=bb_agaw.g_grid[i/2*10+i%2];
        }
        assertArrayEquals(a,b,0);
    }
    @Test
    public void aNewActivityLoadsTheBoardsTheNameAndTheSettings(){
        play();
        bb_agaw.g_Name="SAM";
        bb_agaw.g_AGAW_Set[0]=1;
        plr()[50]=300;
        quit();
        // The score of 300 must appear on the board at index 40, and the name and settings must be
        // back in the new activity.
        Host.start();
        assertEquals(300,bb_agaw.g_AGAW_Score[40]);
        assertEquals("SAM",bb_agaw.g_Name);
        assertTrue(Host.shown("Name - SAM"));
        assertEquals(1,bb_agaw.g_AGAW_Set[0]);
    }
    @Test
    public void deflectClimbFallAndLevelComplete(){
        play();
        float s=plr()[50];
        Host.hold(KEYCODE_BUTTON_A,1);
        // An active shot (slot 0 set to 1) at the player's position; attacking as it arrives
        // deflects it for 5 points and frees the object.
        float[] shot={1,plr()[1],plr()[2],0};
        System.arraycopy(shot,0,bb_agaw.g_obj,0,4);
        Host.frames(1);
        assertEquals(s+5,plr()[50],0);
        assertEquals(0,bb_agaw.g_obj[0],0);
        // Column 6 at x 384 is inside the climb window; climbable tiles in the player's row and
        // the row above. A held key climbs once.
        plr()[1]=384;
        int c=(4*500+6)*10;
        bb_agaw.g_grid[c]=2;
        bb_agaw.g_grid[c-5000]=2;
        Host.hold(KEYCODE_BUTTON_B,40);
        // 192 is row 3 at 64 pixels per row; once the tiles are removed, the player drops back to
        // row 4 at 256.
        assertEquals(192,plr()[2],0);
        bb_agaw.g_grid[c]=0;
        bb_agaw.g_grid[c-5000]=0;
        Host.frames(12);
        assertEquals(256,plr()[2],0);
        // Clears every value 1 in slot 1 of the first 3500 cells, which removes the items; 95
        // frames later the level has become 2.
        for(int i=1;i<35000;i+=10){
            if(bb_agaw.g_grid[i]==1){
                bb_agaw.g_grid[i]=0;
            }
        }
        Host.frames(95);
        assertEquals(2,plr()[55],0);
    }
}
