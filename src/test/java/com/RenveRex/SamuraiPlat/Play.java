/*
 * Runs the real game loop for a set number of frames, presses keys on a schedule built from system
 * properties, and prints state from bb_agaw once a second. The schedule counts only frames after
 * loading ends, so key times do not depend on how long loading takes. After the run, the view is
 * drawn into a bitmap and saved as a PNG.
 */
package com.RenveRex.SamuraiPlat;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game on Robolectric: -Dseconds=N of frames, -Dkeys=NAME[*FRAMES],... pressed from the
 * end of loading on, one status line a second, and the last frame in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play{
    @Test
    public void play() throws Exception{
        // Without a proxy property, requests go to port 8080 on the loopback address.
        if(System.getProperty("http.proxyHost")==null){
            System.setProperty("http.proxyHost","127.0.0.1");
            System.setProperty("http.proxyPort","8080");
        }
        // Each event: frame after loading, key code, 1 down or 0 up.
        ArrayList<int[]> t_events=new ArrayList<int[]>();
        // Each key follows the previous one after a 6-frame gap and is held 6 frames by default:
        // BUTTON_A,DPAD_RIGHT*20 gives A down at 6 and up at 12, then RIGHT down at 18 and up at
        // 38.
        int t_at=6;
        for(String t_key : System.getProperty("keys","").split(",")){
            if(t_key.isEmpty()){
                continue;
            }
            String[] t_part=t_key.split("\\*");
            // Key names are KeyEvent names without the KEYCODE_ prefix.
            int t_code=KeyEvent.keyCodeFromString("KEYCODE_"+t_part[0]);
            int t_held=t_part.length>1 ? Integer.parseInt(t_part[1]) : 6;
            t_events.add(new int[]{t_at,t_code,1});
            t_events.add(new int[]{t_at+t_held,t_code,0});
            t_at=t_at+t_held+6;
        }
        GameActivity t_a=Robolectric.buildActivity(GameActivity.class).setup().get();
        int t_frames=Integer.parseInt(System.getProperty("seconds","5"))*60;
        int t_played=0;
        for(int t_f=1;t_f<=t_frames;t_f=t_f+1){
            for(int[] t_e : t_events){
                // Events match t_played before this frame increments it, and t_played grows only
                // once loading has ended.
                if(t_e[0]==t_played){
                    t_a.dispatchKeyEvent(new KeyEvent(t_e[2]==1 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP,t_e[1]));
                }
            }
            if(bb_agaw.g_AGAW_Loader==0){
                t_played=t_played+1;
            }
            // Frames keep real time too, so replies from the score server arrive as on a device.
            Thread.sleep(1000/60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000/60));
            if(t_f%60==0){
                System.out.printf("%ds: GameMode %d OptCred %d Paused %d score %d lives %d level %d OnlineBoard %d name %s%n",t_f/60,bb_agaw.g_AGAW_GameMode,bb_agaw.g_AGAW_OptCred,bb_agaw.g_AGAW_Paused,(int)bb_agaw.g_plr[50],(int)bb_agaw.g_plr[51],(int)bb_agaw.g_plr[55],bb_agaw.g_AGAW_OnlineBoard,bb_agaw.g_MyName());
            }
        }
        // The bitmap has the view's size; drawing the view into it renders the last frame.
        Bitmap t_bmp=Bitmap.createBitmap(t_a.m_view.getWidth(),t_a.m_view.getHeight(),Bitmap.Config.ARGB_8888);
        t_a.m_view.draw(new Canvas(t_bmp));
        FileOutputStream t_out=new FileOutputStream("target/screen.png");
        t_bmp.compress(Bitmap.CompressFormat.PNG,100,t_out);
        t_out.close();
    }
}
