/*
 * Gives the tests a game activity whose loop runs only when frames() advances Robolectric's
 * main-looper clock, so a test steps it 16 ms at a time and inspects bb_agaw between steps. start
 * builds a new activity, key, hold and tap dispatch input to it, and shown reads the texts of the
 * last frame.
 */
package com.RenveRex.SamuraiPlat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.time.Duration;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives GameActivity for the tests: frames on the Robolectric clock, keys and taps. */
class Host{
    static ActivityController<GameActivity> g_ctl;
    /** Starts the game as in a new process (the statics it shares with earlier tests reset) and loads it. */
    static GameActivity start(){
        // These statics outlive an activity; without this reset, a test would see menu positions,
        // ranks and online boards left by the test before it.
        bb_agaw.g_AGAW_MenuPos=new int[64];
        bb_agaw.g_AGAW_CanSend=1;
        bb_agaw.g_AGAW_OnlineBoard=0;
        bb_agaw.g_AGAW_LastPlay=0;
        bb_agaw.g_AGAW_LastRank=-1;
        bb_agaw.g_AGAW_OnName=new String[100];
        bb_agaw.g_AGAW_OnScore=new int[100];
        // Score requests go through a local proxy port, closed unless a test serves it.
        if(System.getProperty("http.proxyHost")==null){
            // This is set only when no proxy is set yet, so a proxy that OnlineTest set earlier is
            // kept.
            System.setProperty("http.proxyHost","127.0.0.1");
            System.setProperty("http.proxyPort","9");
        }
        g_ctl=Robolectric.buildActivity(GameActivity.class).setup();
        // Runs frames until loading ends, then two more so that a menu frame has been drawn.
        while(bb_agaw.g_AGAW_Loader>0){
            frames(1);
        }
        frames(2);
        return g_ctl.get();
    }
    /** From the main menu: Start Game, then Normal. */
    static void play(){
        key(KeyEvent.KEYCODE_BUTTON_A);
        key(KeyEvent.KEYCODE_BUTTON_A);
        assertEquals(10,bb_agaw.g_AGAW_GameMode);
        assertEquals(2,bb_agaw.g_AGAW_GameType);
    }
    static void frames(int t_n){
        for(int t_i=0;t_i<t_n;t_i=t_i+1){
            // idleFor moves the paused main looper's clock by 16 ms and runs whatever falls due,
            // about one frame at 60 per second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
    /** Holds the key for t_n frames, then lets it go for 3. */
    static void hold(int t_code,int t_n){
        g_ctl.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,t_code));
        frames(t_n);
        g_ctl.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,t_code));
        frames(3);
    }
    static void key(int t_code){
        hold(t_code,3);
    }
    /** A tap at a point of the virtual screen. */
    static void tap(float t_x,float t_y){
        // Scales virtual coordinates to view pixels by the view's width over g_jscrw; both axes
        // use this one factor.
        float t_s=(float)g_ctl.get().m_view.getWidth()/bb_agaw.g_jscrw;
        for(int t_act : new int[]{MotionEvent.ACTION_DOWN,MotionEvent.ACTION_UP}){
            long t_now=SystemClock.uptimeMillis();
            g_ctl.get().dispatchTouchEvent(MotionEvent.obtain(t_now,t_now,t_act,t_x*t_s,t_y*t_s,0));
            frames(3);
        }
    }
    /** Whether the last rendered frame shows this text. */
    static boolean shown(String t_txt){
        return Arrays.asList(bb_agaw.g_FrameTxt).contains(t_txt);
    }
}
