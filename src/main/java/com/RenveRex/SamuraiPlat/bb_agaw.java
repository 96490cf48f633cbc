/*
 * Keeps the game's whole state in static fields shared with GameActivity. During OnUpdate the
 * drawing calls only record one 14-float entry each through g_Rec, holding the colour, size and
 * rotation of that moment. g_Buffer then appends the particles and freezes the recording into
 * g_Frame, which g_RenderWorld later replays on the view's canvas. Controls are polled from the
 * key, stick and touch arrays GameActivity fills, with kdis[0] blocking repeat presses until
 * g_FreeKeys sees everything released. Settings and local scores persist through
 * SharedPreferences, and the option, credit, name, pause and game-over screens are drawn with the
 * same recorded calls.
 */
package com.RenveRex.SamuraiPlat;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.view.KeyEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * The game framework: shared game state, drawing recorded in OnUpdate and replayed by
 * g_RenderWorld, controls, particles, storage and the framework's own screens.
 */
class bb_agaw{
    static int g_AGAW_GameNum;
    static int g_AGAW_GameVersion=1;
    static int g_AGAW_AllowName;
    static int g_HasQuit;
    static int g_AGAW_OUYA;
    static int g_AGAW_MouseAnalogue;
    static int g_AGAW_MixControls;
    static int g_AGAW_ControlMethod;
    static int g_AGAW_GameMode;
    static int g_AGAW_GameType;
    static int g_AGAW_LastPlay;
    static int g_AGAW_LastRank=-1;
    static int g_AGAW_Loader;
    static int g_AGAW_OptCred;
    static int g_AGAW_Paused;
    static int g_AGAW_EndofGame;
    static int g_AGAW_ScreenshotMode;
    static int g_AGAW_Orientation;
    static int g_AGAW_Levels;
    static int g_AGAW_OnlineBoard;
    static int g_AGAW_WebQueue;
    static int g_AGAW_CanSend=1;
    static int g_AGAW_ForceSend;
    static int g_jscrw;
    static int g_jscrh;
    /**
     * 1 while any pointer is down; set each g_UpdateWorld.
     */
    static int g_mdAll;
    /**
     * Number of entries recorded so far; g_Rec writes at this index.
     */
    static int g_Sprtup;
    static String g_AGAW_Keyword="";
    static String g_AGAW_WebReceived="";
    static int[] g_AGAW_MenuPos=new int[64];
    /**
     * Saved by g_Save; index 0 at 1 turns sound effects off and index 1 at 1 turns music off.
     */
    static int[] g_AGAW_Set=new int[128];
    /**
     * Local scores, 20 per board: g_Draw_Scoreboard reads board b from b*20.
     */
    static int[] g_AGAW_Score=new int[100];
    static int[] g_AGAW_OnScore=new int[100];
    static String[] g_AGAW_OnName=new String[100];
    /**
     * plr[50] to plr[55] are the counters g_ShowScores shows; g_Gimme adds to plr[50].
     */
    static float[] g_plr=new float[100];
    static float[] g_grid=new float[35000];
    static float[] g_obj=new float[1100];
    /**
     * Here only kdis[0] is read: 1 blocks menu and pause input until g_FreeKeys clears it.
     */
    static int[] g_kdis=new int[10];
    static int[] g_Joy_Disable=new int[10];
    /**
     * Camera position, subtracted from the world positions of particles in g_Buffer.
     */
    static float g_scrx;
    static float g_scry;
    static float g_aimx;
    static float g_aimy;
    /**
     * Divisor of the camera ease in g_UpdateWorld; 1 jumps straight to the aim.
     */
    static float g_ScrollX=1.0f;
    static float g_ScrollY=1.0f;
    // Each control number, then its keys. -1 and 1 are left and right for g_ControlX.
    static int[][] g_KeyMap={
        {0,KeyEvent.KEYCODE_DPAD_UP,KeyEvent.KEYCODE_W},
        {8,KeyEvent.KEYCODE_DPAD_DOWN,KeyEvent.KEYCODE_S},
        {10,KeyEvent.KEYCODE_BUTTON_A,KeyEvent.KEYCODE_DPAD_CENTER,KeyEvent.KEYCODE_ENTER,KeyEvent.KEYCODE_SPACE,KeyEvent.KEYCODE_Z},
        {11,KeyEvent.KEYCODE_BUTTON_B,KeyEvent.KEYCODE_X},
        {12,KeyEvent.KEYCODE_BUTTON_X,KeyEvent.KEYCODE_C},
        {20,KeyEvent.KEYCODE_BACK,KeyEvent.KEYCODE_ESCAPE,KeyEvent.KEYCODE_MENU,KeyEvent.KEYCODE_BUTTON_START},
        {-1,KeyEvent.KEYCODE_DPAD_LEFT,KeyEvent.KEYCODE_A},
        {1,KeyEvent.KEYCODE_DPAD_RIGHT,KeyEvent.KEYCODE_D}};
    // Touch buttons A and B of g_InGame, read as controls 10 and 11 during play.
    static int[] g_TouchBut=new int[2];
    static float g_ColR;
    static float g_ColG;
    static float g_ColB;
    static float g_ColA;
    static float g_SizeX;
    static float g_SizeY;
    static float g_Rot;
    static float[] g_Cls=new float[4];
    static ArrayList<float[]> g_Spr=new ArrayList<float[]>();
    static ArrayList<String> g_SprTxt=new ArrayList<String>();
    /**
     * The frozen recording g_RenderWorld draws; g_Buffer replaces it whole, so a render between
     * updates repeats the last frame.
     */
    static float[][] g_Frame=new float[0][];
    static String[] g_FrameTxt=new String[0];
    static Paint g_Paint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
    static Typeface g_Font=Typeface.DEFAULT;
    /**
     * Per slot: the bitmap here and its frame width and height in g_ImgW and g_ImgH, from
     * g_LoadImg.
     */
    static Bitmap[] g_Img=new Bitmap[128];
    static int[] g_ImgW=new int[128];
    static int[] g_ImgH=new int[128];
    static int[] g_Sfx=new int[128];
    /**
     * Last stream ID started on each channel, so g_PlaySFX can stop it.
     */
    static int[] g_Chan=new int[32];
    static SoundPool g_TunePool;
    static String g_TuneName="";
    static int g_TuneSnd;
    static int g_TuneStream;
    static int g_TuneLoop;
    static int g_TuneOn;
    // Particles and score pop-ups, 8 floats each: on, x, y, type (-1 a pop-up), frame or points,
    // angle, speed, age.
    static float[] g_Part=new float[300*8];
    static String g_Name="";
    static String g_UserID="";
    static String g_NameEntry="";
    static ArrayList<String> g_CreditLines=new ArrayList<String>();

    public static int g_SetGameNumber(int t_num){
        g_AGAW_GameNum=t_num;
        return 0;
    }
    public static int g_SetKeyword(String t_key){
        g_AGAW_Keyword=t_key;
        return 0;
    }
    public static int g_AllowName(int t_on){
        g_AGAW_AllowName=t_on;
        return 0;
    }
    public static int g_ShowQuitButton(int t_on){
        g_HasQuit=t_on;
        return 0;
    }
    public static int g_SetOUYA(int t_on){
        g_AGAW_OUYA=t_on;
        return 0;
    }
    public static int g_AllowMouseAnalogue(int t_on){
        g_AGAW_MouseAnalogue=t_on;
        return 0;
    }
    public static int g_MixControls(int t_on){
        g_AGAW_MixControls=t_on;
        return 0;
    }
    public static int g_SetSet(int t_i,int t_v){
        g_AGAW_Set[t_i]=t_v;
        return 0;
    }
    public static int g_SetCLSCol(float t_r,float t_g,float t_b,float t_a){
        g_Cls=new float[]{t_r,t_g,t_b,t_a};
        return 0;
    }
    public static int g_ResetDraw(){
        // White, fully opaque, size 1 and no rotation: the state each screen starts drawing from.
        g_SetCol(255.0f,255.0f,255.0f,1.0f);
        g_SetSize(1.0f,1.0f);
        g_Rot=0.0f;
        return 0;
    }
    /** An alpha of -100 leaves the alpha as it is. */
    public static int g_SetCol(float t_r,float t_g,float t_b,float t_a){
        g_ColR=t_r;
        g_ColG=t_g;
        g_ColB=t_b;
        if(t_a!=-100.0f){
            g_ColA=t_a;
        }
        return 0;
    }
    public static int g_Alpha(float t_a){
        g_ColA=t_a;
        return 0;
    }
    /** A t_sy of -37171 takes t_sx for both; a negative size mirrors. */
    public static int g_SetSize(float t_sx,float t_sy){
        g_SizeX=t_sx;
        g_SizeY=t_sy==-37171.0f ? t_sx : t_sy;
        return 0;
    }
    public static int g_SetRot(float t_deg){
        g_Rot=t_deg;
        return 0;
    }
    /** Records one draw with the draw state of this moment, for g_RenderWorld to replay. */
    static int g_Rec(float t_kind,float t_a,float t_b,float t_c,float t_d,float t_e,float t_f,String t_txt){
        // Layout: 0 kind, 1 to 3 RGB from 0 to 255, 4 alpha from 0 to 1, 5 and 6 size, 7 rotation,
        // 8 to 13 the arguments; the text sits in g_SprTxt at the same index.
        float[] t_r={t_kind,g_ColR,g_ColG,g_ColB,g_ColA,g_SizeX,g_SizeY,g_Rot,t_a,t_b,t_c,t_d,t_e,t_f};
        // Slots below the list size are overwritten rather than added, so the lists keep their
        // longest length and g_Buffer takes only the first g_Sprtup.
        if(g_Sprtup<g_Spr.size()){
            g_Spr.set(g_Sprtup,t_r);
            g_SprTxt.set(g_Sprtup,t_txt);
        }else{
            g_Spr.add(t_r);
            g_SprTxt.add(t_txt);
        }
        g_Sprtup=g_Sprtup+1;
        return 0;
    }
    /** Frame t_frame of image t_slot, centred on x,y; frames run left to right, row by row. */
    public static int g_DrawImg(int t_slot,float t_x,float t_y,int t_frame){
        return g_Rec(0.0f,t_slot,t_x,t_y,t_frame,0.0f,0.0f,null);
    }
    /** t_cx and t_cy 1 centre the rect on x,y; 0 put x,y at its top-left. */
    public static int g_Rect(float t_x,float t_y,float t_w,float t_h,float t_cx,float t_cy){
        // With t_cx 1 and width 100, x 50 starts the rect at 0; replay ignores size and rotation
        // for rects.
        return g_Rec(1.0f,t_x-t_w*t_cx/2.0f,t_y-t_h*t_cy/2.0f,t_w,t_h,0.0f,0.0f,null);
    }
    public static int g_Triangle(float t_x1,float t_y1,float t_x2,float t_y2,float t_x3,float t_y3){
        return g_Rec(2.0f,t_x1,t_y1,t_x2,t_y2,t_x3,t_y3,null);
    }
    /**
     * Text in the loaded font, 32 high at size 1. t_cx and t_cy 0 put x,y at its left and top, 1
     * centre it there. Returns the x where the text ends.
     */
    public static int g_Text(float t_x,float t_y,String t_txt,float t_cx,float t_cy,float t_ox,float t_oy){
        // Height follows |SizeY|, so a mirrored size does not shrink or flip the text.
        float t_size=32.0f*bb_math.g_Abs2(g_SizeY);
        g_Paint.setTypeface(g_Font);
        g_Paint.setTextSize(t_size);
        float t_w=g_Paint.measureText(t_txt);
        Paint.FontMetrics t_fm=g_Paint.getFontMetrics();
        float t_left=t_x+t_ox-t_w*t_cx/2.0f;
        // Baseline: y minus the negative ascent puts the top of the glyphs at y for t_cy 0; t_cy 1
        // moves up half the line height so y is the middle.
        g_Rec(3.0f,t_left,t_y+t_oy-t_fm.ascent-(t_fm.descent-t_fm.ascent)*t_cy/2.0f,t_size,0.0f,0.0f,0.0f,t_txt);
        // Truncated end x; g_List uses it to size each line's tap area.
        return (int)(t_left+t_w);
    }
    public static String g_rstr(String t_base,int t_n,String t_piece){
        StringBuilder t_s=new StringBuilder(t_base);
        for(int t_i=0;t_i<t_n;t_i=t_i+1){
            t_s.append(t_piece);
        }
        return t_s.toString();
    }
    /** Draws the particles and pop-ups on top, then makes this recording the frame to render. */
    public static int g_Buffer(){
        // Particles are recorded last so they draw over everything; alpha falls over 60 frames, so
        // age 30 gives 0.5.
        for(int t_i=0;t_i<g_Part.length;t_i=t_i+8){
            if(g_Part[t_i]==1.0f){
                g_ResetDraw();
                g_Alpha(1.0f-g_Part[t_i+7]/60.0f);
                if(g_Part[t_i+3]<0.0f){
                    g_Text(g_Part[t_i+1]-g_scrx,g_Part[t_i+2]-g_scry,"+"+(int)g_Part[t_i+4],1.0f,1.0f,0.0f,0.0f);
                }else{
                    g_DrawImg(70+(int)g_Part[t_i+3],g_Part[t_i+1]-g_scrx,g_Part[t_i+2]-g_scry,(int)g_Part[t_i+4]);
                }
            }
        }
        // Copied into arrays so the frame stays fixed while the next update rewrites the lists.
        g_Frame=g_Spr.subList(0,g_Sprtup).toArray(new float[0][]);
        g_FrameTxt=g_SprTxt.subList(0,g_Sprtup).toArray(new String[0]);
        return 0;
    }
    static int g_ColByte(float t_v){
        return (int)Math.max(0.0f,Math.min(255.0f,t_v));
    }
    /** Clears with the CLS colour and replays the buffered frame, scaled to the view. */
    public static int g_RenderWorld(){
        Canvas t_cv=GameActivity.g_Canvas;
        // drawColor takes alpha first; Cls[3] runs 0 to 1 and is scaled to a byte, while the RGB
        // are already bytes and only clamped.
        t_cv.drawColor(Color.argb(g_ColByte(g_Cls[3]*255.0f),g_ColByte(g_Cls[0]),g_ColByte(g_Cls[1]),g_ColByte(g_Cls[2])));
        t_cv.save();
        // One scale maps logical units to pixels for every entry, so recorded coordinates stay in
        // the 480-based space.
        t_cv.scale((float)(t_cv.getWidth())/g_jscrw,(float)(t_cv.getHeight())/g_jscrh);
        Paint t_p=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        for(int t_i=0;t_i<g_Frame.length;t_i=t_i+1){
            float[] t_r=g_Frame[t_i];
            t_p.setColor(Color.argb(g_ColByte(t_r[4]*255.0f),g_ColByte(t_r[1]),g_ColByte(t_r[2]),g_ColByte(t_r[3])));
            if(t_r[0]==0.0f){
                int t_s=(int)t_r[8];
                Bitmap t_img=g_Img[t_s];
                if(t_img==null){
                    continue;
                }
                int t_fw=g_ImgW[t_s];
                int t_fh=g_ImgH[t_s];
                // Frames per row, at least 1. Example: a 256-wide bitmap of 64-wide frames has 4
                // columns, so frame 6 is cut from x 128, row 1.
                int t_cols=Math.max(1,t_img.getWidth()/t_fw);
                int t_f=(int)t_r[11];
                int t_sx=t_f%t_cols*t_fw;
                int t_sy=t_f/t_cols*t_fh;
                // MULTIPLY tints the bitmap by the recorded colour, white leaving it unchanged;
                // the paint's alpha still fades it.
                t_p.setColorFilter(new PorterDuffColorFilter(Color.rgb(g_ColByte(t_r[1]),g_ColByte(t_r[2]),g_ColByte(t_r[3])),PorterDuff.Mode.MULTIPLY));
                t_cv.save();
                // Translate, rotate, then scale, so the frame turns and mirrors about its own
                // centre.
                t_cv.translate(t_r[9],t_r[10]);
                t_cv.rotate(t_r[7]);
                t_cv.scale(t_r[5],t_r[6]);
                t_cv.drawBitmap(t_img,new Rect(t_sx,t_sy,t_sx+t_fw,t_sy+t_fh),new RectF(-t_fw/2.0f,-t_fh/2.0f,t_fw/2.0f,t_fh/2.0f),t_p);
                t_cv.restore();
                // Cleared so the tint does not reach the shapes and text after this entry.
                t_p.setColorFilter(null);
            }
            if(t_r[0]==1.0f){
                t_cv.drawRect(t_r[8],t_r[9],t_r[8]+t_r[10],t_r[9]+t_r[11],t_p);
            }
            if(t_r[0]==2.0f){
                Path t_path=new Path();
                t_path.moveTo(t_r[8],t_r[9]);
                t_path.lineTo(t_r[10],t_r[11]);
                t_path.lineTo(t_r[12],t_r[13]);
                t_path.close();
                t_cv.drawPath(t_path,t_p);
            }
            if(t_r[0]==3.0f){
                t_p.setTypeface(g_Font);
                t_p.setTextSize(t_r[10]);
                // Text draws unrotated at its recorded size, in the colour and alpha set on the
                // paint above.
                t_cv.drawText(g_FrameTxt[t_i],t_r[8],t_r[9],t_p);
            }
        }
        t_cv.restore();
        return 0;
    }
    public static int g_LoadImg(int t_slot,String t_name,int t_fw,int t_fh,int t_frames){
        try{
            InputStream t_in=GameActivity.g_activity.getAssets().open(t_name+".png");
            g_Img[t_slot]=BitmapFactory.decodeStream(t_in);
            t_in.close();
        }catch(Exception t_e){
            // On failure the slot keeps its old bitmap, null if never loaded, which g_RenderWorld
            // skips; the frame size is still stored.
            bb_std_lang.print("Can't load image "+t_name);
        }
        g_ImgW[t_slot]=t_fw;
        g_ImgH[t_slot]=t_fh;
        return 0;
    }
    public static int g_LoadFont(int t_slot,String t_name){
        g_Font=Typeface.create(t_name,Typeface.NORMAL);
        return 0;
    }
    /** Loads t_file.wav into t_slot; t_file -1 takes the slot's own number. */
    public static int g_LoadSFX(int t_slot,int t_file){
        // Example: g_LoadSFX(3,-1) loads 3.wav into slot 3, g_LoadSFX(3,7) loads 7.wav into it.
        g_Sfx[t_slot]=g_LoadWav(String.valueOf(t_file==-1 ? t_slot : t_file));
        return 0;
    }
    static int g_LoadWav(String t_name){
        try{
            AssetFileDescriptor t_fd=GameActivity.g_activity.getAssets().openFd(t_name+".wav");
            // SoundPool returns the ID before loading ends; g_PlayTune waits for the load through
            // its listener.
            int t_id=GameActivity.g_Sound.load(t_fd,1);
            t_fd.close();
            return t_id;
        }catch(Exception t_e){
            bb_std_lang.print("Can't load sound "+t_name);
        }
        return 0;
    }
    /**
     * Plays a loaded effect and returns its stream, or 0 while sound is off (Set[0] 1). Channel -1
     * takes any stream; another first stops what plays on that channel.
     */
    public static int g_PlaySFX(int t_slot,float t_chn,float t_rate,float t_pan){
        if(g_AGAW_Set[0]==1){
            return 0;
        }
        int t_c=(int)t_chn;
        // Stopping the channel's previous stream first keeps one sound per channel.
        if(t_c>-1){
            GameActivity.g_Sound.stop(g_Chan[t_c]);
        }
        // Pan from -1 to 1 lowers the far side: pan 0.25 gives left 0.75, right 1.0.
        int t_id=GameActivity.g_Sound.play(g_Sfx[t_slot],t_pan>0.0f ? 1.0f-t_pan : 1.0f,t_pan<0.0f ? 1.0f+t_pan : 1.0f,1,0,t_rate);
        if(t_c>-1){
            g_Chan[t_c]=t_id;
        }
        return t_id;
    }
    /** Plays t_name.wav, looped when t_loop is 1, once it is loaded; silent while music is off. */
    public static int g_PlayTune(String t_name,int t_loop){
        g_StopTune();
        if(g_AGAW_Set[1]==1){
            return 0;
        }
        g_TuneOn=1;
        g_TuneLoop=t_loop;
        // The same name on the same pool is already loaded, so it plays at once.
        if(g_TunePool==GameActivity.g_Sound && t_name.equals(g_TuneName)){
            return g_TunePlay();
        }
        g_TunePool=GameActivity.g_Sound;
        g_TuneName=t_name;
        // The listener sees every load on the shared pool; only the tune's own ID starts playback.
        g_TunePool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
            public void onLoadComplete(SoundPool t_pool,int t_id,int t_status){
                if(t_id==g_TuneSnd){
                    g_TunePlay();
                }
            }
        });
        g_TuneSnd=g_LoadWav(t_name);
        return 0;
    }
    static int g_TunePlay(){
        // TuneOn keeps a late load from playing after g_StopTune, and TuneStream 0 prevents a
        // second copy.
        if(g_TuneOn==1 && g_TuneStream==0){
            // SoundPool loop -1 repeats without end; 0 plays once.
            g_TuneStream=g_TunePool.play(g_TuneSnd,1.0f,1.0f,1,g_TuneLoop==1 ? -1 : 0,1.0f);
        }
        return 0;
    }
    public static int g_StopTune(){
        g_TuneOn=0;
        if(g_TuneStream!=0){
            g_TunePool.stop(g_TuneStream);
            g_TuneStream=0;
        }
        return 0;
    }
    /**
     * 1.0 while the control is held, else 0.0. Gamepad buttons count unless Joy_Disable[0] is 1.
     * With MixControls 0, keys count only under control method 0 and touch only under 1.
     */
    public static float g_PlayKey(int t_key,int t_player){
        if(g_AGAW_MixControls==1 || g_AGAW_ControlMethod==0){
            for(int[] t_map : g_KeyMap){
                // The map[0] test in the loop condition skips rows of other controls without
                // scanning them.
                for(int t_i=1;t_map[0]==t_key && t_i<t_map.length;t_i=t_i+1){
                    // With Joy_Disable[0] set, only codes KeyEvent.isGamepadButton accepts are
                    // dropped; the other mapped keys still count.
                    if(GameActivity.g_KeyDown[t_map[t_i]]==1 && (g_Joy_Disable[0]==0 || !KeyEvent.isGamepadButton(t_map[t_i]))){
                        return 1.0f;
                    }
                }
            }
        }
        // Touch buttons count only in game mode 10, where g_InGame sets them each frame.
        if((g_AGAW_MixControls==1 || g_AGAW_ControlMethod==1) && g_AGAW_GameMode==10 && (t_key==10 && g_TouchBut[0]==1 || t_key==11 && g_TouchBut[1]==1)){
            return 1.0f;
        }
        return 0.0f;
    }
    /** -1 to 1: the left and right keys, the pad stick, or a pointer held in the left half. */
    public static float g_ControlX(int t_player,int t_mode){
        // Right minus left, so both held give 0.
        float t_x=g_PlayKey(1,t_player)-g_PlayKey(-1,t_player);
        // The stick replaces the keys only when it leans further: key 1 against stick 0.4 keeps 1.
        if((g_AGAW_MixControls==1 || g_AGAW_ControlMethod==0) && g_Joy_Disable[0]==0 && bb_math.g_Abs2(GameActivity.g_JoyX)>bb_math.g_Abs2(t_x)){
            t_x=GameActivity.g_JoyX;
        }
        if((g_AGAW_MixControls==1 || g_AGAW_ControlMethod==1) && g_AGAW_MouseAnalogue==1){
            for(int t_i=0;t_i<10;t_i=t_i+1){
                if(GameActivity.g_TouchDown[t_i]==1 && GameActivity.g_TouchX[t_i]<g_jscrw/2){
                    // Left half as a slider centred at a quarter width: with g_jscrw 480, x 60
                    // gives (60-120)/60 = -1 and x 180 gives 1; a later pointer overrides an
                    // earlier one.
                    t_x=Math.max(-1.0f,Math.min(1.0f,(GameActivity.g_TouchX[t_i]-g_jscrw/4)/(g_jscrw/8.0f)));
                }
            }
        }
        return t_x;
    }
    public static int g_MouseIn(float t_x,float t_y,float t_w,float t_h){
        for(int t_i=0;t_i<10;t_i=t_i+1){
            float t_mx=GameActivity.g_TouchX[t_i];
            float t_my=GameActivity.g_TouchY[t_i];
            // Edges count as inside; any of the ten pointers is enough.
            if(GameActivity.g_TouchDown[t_i]==1 && t_mx>=t_x && t_mx<=t_x+t_w && t_my>=t_y && t_my<=t_y+t_h){
                return 1;
            }
        }
        return 0;
    }
    /** Draws the frame like g_DrawImg and returns 1 while a pointer is down on it. */
    public static int g_Button(int t_slot,float t_x,float t_y,int t_frame){
        g_DrawImg(t_slot,t_x,t_y,t_frame);
        // The hit box uses the absolute size, so mirrored buttons keep a positive width; rotation
        // is not taken into account.
        float t_w=g_ImgW[t_slot]*bb_math.g_Abs2(g_SizeX);
        float t_h=g_ImgH[t_slot]*bb_math.g_Abs2(g_SizeY);
        return g_MouseIn(t_x-t_w/2.0f,t_y-t_h/2.0f,t_w,t_h);
    }
    public static int g_LockKeys(){
        for(int t_i=0;t_i<10;t_i=t_i+1){
            // Blocks further presses until g_FreeKeys sees every control released.
            g_kdis[t_i]=1;
        }
        return 0;
    }
    public static int g_GuessControlMethod(){
        // Touch is chosen only when the last input was touch and g_AGAW_OUYA is 0.
        g_AGAW_ControlMethod=GameActivity.g_LastTouch==1 && g_AGAW_OUYA==0 ? 1 : 0;
        return 0;
    }
    /** Sets g_mdAll, eases the camera towards aimx/aimy, and moves and ages the particles. */
    public static int g_UpdateWorld(){
        g_mdAll=0;
        for(int t_i=0;t_i<10;t_i=t_i+1){
            if(GameActivity.g_TouchDown[t_i]==1){
                g_mdAll=1;
            }
        }
        // Moves 1/ScrollX of the gap each frame: ScrollX 4 and gap 100 move 25, then 18.75.
        g_scrx=g_scrx+(g_aimx-g_scrx)/g_ScrollX;
        g_scry=g_scry+(g_aimy-g_scry)/g_ScrollY;
        for(int t_i=0;t_i<g_Part.length;t_i=t_i+8){
            if(g_Part[t_i]==1.0f){
                double t_a=Math.toRadians(g_Part[t_i+5]);
                // Angle 0 points up, as y falls, and 90 points right.
                g_Part[t_i+1]=g_Part[t_i+1]+(float)Math.sin(t_a)*g_Part[t_i+6];
                g_Part[t_i+2]=g_Part[t_i+2]-(float)Math.cos(t_a)*g_Part[t_i+6];
                // Speed drops 5% a frame; the slot frees at age 60.
                g_Part[t_i+6]=g_Part[t_i+6]*0.95f;
                g_Part[t_i+7]=g_Part[t_i+7]+1.0f;
                if(g_Part[t_i+7]>=60.0f){
                    g_Part[t_i]=0.0f;
                }
            }
        }
        return 0;
    }
    /** A t_sy of -3717 takes t_sx for both. */
    public static int g_SetScrollSpeed(float t_sx,float t_sy){
        g_ScrollX=t_sx;
        g_ScrollY=t_sy==-3717.0f ? t_sx : t_sy;
        return 0;
    }
    /** World position; image 70+t_type; angle in degrees, 0 up. Dropped when all are in use. */
    public static int g_ThrowParticle(float t_x,float t_y,int t_type,int t_frame,float t_angle,float t_speed){
        // The first free slot of the 300 is taken.
        for(int t_i=0;t_i<g_Part.length;t_i=t_i+8){
            if(g_Part[t_i]==0.0f){
                float[] t_p={1.0f,t_x,t_y,t_type,t_frame,t_angle,t_speed,0.0f};
                System.arraycopy(t_p,0,g_Part,t_i,8);
                return 0;
            }
        }
        return 0;
    }
    /** Adds the points to plr[50]; t_show 1 shows a rising "+points" at x,y in the world. */
    public static int g_Gimme(int t_points,float t_x,float t_y,int t_show){
        g_plr[50]=g_plr[50]+t_points;
        if(t_show==1){
            // Type -1 marks a pop-up: the points go in the frame field, and angle 0 at speed 1
            // makes it rise.
            g_ThrowParticle(t_x,t_y,-1,t_points,0.0f,1.0f);
        }
        return 0;
    }
    public static int g_FreeObj(int t_count,int t_stride){
        // Scans entries 0 to t_count and returns the g_obj offset of the first whose first float
        // is 0, or -1.
        for(int t_i=0;t_i<=t_count;t_i=t_i+1){
            if(g_obj[t_i*t_stride]==0.0f){
                return t_i*t_stride;
            }
        }
        return -1;
    }
    public static int g_FlushGame(int t_plr,int t_obj,int t_grid){
        if(t_plr==1){
            // Fresh zeroed arrays replace the old ones; g_Part keeps its length.
            g_plr=new float[100];
        }
        if(t_obj==1){
            g_obj=new float[1100];
            g_Part=new float[g_Part.length];
        }
        if(t_grid==1){
            g_grid=new float[35000];
        }
        g_AGAW_EndofGame=0;
        g_AGAW_Paused=0;
        return 0;
    }
    public static int g_Goto(int t_mode,int t_type){
        g_AGAW_GameMode=t_mode;
        if(t_type>-1){
            g_AGAW_GameType=t_type;
        }
        g_AGAW_EndofGame=0;
        g_AGAW_Paused=0;
        return 0;
    }
    public static int g_Reseed(int t_seed){
        bb_random.g_Seed=t_seed;
        return 0;
    }
    /** A whole number from t_lo to t_hi, both included. */
    public static int g_Rand(float t_lo,float t_hi){
        // Rnd2 up to hi+1 is floored, and the clamp keeps the result at most hi: lo 1, hi 6 gives
        // 1 to 6.
        int t_r=(int)Math.floor(bb_random.g_Rnd2(t_lo,t_hi+1.0f));
        return t_r>t_hi ? (int)t_hi : t_r;
    }
    public static int g_EndGame(int t_kind){
        g_AGAW_EndofGame=1;
        return 0;
    }
    static SharedPreferences g_Prefs(){
        return GameActivity.g_activity.getSharedPreferences("agaw",0);
    }
    /** Stores the name, the user ID, the boards and the settings as one '{'-separated string. */
    public static int g_Save(){
        // Field order must match g_Load, which expects exactly 2+100+128 fields.
        StringBuilder t_s=new StringBuilder(g_Name+"{"+g_UserID);
        for(int t_v : g_AGAW_Score){
            t_s.append("{").append(t_v);
        }
        for(int t_v : g_AGAW_Set){
            t_s.append("{").append(t_v);
        }
        // apply writes in the background, so g_Save returns before the data reaches storage.
        g_Prefs().edit().putString("save",t_s.toString()).apply();
        return 0;
    }
    /** Reads back what g_Save stored; on the first run, the placeholder name and a new user ID. */
    public static int g_Load(){
        String[] t_f=bb_std_lang.split(g_Prefs().getString("save",""),"{");
        // Reset first, so a save that does not parse as 230 fields leaves zero scores and
        // settings.
        g_AGAW_Score=new int[100];
        g_AGAW_Set=new int[128];
        if(t_f.length!=2+100+128){
            g_Name="Enter Name   ";
            // A nine-digit ID from 100000000 to 999999999.
            g_UserID=String.valueOf(100000000+new Random().nextInt(900000000));
            return 0;
        }
        g_Name=t_f[0];
        g_UserID=t_f[1];
        for(int t_i=0;t_i<100;t_i=t_i+1){
            g_AGAW_Score[t_i]=Integer.parseInt(t_f[2+t_i]);
        }
        for(int t_i=0;t_i<128;t_i=t_i+1){
            g_AGAW_Set[t_i]=Integer.parseInt(t_f[102+t_i]);
        }
        return 0;
    }
    public static String g_MyName(){
        return g_Name;
    }
    public static String g_MyUserID(){
        return g_UserID;
    }
    public static String g_Left(String t_s,int t_n){
        return t_s.length()>t_n ? t_s.substring(0,t_n) : t_s;
    }
    public static String g_Right(String t_s,int t_n){
        return t_s.length()>t_n ? t_s.substring(t_s.length()-t_n) : t_s;
    }
    /**
     * The score record's encoding: each character from 32 to 126 is shifted within that range by
     * the keyword character at the same index, the keyword repeating; others stay.
     */
    public static String g_Scramble(String t_s){
        StringBuilder t_out=new StringBuilder();
        int t_len=g_AGAW_Keyword.length();
        for(int t_i=0;t_i<t_s.length();t_i=t_i+1){
            char t_c=t_s.charAt(t_i);
            // Wraps within the 95 codes: 126 shifted by keyword character 33 gives 32+(94+1)%95 =
            // 32.
            if(t_c>=32 && t_c<=126 && t_len>0){
                t_c=(char)(32+((t_c-32)+(g_AGAW_Keyword.charAt(t_i%t_len)-32))%95);
            }
            t_out.append(t_c);
        }
        return t_out.toString();
    }

    /** Clears kdis[0] once the pointer and the given controls are up (t_x 1: also ControlX). */
    static int g_FreeKeys(int[] t_ctl,int t_x){
        // Any pointer down keeps the lock; with t_x 1 the horizontal control must also be centred.
        if(g_mdAll!=0 || t_x==1 && g_ControlX(-2,0)!=0.0f){
            return 0;
        }
        for(int t_c : t_ctl){
            if(g_PlayKey(t_c,-2)!=0.0f){
                return 0;
            }
        }
        g_kdis[0]=0;
        return 0;
    }
    /** 1, once per press, on controls 11, 12 or 20 (t_all 1: also 10 or a tap). */
    static int g_Back(int t_all){
        // kdis[0] makes this fire once per press; g_LockKeys holds it until release.
        if(g_kdis[0]==0 && (g_PlayKey(11,-2)!=0.0f || g_PlayKey(12,-2)!=0.0f || g_PlayKey(20,-2)!=0.0f || t_all==1 && (g_PlayKey(10,-2)!=0.0f || g_mdAll==1))){
            g_LockKeys();
            g_PlaySFX(99,-1.0f,1.0f,0.0f);
            return 1;
        }
        return 0;
    }
    /**
     * Draws a list of lines 48 apart from t_y down, the MenuPos[t_pos] one marked. Controls 0 and 8
     * move the mark, stopping at the ends; returns the line acted on by control 10 or a tap, or -1.
     */
    static int g_List(String[] t_lines,float t_x,float t_y,int t_pos){
        int t_act=-1;
        for(int t_i=0;t_i<t_lines.length;t_i=t_i+1){
            int t_w=g_Text(t_x,t_y+t_i*48,(g_AGAW_MenuPos[t_pos]==t_i ? "> " : "")+t_lines[t_i],0.0f,1.0f,0.0f,0.0f);
            // The tap box runs from x to the line's end and 20 above and below its centre y.
            if(g_MouseIn(t_x,t_y+t_i*48-20,t_w-t_x,40.0f)==1){
                t_act=t_i;
            }
        }
        // Taps are found above but acted on only once the lock is clear.
        if(g_kdis[0]!=0){
            return -1;
        }
        if(t_act==-1 && g_PlayKey(10,-2)!=0.0f){
            t_act=g_AGAW_MenuPos[t_pos];
        }
        if(t_act>-1){
            g_AGAW_MenuPos[t_pos]=t_act;
            g_LockKeys();
            g_PlaySFX(99,-1.0f,1.0f,0.0f);
            return t_act;
        }
        // Down minus up: control 8 moves one line down; a target outside the list is ignored, so
        // the mark stops at the ends.
        int t_to=g_AGAW_MenuPos[t_pos]+(int)(g_PlayKey(8,-2)-g_PlayKey(0,-2));
        if(t_to!=g_AGAW_MenuPos[t_pos] && t_to>=0 && t_to<t_lines.length){
            g_AGAW_MenuPos[t_pos]=t_to;
            g_LockKeys();
            g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        return -1;
    }
    /** OptCred 1: slides in from MenuPos[47]; sound and music toggles; leaving saves. */
    public static int g_Options(){
        if(g_AGAW_MenuPos[47]>0){
            // Set to 128, the screen starts one width to the right and slides in 16 a frame, over
            // 8 frames.
            g_AGAW_MenuPos[47]=g_AGAW_MenuPos[47]-16;
        }
        float t_off=g_AGAW_MenuPos[47]*g_jscrw/128.0f;
        g_ResetDraw();
        g_Text(g_jscrw/2+t_off,64.0f,"Options",1.0f,1.0f,0.0f,0.0f);
        int t_a=g_List(new String[]{"Sound: "+(g_AGAW_Set[0]==1 ? "Off" : "On"),"Music: "+(g_AGAW_Set[1]==1 ? "Off" : "On"),"Back"},g_jscrw/4+t_off,160.0f,40);
        if(t_a==0){
            g_AGAW_Set[0]=1-g_AGAW_Set[0];
        }
        if(t_a==1){
            g_AGAW_Set[1]=1-g_AGAW_Set[1];
            if(g_AGAW_Set[1]==1){
                g_StopTune();
            }
        }
        // Leaving by the Back line or a back control saves, so the toggles persist.
        if(t_a==2 || g_Back(0)==1){
            g_AGAW_OptCred=0;
            g_Save();
        }
        // Control 10 is listed so the press that chose a line must be released first.
        g_FreeKeys(new int[]{0,8,10,11,12,20},0);
        return 0;
    }
    public static int g_DefaultCredits(){
        g_CreditLines.clear();
        return 0;
    }
    public static int g_AddCredit(String t_a,String t_b,String t_c,String t_d,String t_e){
        // Two lines per entry; trim drops the spaces left by empty parts.
        g_CreditLines.add((t_a+" "+t_b).trim());
        g_CreditLines.add((t_c+" "+t_d+" "+t_e).trim());
        return 0;
    }
    /** OptCred 2: the credit entries; any of 10, 11, 12, 20 or a tap goes back. */
    public static int g_Credits(){
        g_ResetDraw();
        g_Text(g_jscrw/2,64.0f,"Credits",1.0f,1.0f,0.0f,0.0f);
        g_SetSize(0.75f,0.75f);
        for(int t_i=0;t_i<g_CreditLines.size();t_i=t_i+1){
            g_Text(g_jscrw/2,140+t_i*32,g_CreditLines.get(t_i),1.0f,1.0f,0.0f,0.0f);
        }
        if(g_Back(1)==1){
            g_AGAW_OptCred=0;
        }
        g_FreeKeys(new int[]{10,11,12,20},0);
        return 0;
    }
    /**
     * OptCred 3: the name being typed over a grid of A-Z, 0-9, SPACE, DEL and OK, 10 a row. OK keeps
     * a non-empty entry as the name, saves and asks for a send; 11, 12 or 20 cancel.
     */
    public static int g_EnterName(){
        String[] t_keys=bb_std_lang.split("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z 0 1 2 3 4 5 6 7 8 9 SPACE DEL OK"," ");
        g_ResetDraw();
        g_Text(g_jscrw/2,64.0f,"Name: "+g_NameEntry+"_",1.0f,1.0f,0.0f,0.0f);
        g_SetSize(0.6f,0.6f);
        int t_act=-1;
        for(int t_i=0;t_i<t_keys.length;t_i=t_i+1){
            // Ten columns jscrw/11 apart, centred: column 0 sits 4.5 widths left of the middle.
            float t_x=g_jscrw/2+(t_i%10-4.5f)*g_jscrw/11.0f;
            float t_y=160+t_i/10*56;
            // Dropping blue shows the marked key in yellow; alpha -100 keeps the current alpha.
            g_SetCol(255.0f,255.0f,t_i==g_AGAW_MenuPos[41] ? 0.0f : 255.0f,-100.0f);
            g_Text(t_x,t_y,t_keys[t_i],1.0f,1.0f,0.0f,0.0f);
            if(g_MouseIn(t_x-g_jscrw/22.0f,t_y-28.0f,g_jscrw/11.0f,56.0f)==1){
                t_act=t_i;
            }
        }
        int t_len=g_NameEntry.length();
        if(g_kdis[0]==0 && t_act==-1 && g_PlayKey(10,-2)!=0.0f){
            t_act=g_AGAW_MenuPos[41];
        }
        if(g_kdis[0]==0 && t_act>-1){
            g_AGAW_MenuPos[41]=t_act;
            g_LockKeys();
            g_PlaySFX(99,-1.0f,1.0f,0.0f);
            // Index 36 is SPACE and appends a space; entries stop growing at 13 characters.
            if(t_act<37 && t_len<13){
                g_NameEntry=g_NameEntry+(t_act<36 ? t_keys[t_act] : " ");
            }
            if(t_act==37 && t_len>0){
                g_NameEntry=g_NameEntry.substring(0,t_len-1);
            }
            // OK on an empty entry keeps the old name but still saves and asks for a send.
            if(t_act==38){
                if(t_len>0){
                    g_Name=g_NameEntry;
                }
                g_Save();
                g_AGAW_ForceSend=1;
                g_AGAW_OptCred=0;
                g_NameEntry="";
            }
        }
        float t_cx=g_ControlX(-2,0);
        // Up and down move a row of 10, the stick past 0.5 moves 1; any index 0 to 38 is allowed,
        // so stepping past a row's end lands on the next row.
        int t_to=g_AGAW_MenuPos[41]+(int)(g_PlayKey(8,-2)-g_PlayKey(0,-2))*10+(t_cx>0.5f ? 1 : 0)-(t_cx<-0.5f ? 1 : 0);
        if(g_kdis[0]==0 && t_to!=g_AGAW_MenuPos[41] && t_to>=0 && t_to<t_keys.length){
            g_AGAW_MenuPos[41]=t_to;
            g_LockKeys();
            g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(g_Back(0)==1){
            g_AGAW_OptCred=0;
            g_NameEntry="";
        }
        // t_x 1 since the stick also moves the mark here.
        g_FreeKeys(new int[]{0,8,10,11,12,20},1);
        return 0;
    }
    /**
     * Every frame of play: control 20 or the back icon toggles the pause, and while paused
     * Continue or Quit Game; touch buttons A and B under control method 1.
     */
    public static int g_InGame(){
        g_ResetDraw();
        g_Alpha(0.75f);
        // The pause icon; touch buttons are cleared each frame and drawn only under control method
        // 1.
        int t_tap=g_Button(90,g_jscrw-64,64.0f,11);
        g_TouchBut[0]=0;
        g_TouchBut[1]=0;
        if(g_AGAW_ControlMethod==1){
            g_TouchBut[0]=g_Button(80,g_jscrw-80,g_jscrh-80,0);
            g_TouchBut[1]=g_Button(80,g_jscrw-200,g_jscrh-80,1);
        }
        g_ResetDraw();
        // Toggling also puts the pause menu's mark back on Continue.
        if(g_kdis[0]==0 && (t_tap==1 || g_PlayKey(20,-2)!=0.0f)){
            g_LockKeys();
            g_PlaySFX(99,-1.0f,1.0f,0.0f);
            g_AGAW_Paused=1-g_AGAW_Paused;
            g_AGAW_MenuPos[42]=0;
        }
        if(g_AGAW_Paused==1){
            g_SetCol(0.0f,0.0f,0.0f,0.5f);
            // Half-transparent black over the whole screen.
            g_Rect(0.0f,0.0f,g_jscrw,g_jscrh,0.0f,0.0f);
            g_ResetDraw();
            g_Text(g_jscrw/2,g_jscrh/2-96,"Paused",1.0f,1.0f,0.0f,0.0f);
            int t_a=g_List(new String[]{"Continue","Quit Game"},g_jscrw/2-96,g_jscrh/2,42);
            if(t_a==0){
                g_AGAW_Paused=0;
            }
            if(t_a==1){
                g_Goto(1,-1);
            }
        }
        // During play only control 20 must be released, so 10 and 11 stay free for the game.
        g_FreeKeys(g_AGAW_Paused==1 ? new int[]{0,8,10,20} : new int[]{20},0);
        return 0;
    }
    /** While EndofGame > 0: counts its frames; to the menu after 150, or after 30 on 10 or a tap. */
    public static int g_GameOver(){
        g_AGAW_EndofGame=g_AGAW_EndofGame+1;
        g_ResetDraw();
        g_Text(g_jscrw/2,g_jscrh/2,"Game Over",1.0f,1.0f,0.0f,0.0f);
        // Example: a tap on frame 31 leaves; with no input, frame 151 does.
        if(g_AGAW_EndofGame>150 || g_AGAW_EndofGame>30 && (g_PlayKey(10,-2)!=0.0f || g_mdAll==1)){
            g_Goto(1,-1);
        }
        return 0;
    }
    /** Each flag n set shows counter plr[50+n] at the top left: icon 90 frame n, then the value. */
    public static int g_ShowScores(int t_a,int t_b,int t_c,int t_d,int t_e,int t_f){
        int[] t_on={t_a,t_b,t_c,t_d,t_e,t_f};
        // Icons keep the caller's size while the numbers draw at 1; the size is restored at the
        // end.
        float t_size=g_SizeX;
        float t_y=24.0f;
        for(int t_n=0;t_n<6;t_n=t_n+1){
            if(t_on[t_n]==1){
                g_SetSize(t_size,t_size);
                g_DrawImg(90,24.0f,t_y,t_n);
                g_SetSize(1.0f,1.0f);
                g_Text(48.0f,t_y,String.valueOf((int)g_plr[50+t_n]),0.0f,1.0f,0.0f,0.0f);
                t_y=t_y+40.0f;
            }
        }
        g_SetSize(t_size,t_size);
        return 0;
    }
    /**
     * Image 82 with its right edge at x and centred on y, the five best local scores of board
     * max(LastPlay,1) on its left, the LastRank one highlighted, and the online names and scores to
     * their right while OnlineBoard is 1.
     */
    public static int g_Draw_Scoreboard(float t_x,float t_y){
        // LastPlay 0 shares board 1; LastPlay 2 reads Score[40] to Score[44].
        int t_b=Math.max(g_AGAW_LastPlay,1)*20;
        g_ResetDraw();
        g_DrawImg(82,t_x-128.0f,t_y,0);
        g_SetSize(0.5f,0.5f);
        for(int t_n=0;t_n<5;t_n=t_n+1){
            // Dropping blue marks the LastRank line in yellow; -1 marks none.
            g_SetCol(255.0f,255.0f,t_n==g_AGAW_LastRank ? 0.0f : 255.0f,-100.0f);
            g_Text(t_x-248.0f,t_y-80.0f+t_n*32,(t_n+1)+". "+g_AGAW_Score[t_b+t_n],0.0f,1.0f,0.0f,0.0f);
            if(g_AGAW_OnlineBoard==1){
                g_SetCol(255.0f,255.0f,255.0f,-100.0f);
                g_Text(t_x-184.0f,t_y-80.0f+t_n*32,g_AGAW_OnName[t_b+t_n]+" "+g_AGAW_OnScore[t_b+t_n],0.0f,1.0f,0.0f,0.0f);
            }
        }
        g_ResetDraw();
        return 0;
    }
}
