/*
 * Hosts the game on one custom View. onCreate fixes a logical screen 480 units on its shorter
 * side, builds the sound pool and c_MyGame, then calls p_OnCreate. m_frame, posted on the main
 * looper, calls p_OnUpdate and invalidates the view every 1000/g__updateRate ms. onDraw exposes
 * the canvas through g_Canvas only while p_OnRender runs. Touch, key and stick input land in
 * static arrays that bb_agaw polls, and g_LastTouch records whether touch or a key or stick came
 * last.
 */
package com.RenveRex.SamuraiPlat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The start and the host: creates c_MyGame as the app, runs its updates at the update rate and
 * its renders from the view, and keeps the input, sound and storage that bb_agaw reads.
 */
public class GameActivity extends Activity{
    static GameActivity g_activity;
    static Canvas g_Canvas;
    static SoundPool g_Sound;
    /**
     * Indexed directly by Android key code; only codes found in bb_agaw.g_KeyMap are ever written.
     */
    static int[] g_KeyDown=new int[512];
    static float g_JoyX;
    /**
     * Per pointer ID 0 to 9, in logical screen units.
     */
    static float[] g_TouchX=new float[10];
    static float[] g_TouchY=new float[10];
    static int[] g_TouchDown=new int[10];
    static int g_LastTouch;
    View m_view;
    Handler m_handler=new Handler(Looper.getMainLooper());
    boolean m_paused;
    Runnable m_frame=new Runnable(){
        public void run(){
            bb_app.g__app.p_OnUpdate();
            m_view.invalidate();
            // Rescheduling from inside run keeps one loop going until onPause removes it; with
            // g__updateRate 60 the delay is 1000/60 = 16 ms by integer division.
            m_handler.postDelayed(this,1000/bb_app.g__updateRate);
        }
    };
    class c_GameView extends View{
        c_GameView(Context t_context){
            super(t_context);
        }
        @Override
        protected void onDraw(Canvas t_canvas){
            // g_Canvas is non-null only during p_OnRender, so g_RenderWorld must be reached from
            // there.
            g_Canvas=t_canvas;
            bb_app.g__app.p_OnRender();
            g_Canvas=null;
        }
        @Override
        public boolean onTouchEvent(MotionEvent t_e){
            int t_act=t_e.getActionMasked();
            for(int t_i=0;t_i<t_e.getPointerCount();t_i=t_i+1){
                int t_id=t_e.getPointerId(t_i);
                if(t_id>9){
                    continue;
                }
                // Maps view pixels to logical units: on a 1080-wide view with g_jscrw 480, x 540
                // becomes 240.
                g_TouchX[t_id]=t_e.getX(t_i)*bb_agaw.g_jscrw/getWidth();
                g_TouchY[t_id]=t_e.getY(t_i)*bb_agaw.g_jscrh/getHeight();
                // && binds tighter than ||, so POINTER_UP lifts only the pointer at the action
                // index, while UP and CANCEL lift every pointer.
                boolean t_up=t_act==MotionEvent.ACTION_UP || t_act==MotionEvent.ACTION_CANCEL || t_act==MotionEvent.ACTION_POINTER_UP && t_i==t_e.getActionIndex();
                g_TouchDown[t_id]=t_up ? 0 : 1;
            }
            g_LastTouch=1;
            return true;
        }
    }
    @Override
    protected void onCreate(Bundle t_state){
        super.onCreate(t_state);
        g_activity=this;
        m_view=new c_GameView(this);
        m_view.setFocusable(true);
        setContentView(m_view);
        DisplayMetrics t_dm=getResources().getDisplayMetrics();
        bb_agaw.g_AGAW_Orientation=0;
        bb_agaw.g_jscrh=480;
        // Landscape example: 1920x1080 gives g_jscrw = 480*1920/1080 = 853 by integer division.
        bb_agaw.g_jscrw=480*t_dm.widthPixels/t_dm.heightPixels;
        if(t_dm.widthPixels<t_dm.heightPixels){
            bb_agaw.g_AGAW_Orientation=1;
            bb_agaw.g_jscrw=480;
            bb_agaw.g_jscrh=480*t_dm.heightPixels/t_dm.widthPixels;
        }
        g_Sound=new SoundPool.Builder().setMaxStreams(8).build();
        new c_MyGame().m_MyGame_new();
        bb_app.g__app.p_OnCreate();
    }
    @Override
    protected void onResume(){
        super.onResume();
        // m_paused is set only by onPause, so the first onResume after onCreate does not call
        // p_OnResume.
        if(m_paused){
            bb_app.g__app.p_OnResume();
        }
        m_handler.post(m_frame);
    }
    @Override
    protected void onPause(){
        super.onPause();
        m_handler.removeCallbacks(m_frame);
        m_paused=true;
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        g_Sound.release();
    }
    @Override
    public boolean onKeyDown(int t_code,KeyEvent t_e){
        return p_Key(t_code,1) || super.onKeyDown(t_code,t_e);
    }
    @Override
    public boolean onKeyUp(int t_code,KeyEvent t_e){
        return p_Key(t_code,0) || super.onKeyUp(t_code,t_e);
    }
    /** Keeps the state of the keys that bb_agaw maps to controls; those the system does not get. */
    boolean p_Key(int t_code,int t_down){
        // Index 0 of each row is the control number, so the scan starts at 1; returning true keeps
        // the key from super.
        for(int[] t_keys : bb_agaw.g_KeyMap){
            for(int t_i=1;t_i<t_keys.length;t_i=t_i+1){
                if(t_keys[t_i]==t_code){
                    g_KeyDown[t_code]=t_down;
                    g_LastTouch=0;
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public boolean onGenericMotionEvent(MotionEvent t_e){
        // Only the stick's X axis is kept; g_ControlX weighs it against the key direction.
        if(t_e.isFromSource(InputDevice.SOURCE_JOYSTICK) && t_e.getAction()==MotionEvent.ACTION_MOVE){
            g_JoyX=t_e.getAxisValue(MotionEvent.AXIS_X);
            g_LastTouch=0;
            return true;
        }
        return super.onGenericMotionEvent(t_e);
    }
}
