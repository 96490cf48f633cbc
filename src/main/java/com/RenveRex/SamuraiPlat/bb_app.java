/*
 * Keeps the running app, the loop rate and a start time; g_Millisecs counts milliseconds from when
 * this class was first loaded.
 */
package com.RenveRex.SamuraiPlat;

import android.os.SystemClock;

class bb_app{
    static c_App g__app;
    static int g__updateRate=60;
    static long g__start=SystemClock.uptimeMillis();
    /** Sets the frames per second of GameActivity's loop. */
    public static int g_SetUpdateRate(int t_hertz){
        g__updateRate=t_hertz;
        return 0;
    }
    public static int g_Millisecs(){
        return (int)(SystemClock.uptimeMillis()-g__start);
    }
}
