/*
 * Runs the app under Robolectric, calls Host.start(), then checks the static fields of bb_agaw it
 * leaves behind and that pausing and resuming Host.g_ctl sets the send flag back.
 */
package com.RenveRex.SamuraiPlat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest{
    @Test
    public void launchLoadsEveryImageThenShowsTheMainMenu(){
        Host.start();
        assertEquals(0,bb_agaw.g_AGAW_Loader);
        assertEquals(0,bb_agaw.g_AGAW_GameMode);
        assertEquals(854,bb_agaw.g_jscrw);
        for(int t_slot : new int[]{1,68,69,70,71,72,73,74,80,82,90,95}){
            assertNotNull("image "+t_slot,bb_agaw.g_Img[t_slot]);
        }
        assertEquals(1024,bb_agaw.g_Img[95].getWidth());
        assertTrue(Host.shown("> Start Game"));
    }
    @Test
    public void resumeAllowsSendingAgain(){
        Host.start();
        // Cleared first, so the final check passes only if resume itself sets the flag to 1.
        bb_agaw.g_AGAW_CanSend=0;
        Host.g_ctl.pause().resume();
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
    }
}
