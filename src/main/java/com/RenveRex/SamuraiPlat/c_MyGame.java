/*
 * Runs a small side-scrolling platform game on top of the static state and helpers in bb_agaw,
 * bb_app and bb_random. p_OnCreate configures the app and sets g_AGAW_Loader to 1. Each frame,
 * p_OnUpdate steps p_LoadScreen until loading ends, then dispatches on g_AGAW_GameMode: 0 runs
 * p_MainMenu, 1 runs p_GotoMenu, 10 runs p_Game and 11 runs p_GotoGame; a non-zero g_AGAW_OptCred
 * shows options, credits or name entry instead. Levels live in g_grid as 10-float cells at index
 * (row*500+column)*10 over rows 0 to 5; g_plr holds player and level counters and g_obj holds
 * projectiles. Scores leave through p_SendScores and p_GetURL as an HTTP GET, and
 * p_OnHttpRequestComplete feeds replies into p_ManageOnline.
 */
package com.RenveRex.SamuraiPlat;

/**
 * Implementing c_IOnHttpRequestComplete lets p_GetURL pass this instance to c_HttpRequest, so each
 * finished request is reported to p_OnHttpRequestComplete.
 */
class c_MyGame extends c_App implements c_IOnHttpRequestComplete{
    /**
     * Most recent request started by p_GetURL; the completion callback compares identity with it,
     * so only the latest request's reply is published to g_AGAW_WebReceived.
     */
    c_HttpRequest m_get_req;
    public c_MyGame(){
        m_get_req=null;
    }
    /**
     * Construction is two-step: the Java constructor only nulls the field, and this initializer
     * runs the c_App one and returns this for chaining.
     */
    public final c_MyGame m_MyGame_new(){
        super.m_App_new();
        return this;
    }
    /**
     * t_Send is appended straight onto t_URL with no separator, so t_URL must already end with a
     * parameter name and '='. Always returns 0; the reply arrives later through
     * p_OnHttpRequestComplete.
     */
    public final int p_GetURL(String t_URL,String t_Send,int t_JaySafe){
        // With t_JaySafe 1, each of 19 characters is swapped for a marker "*!X!*" with its own
        // letter. No marker contains a character from the list, so later replacements never touch
        // earlier markers; for example "a b&c" becomes "a*!U!*b*!A!*c".
        if(t_JaySafe==1){
            t_Send=bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(t_Send,"&","*!A!*"),"\\","*!B!*"),"'","*!C!*"),"`","*!D!*"),"\"","*!E!*"),"/","*!F!*"),">","*!G!*"),"#","*!H!*"),"^","*!I!*"),"{","*!J!*"),"}","*!K!*"),"<","*!L!*"),"|","*!M!*"),"%","*!P!*"),"?","*!Q!*"),"+","*!R!*"),"$","*!S!*"),",","*!T!*"),"\u0020","*!U!*");
        }
        m_get_req=(new c_HttpRequest()).m_HttpRequest_new2("GET",t_URL+t_Send,this);
        m_get_req.p_Send();
        // WebQueue 1 with the "N/A" text marks a request in flight; the callback switches these to
        // 2 and the response text.
        bb_agaw.g_AGAW_WebQueue=1;
        bb_agaw.g_AGAW_WebReceived="N/A";
        return 0;
    }
    /**
     * Sends only if names are allowed, g_AGAW_CanSend is 1 and a name other than the default
     * "Enter Name   " (three trailing spaces) was entered. CanSend is cleared at once, so further
     * calls do nothing until the HTTP callback, p_OnResume or the ForceSend path in p_OnUpdate
     * sets it back to 1.
     */
    public final int p_SendScores(int t_special){
        if(bb_agaw.g_AGAW_AllowName!=0 && bb_agaw.g_AGAW_CanSend==1 && bb_agaw.g_MyName().compareTo("Enter Name   ")!=0){
            bb_agaw.g_AGAW_CanSend=0;
            // The payload is a run of fields, each followed by "{": user id, name, game number,
            // version, t_special, then two values per board for t_special 0, then the closing
            // "AGAW{".
            c_StringStack t_buf=(new c_StringStack()).m_StringStack_new2();
            t_buf.p_Push4(bb_agaw.g_MyUserID());
            t_buf.p_Push4("{");
            t_buf.p_Push4(bb_agaw.g_MyName());
            t_buf.p_Push4("{");
            // Zero-padding takes the last four characters of "0000" plus the number, so game 514
            // gives "0000514" and then "0514".
            t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4));
            t_buf.p_Push4("{");
            t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameVersion),4));
            t_buf.p_Push4("{");
            t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(t_special),4));
            t_buf.p_Push4("{");
            if(t_special==0){
                // Board m sits at the 20-float block starting at (m+1)*20; slot +0 is its top
                // score and slot +10 is the value p_GotoMenu stores beside it, so only each
                // board's best entry is sent. g_AGAW_Levels is set by p_Menu_Basic to the number
                // of difficulty choices.
                for(int t_m=0;t_m<=bb_agaw.g_AGAW_Levels-1;t_m=t_m+1){
                    t_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(t_m+1)*20]));
                    t_buf.p_Push4("{");
                    t_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(t_m+1)*20+10]));
                    t_buf.p_Push4("{");
                }
            }
            t_buf.p_Push4("AGAW{");
            String t_sendb=t_buf.p_Join("");
            // Scrambling comes before the character escaping in p_GetURL, so the escaping also
            // covers whatever characters g_Scramble produces.
            t_sendb=bb_agaw.g_Scramble(t_sendb);
            // The same four-digit game number goes into the query string and into the payload.
            String t_send="http://scores.example/Scores.php?Game="+bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4)+"&Score=";
            p_GetURL(t_send,t_sendb,1);
        }
        return 0;
    }
    @Override
    public final int p_OnCreate(){
        // Settings are applied before g_Load and g_FlushGame; g_SetOUYA is called with 0 and later
        // with 1, and the later call comes last.
        bb_agaw.g_SetGameNumber(514);
        bb_agaw.g_SetKeyword("YOUR_SCORE_KEYWORD");
        bb_agaw.g_AllowName(1);
        bb_agaw.g_ShowQuitButton(0);
        bb_agaw.g_SetOUYA(0);
        bb_agaw.g_AllowMouseAnalogue(1);
        bb_agaw.g_MixControls(1);
        bb_agaw.g_SetOUYA(1);
        bb_app.g_SetUpdateRate(60);
        bb_agaw.g_SetCLSCol(0,0,0,1.0f);
        bb_agaw.g_ResetDraw();
        // Loader 1 starts the staged load that p_OnUpdate drives through p_LoadScreen; GameMode 0
        // shows the main menu once loading ends.
        bb_agaw.g_AGAW_Loader=1;
        bb_agaw.g_AGAW_GameMode=0;
        bb_agaw.g_Load();
        bb_agaw.g_LockKeys();
        // MenuPos[0] 1 shows the top menu, MenuPos[2] 1 highlights the second difficulty entry,
        // and MenuPos[5] starts near screen width so that p_MainMenu's per-frame decrease of 32
        // slides the menu art into place.
        bb_agaw.g_AGAW_MenuPos[0]=1;
        bb_agaw.g_AGAW_MenuPos[2]=1;
        bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw-32;
        bb_agaw.g_AGAW_OptCred=0;
        bb_agaw.g_FlushGame(1,1,1);
        bb_agaw.g_DefaultCredits();
        bb_agaw.g_AddCredit("Logo Font","","Electroharmonix","by","Sam Fontmaker");
        bb_agaw.g_AddCredit("","","","","");
        // Joystick slots 0 to 9 are all re-enabled.
        for(int t_n=0;t_n<=9;t_n=t_n+1){
            bb_agaw.g_Joy_Disable[t_n]=0;
        }
        // Sends the stored best scores at start-up when a name is set; ForceSend is cleared
        // afterwards so p_OnUpdate does not send them a second time on the first frame.
        p_SendScores(0);
        bb_agaw.g_AGAW_ForceSend=0;
        return 0;
    }
    @Override
    public final int p_OnResume(){
        // Re-enables score sending after a resume, even if an earlier request never completed.
        bb_agaw.g_AGAW_CanSend=1;
        return 0;
    }
    @Override
    public final int p_OnRender(){
        bb_agaw.g_RenderWorld();
        return 0;
    }
    /**
     * Called once per frame while g_AGAW_Loader is above 0, so each loader value selects one asset
     * step and loading is spread over many frames while the animation below runs. Values with no
     * case (3, 4, 6 to 29, 51 to 60) only advance the counter.
     */
    public final int p_LoadScreen(){
        switch(bb_agaw.g_AGAW_Loader){
        case 1:
            bb_agaw.g_SetSet(100,1);
            bb_agaw.g_LoadFont(99,"bandwidth");
            bb_agaw.g_LoadSFX(96,7);
            break;
        case 2:
            // Image 95 is cut into 1024 frames of 32 by 32; the logo grid below draws frame
            // t_y*32+t_x, one tile per cell of a 32 by 32 grid.
            bb_agaw.g_LoadImg(95,"AGAWLogo",32,32,1024);
            break;
        case 5:
            // Sound 96 was loaded at step 1, so it is ready to play here at step 5.
            bb_agaw.g_PlaySFX(96,-1.0f,1.0f,0.0f);
            break;
        case 30:
            bb_agaw.g_LoadImg(96,"AGAWLogo",1024,1024,1);
            bb_agaw.g_LoadSFX(98,-1);
            break;
        case 31:
            bb_agaw.g_LoadImg(70,"part-shapefull",32,32,16);
            bb_agaw.g_LoadSFX(99,-1);
            break;
        case 32:
            bb_agaw.g_LoadImg(71,"parts_shape",32,32,16);
            bb_agaw.g_LoadSFX(99,-1);
            break;
        case 33:
            bb_agaw.g_LoadImg(72,"parts_smoke",32,32,16);
            bb_agaw.g_LoadSFX(99,-1);
            break;
        case 34:
            bb_agaw.g_LoadImg(73,"parts_cluster",32,32,16);
            bb_agaw.g_LoadSFX(99,-1);
            break;
        case 35:
            bb_agaw.g_LoadImg(74,"parts_stars",32,32,16);
            break;
        case 36:
            bb_agaw.g_LoadImg(80,"Buttons",64,64,16);
            break;
        case 37:
            bb_agaw.g_LoadImg(90,"icons",128,128,16);
            break;
        case 38:
            bb_agaw.g_LoadImg(91,"circle",256,256,4);
            break;
        case 39:
            bb_agaw.g_LoadImg(69,"logob",1024,512,1);
            break;
        case 40:
            bb_agaw.g_LoadImg(68,"menu",1024,1024,4);
            break;
        case 41:
            bb_agaw.g_LoadImg(81,"options",68,68,49);
            break;
        case 42:
            bb_agaw.g_LoadImg(82,"scoreboard",256,256,1);
            break;
        case 43:
            bb_agaw.g_LoadImg(1,"gfx",36,36,49);
            break;
        case 44:
            bb_agaw.g_LoadSFX(1,-1);
            break;
        case 45:
            bb_agaw.g_LoadSFX(2,-1);
            break;
        case 46:
            bb_agaw.g_LoadSFX(3,-1);
            break;
        case 47:
            bb_agaw.g_LoadSFX(4,-1);
            break;
        case 48:
            bb_agaw.g_LoadSFX(5,-1);
            break;
        case 49:
            bb_agaw.g_LoadSFX(6,-1);
            break;
        case 50:
            bb_agaw.g_LoadSFX(8,-1);
            break;
        default:
            // Loading ends on the frame where the counter reaches 61: it is set to 0, the
            // increment below is skipped, and p_OnUpdate moves to the menu on the next frame.
            if(bb_agaw.g_AGAW_Loader>60){
                bb_agaw.g_AGAW_Loader=0;
            }
            break;
        }
        if(bb_agaw.g_AGAW_Loader>0){
            bb_agaw.g_AGAW_Loader=bb_agaw.g_AGAW_Loader+1;
            // Keeping MenuPos[10] at -64 while loading makes p_MainMenu's bar animation start from
            // the same point every time.
            bb_agaw.g_AGAW_MenuPos[10]=-64;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetCol(180.0f,160.0f,120.0f,-100.0f);
        bb_agaw.g_Rect(-128.0f,-128.0f,bb_agaw.g_jscrw+256,bb_agaw.g_jscrh+256,0.0f,0.0f);
        bb_agaw.g_ResetDraw();
        float t_cx=bb_agaw.g_jscrw/2-239.85f;
        float t_cy=bb_agaw.g_jscrh/2-239.85f;
        // Tiles start drawing at loader 3, once image 95 exists after step 2.
        if(bb_agaw.g_AGAW_Loader>2){
            bb_agaw.g_SetSize(0.5f,-37171.0f);
            for(int t_x=0;t_x<=31;t_x=t_x+1){
                for(int t_y=0;t_y<=31;t_y=t_y+1){
                    // Each tile settles when the loader reaches 30-(t_y-0.3*t_x)/4 and sits 5*u*u
                    // pixels above its place before that. Tile (0,31) settles at loader 23, tile
                    // (31,0) only at 33, so lower-left tiles land first; at loader 3 tile (0,0) is
                    // still 5*27*27=3645 pixels up.
                    float t_u=30.0f-(t_y-t_x*0.3f)/4.0f-bb_agaw.g_AGAW_Loader;
                    if(t_u<0.0f){
                        t_u=0.0f;
                    }
                    t_u=5.0f*t_u*t_u;
                    bb_agaw.g_DrawImg(95,t_cx+t_x*15.99f,t_cy+t_y*15.99f-t_u,t_y*32+t_x);
                }
            }
        }
        bb_agaw.g_ResetDraw();
        // The count passed to g_rstr cycles 1, 2, 3, 4 with the loader, animating the text on both
        // sides of "Loading".
        String t_ftxt=bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".")+"Loading"+bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".");
        bb_agaw.g_Text(bb_agaw.g_jscrw/2,bb_agaw.g_jscrh-64,t_ftxt,1.0f,1.0f,0.0f,0.0f);
        return 0;
    }
    /**
     * Draws one menu entry, prefixed with "> " when t_is is 1, and returns g_MouseIn over its hit
     * box. The box width is t_w-t_dx, so the value g_Text returns is used as the text's right
     * edge. The box is t_gap-8 high and centred on t_dy; with t_gap 48 it spans t_dy-20 to
     * t_dy+20.
     */
    public final int p_TBut(float t_dx,float t_dy,String t_txt,int t_is,int t_gap){
        int t_w=0;
        if(t_is==0){
            t_w=bb_agaw.g_Text(t_dx,t_dy,t_txt,0.0f,1.0f,0.0f,0.0f);
        }
        if(t_is==1){
            t_w=bb_agaw.g_Text(t_dx,t_dy,"> "+t_txt,0.0f,1.0f,0.0f,0.0f);
        }
        return bb_agaw.g_MouseIn(t_dx,t_dy-(t_gap-8)/2,t_w-t_dx,t_gap-8);
    }
    /**
     * Draws a vertical list and returns -1, or the 1-based index of the entry chosen this frame.
     * It also sets g_AGAW_Levels to the list length, which the score loops in p_SendScores and
     * p_ManageOnline depend on. MenuPos[2] holds the highlight and MenuPos[5] grows by 32 each
     * frame to slide the main-menu art away.
     */
    public final int p_Menu_Basic(String[] t_MenuSelections){
        bb_agaw.g_AGAW_Levels=bb_std_lang.length(t_MenuSelections);
        int t_y=0;
        int t_b1=0;
        int t_Selected=-1;
        bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_AGAW_MenuPos[5]+32;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_AGAW_MenuPos[12]=bb_std_lang.length(t_MenuSelections);
        int t_gap=48;
        // The list is placed so its last entry ends at the screen bottom; three entries at gap 48
        // start at jscrh-144.
        t_y=bb_agaw.g_jscrh-bb_std_lang.length(t_MenuSelections)*t_gap;
        for(int t_i=0;t_i<=bb_std_lang.length(t_MenuSelections)-1;t_i=t_i+1){
            t_b1=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,t_MenuSelections[t_i],(bb_agaw.g_AGAW_MenuPos[2]==t_i ? 1 : 0),t_gap);
            // Key 10 activates the highlighted entry in the same way as a click on it.
            if(bb_agaw.g_AGAW_MenuPos[2]==t_i && bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
                t_b1=1;
            }
            t_y=t_y+t_gap;
            // A click on another entry only moves the highlight; a click on the highlighted entry
            // selects it in the next block.
            if(t_b1==1 && bb_agaw.g_AGAW_MenuPos[2]!=t_i && bb_agaw.g_kdis[0]==0){
                bb_agaw.g_AGAW_MenuPos[2]=t_i;
                bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
                bb_agaw.g_LockKeys();
            }
            if(t_b1==1 && bb_agaw.g_AGAW_MenuPos[2]==t_i && bb_agaw.g_kdis[0]==0){
                t_Selected=t_i+1;
                bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
                bb_agaw.g_LockKeys();
            }
        }
        // Each action is gated on kdis[0]==0 and followed by g_LockKeys; kdis[0] is cleared only
        // at the end of a frame in which no mouse button and none of the listed keys are held, so
        // a held key acts once.
        if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]+1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        // Unlike the top menus, which stop at either end, this list wraps: moving up from entry 0
        // selects the last one, and moving down past the last selects entry 0.
        if(bb_agaw.g_AGAW_MenuPos[2]<0){
            bb_agaw.g_AGAW_MenuPos[2]=bb_std_lang.length(t_MenuSelections)-1;
        }
        if(bb_agaw.g_AGAW_MenuPos[2]>bb_std_lang.length(t_MenuSelections)-1){
            bb_agaw.g_AGAW_MenuPos[2]=0;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_Alpha(0.75f);
        // The icon button (frame 11 of image 90) and keys 11, 12 and 20 all go back to the top
        // menu by setting MenuPos[0] to 1; a selection made in this same frame is still returned.
        if(bb_agaw.g_Button(90,64.0f,64.0f,11)!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_AGAW_MenuPos[0]=1;
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
        }
        if((bb_agaw.g_PlayKey(11,-2)!=0.0f || bb_agaw.g_PlayKey(12,-2)!=0.0f || bb_agaw.g_PlayKey(20,-2)!=0.0f) && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_AGAW_MenuPos[0]=1;
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f && bb_agaw.g_PlayKey(12,-2)==0.0f && bb_agaw.g_PlayKey(20,-2)==0.0f){
            bb_agaw.g_kdis[0]=0;
        }
        return t_Selected;
    }
    /**
     * Top menu used when name entry is off: MenuPos[1] is the highlight and t_t the highest index,
     * 2 or 3 with Quit. The list starts higher when there are more entries so that it ends at the
     * screen bottom: 4*48=192 or 3*48=144.
     */
    public final int p_Menu_A(){
        int t_t=0;
        int t_y=0;
        int t_b1=0;
        int t_b2=0;
        int t_b3=0;
        int t_b4=0;
        bb_agaw.g_ResetDraw();
        t_t=2;
        int t_gap=48;
        t_y=bb_agaw.g_jscrh-192;
        if(bb_agaw.g_HasQuit==0){
            t_y=bb_agaw.g_jscrh-144;
        }
        t_b1=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Start Game",(bb_agaw.g_AGAW_MenuPos[1]==0 ? 1 : 0),t_gap);
        t_y=t_y+t_gap;
        t_b2=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Options",(bb_agaw.g_AGAW_MenuPos[1]==1 ? 1 : 0),t_gap);
        t_y=t_y+t_gap;
        t_b3=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Credits",(bb_agaw.g_AGAW_MenuPos[1]==2 ? 1 : 0),t_gap);
        t_y=t_y+t_gap;
        if(bb_agaw.g_HasQuit==1){
            t_t=3;
            t_b4=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Quit",(bb_agaw.g_AGAW_MenuPos[1]==3 ? 1 : 0),t_gap);
            t_y=t_y+t_gap;
        }
        // A click on an entry that is not highlighted moves the highlight and clears its flag, so
        // it needs a second click to activate.
        if(t_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0){
            t_b1=0;
            bb_agaw.g_AGAW_MenuPos[1]=0;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0){
            t_b2=0;
            bb_agaw.g_AGAW_MenuPos[1]=1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0){
            t_b3=0;
            bb_agaw.g_AGAW_MenuPos[1]=2;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0){
            t_b4=0;
            bb_agaw.g_AGAW_MenuPos[1]=3;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<t_t && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        // Key 10 sets the flag of the highlighted entry; the action blocks below still require
        // kdis[0]==0.
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==0){
            t_b1=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==1){
            t_b2=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==2){
            t_b3=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==3){
            t_b4=1;
        }
        if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f){
            bb_agaw.g_kdis[0]=0;
        }
        // Start switches p_MainMenu to the difficulty list (MenuPos[0]=2) and sets MenuPos[3] to
        // 1; Options and Credits are shown through g_AGAW_OptCred in p_OnUpdate.
        if(t_b1!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_MenuPos[0]=2;
            bb_agaw.g_AGAW_MenuPos[3]=1;
        }
        if(t_b2!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=1;
            bb_agaw.g_AGAW_MenuPos[47]=128;
        }
        if(t_b3!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=2;
        }
        if(t_b4!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            // Quit goes through bb_std_lang.error with an empty message instead of returning.
            bb_std_lang.error("");
        }
        return 0;
    }
    /**
     * Same flow as p_Menu_A but with a name entry at index 1, so the later indices shift by one
     * and the gap shrinks to 40; 5*40=200 and 4*40=160 keep the list ending at the screen bottom.
     */
    public final int p_Menu_A_Plus(){
        int t_t=0;
        int t_y=0;
        int t_b1=0;
        int t_b2=0;
        int t_b3=0;
        int t_b4=0;
        int t_b5=0;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(0.75f,-37171.0f);
        t_t=3;
        int t_gap=40;
        t_y=bb_agaw.g_jscrh-200;
        if(bb_agaw.g_HasQuit==0){
            t_y=bb_agaw.g_jscrh-160;
        }
        t_b1=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Start Game",(bb_agaw.g_AGAW_MenuPos[1]==0 ? 1 : 0),t_gap);
        t_y=t_y+t_gap;
        t_b2=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Name - "+bb_agaw.g_MyName(),(bb_agaw.g_AGAW_MenuPos[1]==1 ? 1 : 0),t_gap);
        t_y=t_y+t_gap;
        t_b3=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Options",(bb_agaw.g_AGAW_MenuPos[1]==2 ? 1 : 0),t_gap);
        t_y=t_y+t_gap;
        t_b4=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Credits",(bb_agaw.g_AGAW_MenuPos[1]==3 ? 1 : 0),t_gap);
        t_y=t_y+t_gap;
        if(bb_agaw.g_HasQuit==1){
            t_t=4;
            t_b5=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Quit",(bb_agaw.g_AGAW_MenuPos[1]==4 ? 1 : 0),t_gap);
            t_y=t_y+t_gap;
        }
        if(t_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0){
            t_b1=0;
            bb_agaw.g_AGAW_MenuPos[1]=0;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0){
            t_b2=0;
            bb_agaw.g_AGAW_MenuPos[1]=1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0){
            t_b3=0;
            bb_agaw.g_AGAW_MenuPos[1]=2;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0){
            t_b4=0;
            bb_agaw.g_AGAW_MenuPos[1]=3;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b5!=0 && bb_agaw.g_AGAW_MenuPos[1]!=4 && bb_agaw.g_kdis[0]==0){
            t_b5=0;
            bb_agaw.g_AGAW_MenuPos[1]=4;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<t_t && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==0){
            t_b1=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==1){
            t_b2=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==2){
            t_b3=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==3){
            t_b4=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==4){
            t_b5=1;
        }
        if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f){
            bb_agaw.g_kdis[0]=0;
        }
        if(t_b1!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_MenuPos[0]=2;
            bb_agaw.g_AGAW_MenuPos[3]=1;
        }
        if(t_b2!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            // OptCred 3 makes p_OnUpdate call g_EnterName; MenuPos[47] is reset here, while
            // Options sets it to 128.
            bb_agaw.g_AGAW_OptCred=3;
            bb_agaw.g_AGAW_MenuPos[47]=0;
        }
        if(t_b3!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=1;
            bb_agaw.g_AGAW_MenuPos[47]=128;
        }
        if(t_b4!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=2;
        }
        if(t_b5!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_std_lang.error("");
        }
        return 0;
    }
    /**
     * Draws the main menu each frame and returns 0. A difficulty chosen in p_Menu_Basic is passed
     * to g_Goto with mode 11, so the next p_OnUpdate runs p_GotoGame.
     */
    public final int p_MainMenu(){
        bb_agaw.g_SetCLSCol(80,140,80,1.0f);
        // kdis[9] is released only while no mouse button is down.
        if(bb_agaw.g_mdAll==0){
            bb_agaw.g_kdis[9]=0;
        }
        // t_BarWide is the value before this frame's step; MenuPos[10] rises by 4 per frame from
        // -64 and stops at 140.
        int t_BarWide=bb_agaw.g_AGAW_MenuPos[10];
        if(bb_agaw.g_AGAW_MenuPos[10]<140){
            bb_agaw.g_AGAW_MenuPos[10]=bb_agaw.g_AGAW_MenuPos[10]+4;
        }
        if(bb_agaw.g_AGAW_MenuPos[10]>140){
            bb_agaw.g_AGAW_MenuPos[10]=140;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(0.85f,-37171.0f);
        // The three layers of image 68 use thresholds 140, 120 and 100 and move 8 pixels per unit
        // still to go, so they arrive one after another from the top, left and bottom. At
        // t_BarWide 100 the first layer is 320 pixels up, the second 160 pixels left, and the
        // third is in place.
        int t_far=-(t_BarWide-140);
        if(t_far<0){
            t_far=0;
        }
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2,bb_agaw.g_jscrh/2-t_far*8,0);
        t_far=-(t_BarWide-120);
        if(t_far<0){
            t_far=0;
        }
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2-t_far*8,bb_agaw.g_jscrh/2,2);
        t_far=-(t_BarWide-100);
        if(t_far<0){
            t_far=0;
        }
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2,bb_agaw.g_jscrh/2+t_far*8,1);
        bb_agaw.g_ResetDraw();
        int t_t=-1;
        if(bb_agaw.g_AGAW_MenuPos[0]==2){
            String[] t_MenuChoices=new String[]{"Easy","Normal","Hard"};
            t_t=p_Menu_Basic(t_MenuChoices);
        }
        if(t_t>-1){
            bb_agaw.g_Goto(11,t_t);
            bb_agaw.g_GuessControlMethod();
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetRot(45.0f);
        bb_agaw.g_SetCol(100.0f,100.0f,0.0f,0.75f);
        // Doubling MenuPos[5] makes the diagonal bands slide twice as far as the menu offset;
        // MenuPos[5] is clamped to 0 through jscrw just below.
        int t_x=-bb_agaw.g_AGAW_MenuPos[5]*2;
        bb_agaw.g_Triangle(t_x-124,-128.0f,bb_agaw.g_jscrw+132+t_x,bb_agaw.g_jscrh+128,t_x-124,bb_agaw.g_jscrh+128);
        bb_agaw.g_SetCol(100.0f,50.0f,0.0f,-100.0f);
        bb_agaw.g_Triangle(-128-t_x,-128.0f,bb_agaw.g_jscrw+132-t_x,-128.0f,bb_agaw.g_jscrw+132-t_x,bb_agaw.g_jscrh+128);
        bb_agaw.g_ResetDraw();
        if(bb_agaw.g_AGAW_MenuPos[0]==1){
            if(bb_agaw.g_AGAW_AllowName==0){
                p_Menu_A();
            }
            if(bb_agaw.g_AGAW_AllowName==1){
                p_Menu_A_Plus();
            }
            bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_AGAW_MenuPos[5]-32;
        }
        if(bb_agaw.g_AGAW_MenuPos[5]<0){
            bb_agaw.g_AGAW_MenuPos[5]=0;
        }
        if(bb_agaw.g_AGAW_MenuPos[5]>bb_agaw.g_jscrw){
            bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw;
        }
        bb_agaw.g_ResetDraw();
        // The logo scale and height depend on g_AGAW_Orientation; t_far here still holds the
        // bottom layer's offset, so the logo moves in with that layer.
        if(bb_agaw.g_AGAW_Orientation==0){
            bb_agaw.g_SetSize(0.4f,-37171.0f);
            bb_agaw.g_DrawImg(69,bb_agaw.g_jscrw/2,128-t_far*8,0);
        }
        if(bb_agaw.g_AGAW_Orientation==1){
            bb_agaw.g_SetSize(0.35f,-37171.0f);
            bb_agaw.g_DrawImg(69,bb_agaw.g_jscrw/2,160-t_far*8,0);
        }
        bb_agaw.g_SetSize(1.0f,-37171.0f);
        bb_agaw.g_DrawImg(90,bb_agaw.g_jscrw-64,48.0f,10);
        bb_agaw.g_Draw_Scoreboard(t_x+64+bb_agaw.g_jscrw*3.0f,bb_agaw.g_jscrh-190);
        return 0;
    }
    /**
     * Returns to the menu and files the finished game's score into the board for g_AGAW_GameType,
     * whose block starts at GameType*20. Slots +0 to +4 hold the top five in descending order with
     * parallel values at +10 to +14, and slots +5 to +9 hold the five latest scores, newest first.
     */
    public final int p_GotoMenu(){
        bb_agaw.g_Goto(0,-1);
        bb_agaw.g_StopTune();
        bb_agaw.g_LockKeys();
        bb_agaw.g_AGAW_LastRank=-1;
        bb_agaw.g_AGAW_LastPlay=bb_agaw.g_AGAW_GameType;
        int t_board=bb_agaw.g_AGAW_GameType*20;
        int t_placed=-1;
        // The first slot holding a strictly smaller score takes the new one, so a tie ranks below
        // the older entry. With board 900,700,500,300,100 and score 600 the slot is 2 and the
        // board becomes 900,700,600,500,300; no slot leaves LastRank at -1.
        for(int t_t=0;t_t<=4;t_t=t_t+1){
            if(t_placed==-1 && bb_agaw.g_AGAW_Score[t_board+t_t]<bb_agaw.g_plr[50]){
                t_placed=t_t;
            }
        }
        bb_agaw.g_AGAW_LastRank=t_placed;
        if(t_placed>-1){
            // Shifting runs from the bottom up so that no entry is overwritten before it has been
            // copied; the old fifth entry drops off.
            for(int t_t2=4;t_t2>=t_placed+1;t_t2=t_t2-1){
                bb_agaw.g_AGAW_Score[t_board+t_t2]=bb_agaw.g_AGAW_Score[t_t2-1+t_board];
                bb_agaw.g_AGAW_Score[t_board+t_t2+10]=bb_agaw.g_AGAW_Score[t_t2-1+t_board+10];
            }
            bb_agaw.g_AGAW_Score[t_board+t_placed]=(int)bb_agaw.g_plr[50];
            bb_agaw.g_AGAW_Score[t_board+t_placed+10]=(int)bb_agaw.g_plr[52];
        }
        // Recent list: +8..+5 move to +9..+6 and the new score goes into +5, always, whether or
        // not it ranked.
        for(int t_t3=4;t_t3>=1;t_t3=t_t3-1){
            bb_agaw.g_AGAW_Score[t_board+5+t_t3]=bb_agaw.g_AGAW_Score[t_board+4+t_t3];
        }
        bb_agaw.g_AGAW_Score[t_board+5]=(int)bb_agaw.g_plr[50];
        // AGAW_Set[5] counts games played; scores are sent on games 1, 6, 11 and so on, or
        // whenever a new best is set.
        bb_agaw.g_AGAW_Set[5]=bb_agaw.g_AGAW_Set[5]+1;
        if(bb_agaw.g_AGAW_Set[5]%5==1 || t_placed==0){
            p_SendScores(0);
        }
        bb_agaw.g_Save();
        return 0;
    }
    /**
     * Builds the next level in g_grid and resets the per-level values in g_plr. plr[55] counts
     * levels; plr[56] is the shooter timer step, (level+9)/20 (divisor 25 for game type 1, 13 for
     * type 3); plr[57] is the last column index, 32+4*level capped at 64, so level 1 spans columns
     * 0 to 36. The camera is snapped to the player so the level does not open with a scroll.
     */
    public final int p_GetLev(){
        int t_x=0;
        int t_y=0;
        int t_c=0;
        bb_agaw.g_plr[57]=40.0f;
        bb_agaw.g_plr[58]=0.0f;
        bb_agaw.g_plr[59]=0.0f;
        bb_agaw.g_plr[1]=bb_agaw.g_jscrw/2-64;
        bb_agaw.g_plr[2]=256.0f;
        bb_agaw.g_aimx=bb_agaw.g_plr[1]-bb_agaw.g_jscrw*0.5f+bb_agaw.g_plr[3]*24.0f;
        bb_agaw.g_scrx=bb_agaw.g_aimx;
        bb_agaw.g_plr[55]=bb_agaw.g_plr[55]+1.0f;
        bb_agaw.g_plr[56]=(bb_agaw.g_plr[55]+9.0f)/20.0f;
        if(bb_agaw.g_AGAW_GameType==1){
            bb_agaw.g_plr[56]=(bb_agaw.g_plr[55]+9.0f)/25.0f;
        }
        if(bb_agaw.g_AGAW_GameType==3){
            bb_agaw.g_plr[56]=(bb_agaw.g_plr[55]+9.0f)/13.0f;
        }
        bb_agaw.g_plr[57]=32.0f+bb_agaw.g_plr[55]*4.0f;
        if(bb_agaw.g_plr[57]>64.0f){
            bb_agaw.g_plr[57]=64.0f;
        }
        // The seed depends only on game type and level number, for example type 2, level 3 gives
        // 2*12345+9=24699.
        bb_agaw.g_Reseed((int)(bb_agaw.g_AGAW_GameType*12345+bb_agaw.g_plr[55]*3.0f));
        // Up to 101 random layouts are tried. Cell field 0 is terrain (0 empty, 1 solid, 2
        // climbable) and field 9 flags cells the player can reach; row 5 stays solid and
        // reachable, and columns 0 and 1 stay solid.
        for(int t_tries2=0;t_tries2<=100;t_tries2=t_tries2+1){
            int t_top2=0;
            for(int t_x2=0;t_x2<=bb_agaw.g_plr[57];t_x2=t_x2+1){
                for(int t_y2=5;t_y2>=0;t_y2=t_y2-1){
                    bb_agaw.g_grid[(t_y2*500+t_x2)*10]=1.0f;
                    for(int t_n2=1;t_n2<=9;t_n2=t_n2+1){
                        bb_agaw.g_grid[(t_y2*500+t_x2)*10+t_n2]=0.0f;
                    }
                    if(t_y2==5){
                        bb_agaw.g_grid[(t_y2*500+t_x2)*10+9]=1.0f;
                    }
                    if(t_y2<5 && t_x2>1){
                        int t_c2=0;
                        if(bb_agaw.g_grid[((t_y2+1)*500+t_x2)*10]==1.0f){
                            t_c2=1;
                        }
                        // Each cell above row 5 becomes empty with chance 7/20; it becomes terrain
                        // 2 with chance 8/20 only when the cell below is solid and neither of the
                        // two cells to its left is already 2, and then it inherits the reachable
                        // flag from below.
                        if(bb_random.g_Rnd2(0.0f,20.0f)<7.0f){
                            bb_agaw.g_grid[(t_y2*500+t_x2)*10]=0.0f;
                        }
                        if(bb_agaw.g_grid[(t_y2*500+(t_x2-1))*10]==2.0f || bb_agaw.g_grid[(t_y2*500+(t_x2-2))*10]==2.0f){
                            t_c2=0;
                        }
                        if(bb_random.g_Rnd2(0.0f,20.0f)<8.0f && t_c2==1){
                            bb_agaw.g_grid[(t_y2*500+t_x2)*10]=2.0f;
                            if(bb_agaw.g_grid[((t_y2+1)*500+t_x2)*10+9]==1.0f){
                                bb_agaw.g_grid[(t_y2*500+t_x2)*10+9]=1.0f;
                            }
                        }
                    }
                }
            }
            // Eleven rounds spread reachability: across rows in both directions between adjacent
            // non-empty cells, upward onto terrain 2 above a reachable cell, and from a reachable
            // solid cell across an empty neighbour to the cell below it, where walking off an edge
            // lands.
            for(int t_u2=0;t_u2<=10;t_u2=t_u2+1){
                for(int t_y3=0;t_y3<=5;t_y3=t_y3+1){
                    for(int t_x3=1;t_x3<=bb_agaw.g_plr[57];t_x3=t_x3+1){
                        if(bb_agaw.g_grid[(t_y3*500+(t_x3-1))*10+9]==1.0f && bb_agaw.g_grid[(t_y3*500+t_x3)*10]>0.0f && bb_agaw.g_grid[(t_y3*500+(t_x3-1))*10]>0.0f){
                            bb_agaw.g_grid[(t_y3*500+t_x3)*10+9]=1.0f;
                        }
                    }
                    for(int t_x4=(int)(bb_agaw.g_plr[57]-1.0f);t_x4>=0;t_x4=t_x4-1){
                        if(bb_agaw.g_grid[(t_y3*500+(t_x4+1))*10+9]==1.0f && bb_agaw.g_grid[(t_y3*500+t_x4)*10]>0.0f && bb_agaw.g_grid[(t_y3*500+(t_x4+1))*10]>0.0f){
                            bb_agaw.g_grid[(t_y3*500+t_x4)*10+9]=1.0f;
                        }
                    }
                }
                t_top2=0;
                for(int t_x5=0;t_x5<=bb_agaw.g_plr[57];t_x5=t_x5+1){
                    for(int t_y4=5;t_y4>=0;t_y4=t_y4-1){
                        if(bb_agaw.g_grid[(t_y4*500+t_x5)*10]==2.0f && bb_agaw.g_grid[((t_y4+1)*500+t_x5)*10+9]==1.0f){
                            bb_agaw.g_grid[(t_y4*500+t_x5)*10+9]=1.0f;
                        }
                        if(t_x5>0){
                            if(bb_agaw.g_grid[(t_y4*500+t_x5)*10]==0.0f && bb_agaw.g_grid[(t_y4*500+(t_x5-1))*10]==1.0f && bb_agaw.g_grid[(t_y4*500+(t_x5-1))*10+9]==1.0f){
                                bb_agaw.g_grid[((t_y4+1)*500+t_x5)*10+9]=1.0f;
                            }
                        }
                        if(t_x5<bb_agaw.g_plr[57]){
                            if(bb_agaw.g_grid[(t_y4*500+t_x5)*10]==0.0f && bb_agaw.g_grid[(t_y4*500+(t_x5+1))*10]==1.0f && bb_agaw.g_grid[(t_y4*500+(t_x5+1))*10+9]==1.0f){
                                bb_agaw.g_grid[((t_y4+1)*500+t_x5)*10+9]=1.0f;
                            }
                        }
                        if(t_y4==0 && bb_agaw.g_grid[(t_y4*500+t_x5)*10+9]==1.0f){
                            t_top2=t_top2+1;
                        }
                    }
                }
            }
            // A layout is accepted when more than a quarter of the top-row cells are reachable
            // (more than 9 for width 36); setting the counter to 250 ends the loop, and if no try
            // succeeds the last layout stays.
            if(t_top2>bb_agaw.g_plr[57]/4.0f){
                t_tries2=250;
                bb_std_lang.print("Found level");
            }
        }
        // Ten pickups (field 1 value 1) are placed, two in each of rows 0 to 4 through t_n3%5,
        // each retried until it lands on a reachable cell.
        for(int t_n3=0;t_n3<=9;t_n3=t_n3+1){
            int t_w2=-1;
            int t_tries3=0;
            do{
                t_c=1;
                t_x=bb_agaw.g_Rand(0.0f,bb_agaw.g_plr[57]);
                t_y=t_n3%5;
                t_tries3=t_tries3+1;
                if(t_w2>-1 && bb_math.g_Abs(t_x-t_w2)<8 && t_tries3<50){
                    t_c=0;
                }
                if(bb_agaw.g_grid[(t_y*500+t_x)*10+9]==0.0f){
                    t_c=0;
                }
            }while(!(t_c==1));
            bb_agaw.g_grid[(t_y*500+t_x)*10+1]=1.0f;
            bb_agaw.g_plr[59]=bb_agaw.g_plr[59]+1.0f;
        }
        // The shooter count grows with level and game type (level, 2*level or 3*level) and is
        // capped at plr[57]; the loop runs count+1 times.
        int t_flame=0;
        if(bb_agaw.g_AGAW_GameType==1){
            t_flame=(int)bb_agaw.g_plr[55];
        }
        if(bb_agaw.g_AGAW_GameType==2){
            t_flame=(int)(bb_agaw.g_plr[55]*2.0f);
        }
        if(bb_agaw.g_AGAW_GameType==3){
            t_flame=(int)(bb_agaw.g_plr[55]*3.0f);
        }
        if(t_flame>bb_agaw.g_plr[57]){
            t_flame=(int)bb_agaw.g_plr[57];
        }
        for(int t_n4=0;t_n4<=t_flame;t_n4=t_n4+1){
            int t_tries4=0;
            do{
                t_c=1;
                t_x=bb_agaw.g_Rand(1.0f,bb_agaw.g_plr[57]-1.0f);
                t_y=bb_agaw.g_Rand(0.0f,4.0f);
                // A shooter needs a reachable solid cell with solid cells on both sides, no
                // terrain 2 above it and no item yet; after 500 failed tries that shooter is
                // skipped (t_c 2). Field 1 becomes 5 or 6 and field 5 gets a random start for its
                // fire timer.
                if(bb_agaw.g_grid[(t_y*500+t_x)*10]!=1.0f || bb_agaw.g_grid[(t_y*500+t_x)*10+9]!=1.0f){
                    t_c=0;
                }
                if(t_y>0 && bb_agaw.g_grid[((t_y-1)*500+t_x)*10]==2.0f){
                    t_c=0;
                }
                if(bb_agaw.g_grid[(t_y*500+(t_x-1))*10]!=1.0f){
                    t_c=0;
                }
                if(bb_agaw.g_grid[(t_y*500+(t_x+1))*10]!=1.0f){
                    t_c=0;
                }
                if(bb_agaw.g_grid[(t_y*500+t_x)*10+1]!=0.0f){
                    t_c=0;
                }
                t_tries4=t_tries4+1;
                if(t_tries4>500){
                    t_c=2;
                }
            }while(!(t_c>0));
            if(t_c==1){
                bb_agaw.g_grid[(t_y*500+t_x)*10+1]=bb_agaw.g_Rand(5.0f,6.0f);
                bb_agaw.g_grid[(t_y*500+t_x)*10+5]=bb_random.g_Rnd2(0.0f,120.0f);
            }
        }
        // Hazards (field 1 value 2) number 1.5 times the shooter count, with count+1 loop passes.
        // After 500 tries the last random cell is taken anyway and "NOTE!" is printed; field 5 is
        // a phase from 0 to 63 and field 6 its step per frame.
        t_flame=(int)(t_flame*1.5f);
        for(int t_n5=0;t_n5<=t_flame;t_n5=t_n5+1){
            int t_tries5=0;
            do{
                t_c=1;
                t_x=bb_agaw.g_Rand(0.0f,bb_agaw.g_plr[57]);
                t_y=bb_agaw.g_Rand(0.0f,4.0f);
                if(bb_agaw.g_grid[(t_y*500+t_x)*10]!=1.0f || bb_agaw.g_grid[(t_y*500+t_x)*10+9]!=1.0f){
                    t_c=0;
                }
                if(t_y>0 && bb_agaw.g_grid[((t_y-1)*500+t_x)*10]==2.0f){
                    t_c=0;
                }
                t_tries5=t_tries5+1;
                if(t_tries5>500){
                    t_c=1;
                    bb_std_lang.print("NOTE!");
                }
            }while(!(t_c==1));
            bb_agaw.g_grid[(t_y*500+t_x)*10+1]=2.0f;
            bb_agaw.g_grid[(t_y*500+t_x)*10+5]=bb_random.g_Rnd2(0.0f,63.0f);
            bb_agaw.g_grid[(t_y*500+t_x)*10+6]=bb_random.g_Rnd2(0.5f,1.0f);
        }
        // Hazards do not check field 1, so they may replace a pickup; pickups are therefore
        // counted again, and plr[59] holds that count minus one for the display loop in p_Game.
        int t_gotballs=0;
        for(int t_x9=0;t_x9<=bb_agaw.g_plr[57];t_x9=t_x9+1){
            for(int t_y8=0;t_y8<=5;t_y8=t_y8+1){
                if(bb_agaw.g_grid[(t_y8*500+t_x9)*10+1]==1.0f){
                    t_gotballs=t_gotballs+1;
                }
            }
        }
        bb_agaw.g_plr[59]=t_gotballs-1;
        bb_agaw.g_PlayTune("Mountain",1);
        return 0;
    }
    /**
     * Runs one gameplay frame: it scrolls, moves and animates the player, updates and draws the
     * visible cells, moves projectiles, and handles level completion. The player state lives in
     * g_plr: [1] x, [2] y, [3] x speed, [4] climb offset, [5] facing, [6] walk frame, [15] climb
     * timer, [16] fall offset, [17] attack timer, [18] respawn timer, [51] life counter.
     */
    public final int p_Game(){
        int t_x=0;
        int t_y=0;
        int t_f=0;
        int t_s=0;
        int t_b=0;
        int t_i=0;
        int t_fast=0;
        float t_dx=0.0f;
        float t_dy=0.0f;
        int t_gotballs=0;
        int t_l=0;
        int t_r=0;
        int t_allowgame=0;
        bb_agaw.g_SetCLSCol(0,0,0,1.0f);
        bb_agaw.g_SetScrollSpeed(32.0f,-3717.0f);
        bb_agaw.g_ResetDraw();
        // Three copies of image 68 scroll at 0.9 of the camera speed and wrap into -1024..2048;
        // with scrx 1000 the first copy goes to (-900%3072+3072)%3072-1024=1148.
        for(int t_x2=0;t_x2<=2;t_x2=t_x2+1){
            t_dx=t_x2*1024-bb_agaw.g_scrx*0.9f;
            t_dx=(t_dx%3072.0f+3072.0f)%3072.0f-1024.0f;
            bb_agaw.g_DrawImg(68,t_dx,bb_agaw.g_jscrh/2,0);
        }
        // Only columns within 10 of the player are drawn, 21 in all, shifted to stay within
        // -1..plr[57]+1; player x 200 gives -6, which moves the range to -1 through 20. Columns -1
        // and plr[57]+1 hold the dark edge strips.
        t_l=(int)(bb_agaw.g_plr[1]/64.0f-10.0f);
        t_r=(int)(bb_agaw.g_plr[1]/64.0f+10.0f);
        if(t_l<-1){
            t_l=-1;
            t_r=t_l+21;
        }
        if(t_r>bb_agaw.g_plr[57]+1.0f){
            t_r=(int)(bb_agaw.g_plr[57]+1.0f);
            t_l=t_r-21;
        }
        // The vertical camera is fixed each frame and does not follow the player.
        bb_agaw.g_aimy=304-bb_agaw.g_jscrh;
        bb_agaw.g_scry=bb_agaw.g_aimy;
        t_allowgame=1;
        // Play is frozen while the level-complete counter runs, while the respawn timer counts
        // down, and after the game has ended.
        if(bb_agaw.g_plr[58]>0.0f){
            t_allowgame=0;
        }
        if(bb_agaw.g_plr[18]!=0.0f){
            bb_agaw.g_plr[18]=bb_agaw.g_plr[18]-1.0f;
            t_allowgame=0;
        }
        // Once the life counter is negative, the game ends on the frame the 120-frame respawn
        // timer drops to 59; the EndofGame test stops this from running twice.
        if(bb_agaw.g_plr[18]>0.0f && bb_agaw.g_plr[18]<60.0f && bb_agaw.g_plr[51]<0.0f && bb_agaw.g_AGAW_EndofGame==0){
            bb_agaw.g_EndGame(0);
            bb_agaw.g_StopTune();
            bb_agaw.g_PlaySFX(6,1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_AGAW_EndofGame!=0){
            t_allowgame=0;
        }
        // The speed is the control value times 5; the player cannot move further left once past x
        // 0, and the facing flips only when the speed goes beyond 1 in either direction.
        bb_agaw.g_plr[3]=bb_agaw.g_ControlX(-1,0)*5.0f;
        if(bb_agaw.g_plr[1]<0.0f && bb_agaw.g_plr[3]<0.0f){
            bb_agaw.g_plr[3]=0.0f;
        }
        if(t_allowgame==1){
            if(bb_agaw.g_plr[3]<-1.0f){
                bb_agaw.g_plr[5]=-1.0f;
            }
            if(bb_agaw.g_plr[3]>1.0f){
                bb_agaw.g_plr[5]=1.0f;
            }
        }
        if(bb_agaw.g_plr[15]!=0.0f){
            bb_agaw.g_plr[3]=0.0f;
        }
        if(t_allowgame==0){
            bb_agaw.g_plr[3]=0.0f;
        }
        // The camera leads the player by 24 pixels per unit of speed and is clamped to 48 pixels
        // past either end of the level.
        bb_agaw.g_aimx=bb_agaw.g_plr[1]-bb_agaw.g_jscrw*0.5f+bb_agaw.g_plr[3]*24.0f;
        if(bb_agaw.g_aimx<-48.0f){
            bb_agaw.g_aimx=-48.0f;
        }
        if(bb_agaw.g_aimx>bb_agaw.g_plr[57]*64.0f+48.0f-bb_agaw.g_jscrw){
            bb_agaw.g_aimx=bb_agaw.g_plr[57]*64.0f+48.0f-bb_agaw.g_jscrw;
        }
        // Movement stops during the first seven frames of an attack and at the right end of the
        // level.
        if(bb_agaw.g_plr[17]>0.0f && bb_agaw.g_plr[17]<8.0f){
            bb_agaw.g_plr[3]=0.0f;
        }
        if(bb_agaw.g_plr[1]>bb_agaw.g_plr[57]*64.0f && bb_agaw.g_plr[3]>0.0f){
            bb_agaw.g_plr[3]=0.0f;
        }
        bb_agaw.g_plr[1]=bb_agaw.g_plr[1]+bb_agaw.g_plr[3];
        // The walk frame advances with the stick amount, wraps from above 8 back to 1, and resets
        // to 0 when the speed is under 0.75.
        bb_agaw.g_plr[6]=bb_agaw.g_plr[6]+bb_math.g_Abs2(bb_agaw.g_ControlX(-1,0)*0.3f);
        if(bb_agaw.g_plr[6]>8.0f){
            bb_agaw.g_plr[6]=1.0f;
        }
        if(bb_math.g_Abs2(bb_agaw.g_plr[3])<0.75f){
            bb_agaw.g_plr[6]=0.0f;
        }
        // Shooter fire period by game type: 180 by default, 150 for type 2, 120 for type 3.
        t_fast=180;
        if(bb_agaw.g_AGAW_GameType==2){
            t_fast=150;
        }
        if(bb_agaw.g_AGAW_GameType==3){
            t_fast=120;
        }
        bb_agaw.g_SetSize(2.0f,-37171.0f);
        // Remaining pickups are counted over the whole level, not just the visible columns,
        // because this count decides level completion and the display.
        for(int t_x3=0;t_x3<=bb_agaw.g_plr[57];t_x3=t_x3+1){
            for(int t_y2=0;t_y2<=5;t_y2=t_y2+1){
                t_b=(t_y2*500+t_x3)*10;
                if(bb_agaw.g_grid[t_b+1]==1.0f){
                    t_gotballs=t_gotballs+1;
                }
            }
        }
        for(int t_x4=t_l;t_x4<=t_r;t_x4=t_x4+1){
            for(int t_y3=0;t_y3<=5;t_y3=t_y3+1){
                t_b=(t_y3*500+t_x4)*10;
                t_dx=t_x4*64-bb_agaw.g_scrx;
                t_dy=t_y3*64-bb_agaw.g_scry;
                if(t_x4>-1 && t_x4<bb_agaw.g_plr[57]+1.0f){
                    if(bb_agaw.g_grid[t_b]>0.0f){
                        if(bb_agaw.g_grid[t_b]<8.0f){
                            // Terrain values 1 to 7 map to frames 28 to 34 of image 1.
                            bb_agaw.g_DrawImg(1,t_dx,t_dy,(int)(27.0f+bb_agaw.g_grid[t_b]));
                        }
                    }
                    if(bb_agaw.g_grid[t_b+1]==1.0f){
                        bb_agaw.g_SetSize(0.75f,-37171.0f);
                        bb_agaw.g_SetRot(bb_app.g_Millisecs()/4);
                        bb_agaw.g_DrawImg(1,t_dx,t_dy-52.0f,22);
                        bb_agaw.g_SetSize(2.0f,-37171.0f);
                        bb_agaw.g_SetRot(0.0f);
                        // Items are stored in the cell of the tile they rest on, and a player
                        // standing on row r has y (r-1)*64, hence the 64 offset; for example, y
                        // 256 stands on row 5. The 24-pixel box checks both axes.
                        if(bb_math.g_Abs2(t_dx-(bb_agaw.g_plr[1]-bb_agaw.g_scrx))<24.0f && bb_math.g_Abs2(t_dy-64.0f-(bb_agaw.g_plr[2]-bb_agaw.g_scry))<24.0f){
                            bb_agaw.g_Gimme(50,bb_agaw.g_plr[1],bb_agaw.g_plr[2]-32.0f,1);
                            for(int t_e=0;t_e<=8;t_e=t_e+1){
                                bb_agaw.g_ThrowParticle(bb_agaw.g_plr[1],bb_agaw.g_plr[2],bb_agaw.g_Rand(2.0f,3.0f),bb_agaw.g_Rand(5.0f,6.0f),bb_random.g_Rnd2(-45.0f,45.0f),bb_random.g_Rnd2(2.0f,4.0f));
                            }
                            for(int t_e2=0;t_e2<=14;t_e2=t_e2+1){
                                bb_agaw.g_ThrowParticle(bb_agaw.g_plr[1],bb_agaw.g_plr[2],4,bb_agaw.g_Rand(5.0f,6.0f),t_e2*24,0.5f);
                                bb_agaw.g_ThrowParticle(bb_agaw.g_plr[1],bb_agaw.g_plr[2],4,bb_agaw.g_Rand(5.0f,6.0f),t_e2*24+12,2.0f);
                            }
                            bb_agaw.g_PlaySFX(3,-1.0f,1.0f,0.0f);
                            bb_agaw.g_grid[t_b+1]=0.0f;
                        }
                    }
                    if(bb_agaw.g_grid[t_b+1]==2.0f){
                        bb_agaw.g_SetSize(1.0f,-37171.0f);
                        // Hazard phase advances by its own rate and wraps at 64; frames 24 to 26
                        // show while the phase is within 12, 10 or 8 of 32, and only the last two
                        // hurt. At rate 0.5 the harmful window lasts 40 of every 128 frames.
                        bb_agaw.g_grid[t_b+5]=(bb_agaw.g_grid[t_b+5]+bb_agaw.g_grid[t_b+6])%64.0f;
                        t_s=0;
                        if(bb_math.g_Abs2(bb_agaw.g_grid[t_b+5]-32.0f)<12.0f){
                            t_s=1;
                        }
                        if(bb_math.g_Abs2(bb_agaw.g_grid[t_b+5]-32.0f)<10.0f){
                            t_s=2;
                        }
                        if(bb_math.g_Abs2(bb_agaw.g_grid[t_b+5]-32.0f)<8.0f){
                            t_s=3;
                        }
                        if(t_allowgame==0){
                            t_s=0;
                        }
                        bb_agaw.g_DrawImg(1,t_dx,t_dy-48.0f,t_s+23);
                        bb_agaw.g_SetSize(2.0f,-37171.0f);
                        if(bb_math.g_Abs2(t_dx-(bb_agaw.g_plr[1]-bb_agaw.g_scrx))<24.0f && bb_math.g_Abs2(t_dy-64.0f-(bb_agaw.g_plr[2]-bb_agaw.g_scry))<24.0f && t_s>1){
                            for(int t_e3=0;t_e3<=64;t_e3=t_e3+1){
                                bb_agaw.g_ThrowParticle(bb_agaw.g_plr[1],bb_agaw.g_plr[2],bb_agaw.g_Rand(2.0f,4.0f),bb_agaw.g_Rand(1.0f,2.0f),bb_random.g_Rnd2(0.0f,360.0f),bb_random.g_Rnd2(2.0f,4.0f));
                            }
                            // A hit respawns the player at y 256 with 120 frames of respawn time,
                            // takes one life and cancels climbing, falling and attacking.
                            bb_agaw.g_plr[2]=256.0f;
                            bb_agaw.g_plr[18]=120.0f;
                            bb_agaw.g_plr[51]=bb_agaw.g_plr[51]-1.0f;
                            bb_agaw.g_PlaySFX(2,-1.0f,1.0f,0.0f);
                            bb_agaw.g_plr[4]=0.0f;
                            bb_agaw.g_plr[15]=0.0f;
                            bb_agaw.g_plr[16]=0.0f;
                            bb_agaw.g_plr[17]=0.0f;
                        }
                    }
                    // Type 5 shooters show frames 35 to 37 as the timer nears the fire period; an
                    // attack, timer 1 to 9, within 48 pixels and facing the shooter, removes it.
                    if(bb_agaw.g_grid[t_b+1]==5.0f){
                        t_s=35;
                        if(bb_agaw.g_grid[t_b+5]>t_fast-30){
                            t_s=36;
                        }
                        if(bb_agaw.g_grid[t_b+5]>t_fast-10){
                            t_s=37;
                        }
                        bb_agaw.g_DrawImg(1,t_dx,t_dy-64.0f,t_s);
                        if(bb_math.g_Abs2(t_dx-(bb_agaw.g_plr[1]-bb_agaw.g_scrx))<48.0f && bb_math.g_Abs2(t_dy-64.0f-(bb_agaw.g_plr[2]-bb_agaw.g_scry))<24.0f && bb_agaw.g_plr[17]>0.0f && bb_agaw.g_plr[17]<10.0f){
                            if(bb_agaw.g_plr[5]==-1.0f && t_dx<bb_agaw.g_plr[1]-bb_agaw.g_scrx || bb_agaw.g_plr[5]==1.0f && t_dx>bb_agaw.g_plr[1]-bb_agaw.g_scrx){
                                for(int t_e4=0;t_e4<=24;t_e4=t_e4+1){
                                    bb_agaw.g_ThrowParticle(bb_agaw.g_scrx+t_dx+bb_agaw.g_Rand(-16.0f,16.0f),t_dy-64.0f+bb_agaw.g_scry+bb_agaw.g_Rand(-24.0f,24.0f),2,9,bb_agaw.g_obj[t_e4]*90.0f+bb_random.g_Rnd2(-20.0f,20.0f),bb_random.g_Rnd2(1.0f,3.0f));
                                }
                                bb_agaw.g_Gimme(25,bb_agaw.g_scrx+t_dx,t_dy-64.0f+bb_agaw.g_scry-32.0f,1);
                                bb_agaw.g_grid[t_b+1]=0.0f;
                                bb_agaw.g_PlaySFX(1,-1.0f,1.0f,0.0f);
                            }
                        }
                        // The timer grows by plr[56] per frame; at level 1 of type 1 the step is
                        // 0.4, so a type 5 shooter fires about every 450 frames, sending a
                        // projectile left at 4 pixels per frame.
                        bb_agaw.g_grid[t_b+5]=bb_agaw.g_grid[t_b+5]+bb_agaw.g_plr[56];
                        if(bb_agaw.g_grid[t_b+5]>t_fast){
                            bb_agaw.g_grid[t_b+5]=0.0f;
                            t_f=bb_agaw.g_FreeObj(100,10);
                            if(t_f>-1){
                                bb_agaw.g_obj[t_f]=1.0f;
                                bb_agaw.g_obj[t_f+1]=bb_agaw.g_scrx+t_dx;
                                bb_agaw.g_obj[t_f+2]=t_dy-64.0f+bb_agaw.g_scry;
                                bb_agaw.g_obj[t_f+3]=-4.0f;
                                bb_agaw.g_obj[t_f+4]=0.0f;
                                bb_agaw.g_obj[t_f+5]=0.0f;
                            }
                        }
                    }
                    // Type 6 works like type 5 but uses a fixed period of 180 and fires to the
                    // right.
                    if(bb_agaw.g_grid[t_b+1]==6.0f){
                        t_s=42;
                        if(bb_agaw.g_grid[t_b+5]>150.0f){
                            t_s=43;
                        }
                        if(bb_agaw.g_grid[t_b+5]>170.0f){
                            t_s=44;
                        }
                        bb_agaw.g_DrawImg(1,t_dx,t_dy-64.0f,t_s);
                        if(bb_math.g_Abs2(t_dx-(bb_agaw.g_plr[1]-bb_agaw.g_scrx))<48.0f && bb_math.g_Abs2(t_dy-64.0f-(bb_agaw.g_plr[2]-bb_agaw.g_scry))<24.0f && bb_agaw.g_plr[17]>0.0f && bb_agaw.g_plr[17]<10.0f){
                            if(bb_agaw.g_plr[5]==-1.0f && t_dx<bb_agaw.g_plr[1]-bb_agaw.g_scrx || bb_agaw.g_plr[5]==1.0f && t_dx>bb_agaw.g_plr[1]-bb_agaw.g_scrx){
                                for(int t_e5=0;t_e5<=24;t_e5=t_e5+1){
                                    bb_agaw.g_ThrowParticle(bb_agaw.g_scrx+t_dx+bb_agaw.g_Rand(-16.0f,16.0f),t_dy-64.0f+bb_agaw.g_scry+bb_agaw.g_Rand(-24.0f,24.0f),2,9,bb_agaw.g_obj[t_e5]*90.0f+bb_random.g_Rnd2(-20.0f,20.0f),bb_random.g_Rnd2(1.0f,3.0f));
                                }
                                bb_agaw.g_Gimme(25,bb_agaw.g_scrx+t_dx,t_dy-64.0f+bb_agaw.g_scry-32.0f,1);
                                bb_agaw.g_grid[t_b+1]=0.0f;
                                bb_agaw.g_PlaySFX(1,-1.0f,1.0f,0.0f);
                            }
                        }
                        bb_agaw.g_grid[t_b+5]=bb_agaw.g_grid[t_b+5]+bb_agaw.g_plr[56];
                        if(bb_agaw.g_grid[t_b+5]>180.0f){
                            bb_agaw.g_grid[t_b+5]=0.0f;
                            // g_FreeObj's result is used directly as the slot's base offset, and
                            // -1 means no slot was free.
                            t_f=bb_agaw.g_FreeObj(100,10);
                            if(t_f>-1){
                                bb_agaw.g_obj[t_f]=1.0f;
                                bb_agaw.g_obj[t_f+1]=bb_agaw.g_scrx+t_dx;
                                bb_agaw.g_obj[t_f+2]=t_dy-64.0f+bb_agaw.g_scry;
                                bb_agaw.g_obj[t_f+3]=4.0f;
                                bb_agaw.g_obj[t_f+4]=0.0f;
                                bb_agaw.g_obj[t_f+5]=0.0f;
                            }
                        }
                    }
                }
                if(t_x4==-1 && t_y3==0){
                    bb_agaw.g_SetCol(0.0f,0.0f,0.0f,0.5f);
                    bb_agaw.g_Rect(t_dx-128.0f,-128.0f,160.0f,bb_agaw.g_jscrh+256,0.0f,0.0f);
                    bb_agaw.g_SetCol(255.0f,255.0f,255.0f,1.0f);
                }
                if(t_x4==bb_agaw.g_plr[57]+1.0f && t_y3==0){
                    bb_agaw.g_SetCol(0.0f,0.0f,0.0f,0.5f);
                    bb_agaw.g_Rect(t_dx-32.0f,-128.0f,160.0f,bb_agaw.g_jscrh+256,0.0f,0.0f);
                    bb_agaw.g_SetCol(255.0f,255.0f,255.0f,1.0f);
                }
            }
        }
        t_dx=bb_agaw.g_plr[1]-bb_agaw.g_scrx;
        t_dy=bb_agaw.g_plr[2]+bb_agaw.g_plr[4]+bb_agaw.g_plr[16]-bb_agaw.g_scry;
        // The sprite frame is the integer part of the walk frame, replaced below by climb, fall or
        // attack frames.
        t_s=(int)Math.floor(bb_agaw.g_plr[6]);
        // Climb timer: it is set to 16 and counts down, and frames 15 to 1 raise plr[4] by a total
        // of 71 pixels.
        if(bb_agaw.g_plr[15]>0.0f){
            bb_agaw.g_plr[15]=(int)(bb_agaw.g_plr[15]-1.0f);
            bb_agaw.g_plr[6]=0.0f;
            t_s=0;
        }
        if(bb_agaw.g_plr[15]==15.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-4.0f;
            t_s=9;
        }
        if(bb_agaw.g_plr[15]==14.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-6.0f;
            t_s=9;
        }
        if(bb_agaw.g_plr[15]==13.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-8.0f;
            t_s=10;
        }
        if(bb_agaw.g_plr[15]==12.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-8.0f;
            t_s=10;
        }
        if(bb_agaw.g_plr[15]==11.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-8.0f;
            t_s=11;
        }
        if(bb_agaw.g_plr[15]==10.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-7.0f;
            t_s=11;
        }
        if(bb_agaw.g_plr[15]==9.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-6.0f;
            t_s=0;
        }
        if(bb_agaw.g_plr[15]==8.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-6.0f;
        }
        if(bb_agaw.g_plr[15]==7.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-4.0f;
        }
        if(bb_agaw.g_plr[15]==6.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-4.0f;
        }
        if(bb_agaw.g_plr[15]==5.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-4.0f;
        }
        if(bb_agaw.g_plr[15]==4.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-2.0f;
        }
        if(bb_agaw.g_plr[15]==3.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-2.0f;
        }
        if(bb_agaw.g_plr[15]==2.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-1.0f;
        }
        if(bb_agaw.g_plr[15]==1.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-1.0f;
        }
        // Past -64 the offset gives back a full tile and y moves up one row. In a climb this
        // happens at timer 5 (total 65), leaving -1, which then ends at -7; three +1 steps per
        // frame bring it back to 0 over three frames.
        if(bb_agaw.g_plr[4]<-64.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]+64.0f;
            bb_agaw.g_plr[2]=((int)(bb_agaw.g_plr[2]/64.0f)-1)*64;
        }
        if(bb_agaw.g_plr[15]==0.0f && bb_agaw.g_plr[4]<0.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]+1.0f;
        }
        if(bb_agaw.g_plr[15]==0.0f && bb_agaw.g_plr[4]<0.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]+1.0f;
        }
        if(bb_agaw.g_plr[15]==0.0f && bb_agaw.g_plr[4]<0.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]+1.0f;
        }
        // Adding 32 rounds x to the nearest column; t_b is taken before the row is clamped to
        // 0..5, so it can still test row 0 when the player is above the grid.
        t_x=(int)((bb_agaw.g_plr[1]+32.0f)/64.0f);
        t_y=(int)(bb_agaw.g_plr[2]/64.0f);
        if(t_x<0){
            t_x=0;
        }
        if(t_x>bb_agaw.g_plr[57]){
            t_x=(int)bb_agaw.g_plr[57];
        }
        if(t_y<-1){
            t_y=-1;
        }
        // grid cell below the player
        t_b=((t_y+1)*500+t_x)*10;
        if(t_y<0){
            t_y=0;
        }
        if(t_y>5){
            t_y=5;
        }
        // The clamped cell is stored in plr[8] and plr[9].
        bb_agaw.g_plr[8]=t_x;
        bb_agaw.g_plr[9]=t_y;
        t_i=(t_y*500+t_x)*10;
        if(bb_agaw.g_plr[16]>0.0f){
            t_s=12;
        }
        // Attack timer: frames 1 to 4 show sprites 17 to 19, then 16, 15 and 14, and it resets
        // after 15; hits count only while it is 1 to 9.
        if(bb_agaw.g_plr[17]>0.0f){
            bb_agaw.g_plr[17]=bb_agaw.g_plr[17]+1.0f;
            if(bb_agaw.g_plr[17]==1.0f || bb_agaw.g_plr[17]==2.0f){
                t_s=17;
            }
            if(bb_agaw.g_plr[17]==3.0f){
                t_s=18;
            }
            if(bb_agaw.g_plr[17]==4.0f){
                t_s=19;
            }
            if(bb_agaw.g_plr[17]>4.0f && bb_agaw.g_plr[17]<10.0f){
                t_s=16;
            }
            if(bb_agaw.g_plr[17]>9.0f && bb_agaw.g_plr[17]<13.0f){
                t_s=15;
            }
            if(bb_agaw.g_plr[17]>12.0f && bb_agaw.g_plr[17]<=15.0f){
                t_s=14;
            }
            if(bb_agaw.g_plr[17]>15.0f){
                bb_agaw.g_plr[17]=0.0f;
            }
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(2.0f,-37171.0f);
        // Facing left flips the sprite horizontally with a negative x scale.
        if(bb_agaw.g_plr[5]==-1.0f){
            bb_agaw.g_SetSize(-2.0f,2.0f);
        }
        if(bb_agaw.g_plr[18]>0.0f){
            bb_agaw.g_Alpha(0.6f);
        }
        // During respawn the sprite is at 0.6 alpha and drops to 0.4 in alternate 30-frame blocks
        // to make it flicker.
        if(bb_agaw.g_plr[18]%60.0f>30.0f){
            bb_agaw.g_Alpha(0.4f);
        }
        if(bb_agaw.g_plr[51]>-1.0f){
            bb_agaw.g_DrawImg(1,t_dx,t_dy,t_s);
        }
        bb_agaw.g_ResetDraw();
        // kdis[1] and kdis[2] make climb and attack trigger once per press; each is cleared only
        // when its keys are released.
        if(bb_agaw.g_PlayKey(11,-2)==0.0f && bb_agaw.g_PlayKey(0,-2)==0.0f){
            bb_agaw.g_kdis[1]=0;
        }
        if((bb_agaw.g_PlayKey(11,-2)!=0.0f || bb_agaw.g_PlayKey(0,-2)!=0.0f) && bb_agaw.g_kdis[1]==0 && t_allowgame==1){
            if(bb_agaw.g_grid[t_i]==2.0f){
                // A climb starts only on a terrain 2 cell, when the player is horizontally near
                // its centre, is not already climbing or falling, and is not above the top of the
                // grid.
                if(bb_math.g_Abs2((bb_agaw.g_plr[1]+136.0f)%64.0f)<34.0f && bb_agaw.g_plr[15]==0.0f && bb_agaw.g_plr[16]==0.0f && bb_agaw.g_plr[4]==0.0f && bb_agaw.g_plr[2]>-32.0f){
                    bb_agaw.g_kdis[1]=1;
                    bb_agaw.g_plr[15]=16.0f;
                    bb_agaw.g_PlaySFX(4,-1.0f,1.0f,0.0f);
                }
            }
        }
        if(bb_agaw.g_PlayKey(10,-2)==0.0f){
            bb_agaw.g_kdis[2]=0;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_kdis[2]==0 && bb_agaw.g_plr[17]==0.0f && t_allowgame==1){
            bb_agaw.g_kdis[2]=1;
            bb_agaw.g_plr[17]=1.0f;
            bb_agaw.g_PlaySFX(5,-1.0f,1.0f,0.0f);
        }
        // Fall: starting at 7 once the cell below is empty, the offset runs 7, 14, 21, 28, 35, 42,
        // 49, then 61 and 66, and on passing 64 y moves down one row, so one row takes nine frames
        // and falling repeats while the next cell down is empty.
        if(bb_agaw.g_plr[16]>0.0f && bb_agaw.g_plr[16]<54.0f){
            bb_agaw.g_plr[16]=bb_agaw.g_plr[16]+7.0f;
        }
        if(bb_agaw.g_grid[t_b]==0.0f && bb_agaw.g_plr[16]==0.0f){
            bb_agaw.g_plr[16]=7.0f;
        }
        if(bb_agaw.g_plr[16]>53.0f){
            bb_agaw.g_plr[16]=bb_agaw.g_plr[16]+5.0f;
        }
        if(bb_agaw.g_plr[16]>64.0f){
            bb_agaw.g_plr[16]=0.0f;
            bb_agaw.g_plr[2]=((int)(bb_agaw.g_plr[2]/64.0f)+1)*64;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(2.0f,-37171.0f);
        // Slots 0 to 100 are scanned with a stride of 10 floats: [0] active flag, [1] x, [2] y,
        // [3] x step per frame, [5] age in frames. g_FreeObj above is called with the same count
        // and stride.
        for(int t_n2=0;t_n2<=100;t_n2=t_n2+1){
            t_b=t_n2*10;
            // Projectiles are cleared whenever play is frozen, so none survive a respawn or the
            // level change.
            if(t_allowgame==0){
                bb_agaw.g_obj[t_b]=0.0f;
            }
            if(bb_agaw.g_obj[t_b]==1.0f){
                bb_agaw.g_obj[t_b+1]=bb_agaw.g_obj[t_b+1]+bb_agaw.g_obj[t_b+3];
                if(bb_agaw.g_obj[t_b+1]<-128.0f){
                    bb_agaw.g_obj[t_b]=0.0f;
                }
                if(bb_agaw.g_obj[t_b+1]>bb_agaw.g_plr[57]*64.0f+128.0f){
                    bb_agaw.g_obj[t_b]=0.0f;
                }
                bb_agaw.g_obj[t_b+5]=bb_agaw.g_obj[t_b+5]+1.0f;
                t_x=(int)(bb_agaw.g_obj[t_b+1]/64.0f);
                t_y=(int)(bb_agaw.g_obj[t_b+2]/64.0f+1.0f);
                // A projectile ends in a shooter cell once it is more than 16 frames old, so it
                // clears its own shooter first, and only when it lies within 8 pixels of a column
                // boundary.
                if(t_x>-1 && t_y>-1 && t_x<bb_agaw.g_plr[57] && t_y<6){
                    if(bb_agaw.g_grid[(t_y*500+t_x)*10+1]>4.0f){
                        if(bb_agaw.g_obj[t_b+5]>16.0f && bb_math.g_Abs2(bb_agaw.g_obj[t_b+1]%64.0f)<8.0f){
                            bb_agaw.g_obj[t_b]=0.0f;
                            for(int t_e6=0;t_e6<=8;t_e6=t_e6+1){
                                bb_agaw.g_ThrowParticle(bb_agaw.g_obj[t_b+1],bb_agaw.g_obj[t_b+2],2,9,bb_agaw.g_obj[t_e6]*90.0f+bb_random.g_Rnd2(-20.0f,20.0f),bb_random.g_Rnd2(1.0f,2.0f));
                            }
                        }
                    }
                }
                if(bb_math.g_Abs2(bb_agaw.g_plr[1]-bb_agaw.g_obj[t_b+1])<16.0f && bb_math.g_Abs2(bb_agaw.g_plr[2]-bb_agaw.g_obj[t_b+2])<16.0f){
                    // An attack destroys the projectile and raises plr[56] by 0.1, which makes
                    // every shooter fire faster for the rest of the level; otherwise the contact
                    // counts as a hit, as with hazards.
                    if(bb_agaw.g_plr[17]>0.0f && bb_agaw.g_plr[17]<10.0f){
                        for(int t_e7=0;t_e7<=8;t_e7=t_e7+1){
                            bb_agaw.g_ThrowParticle(bb_agaw.g_obj[t_b+1],bb_agaw.g_obj[t_b+2],2,9,bb_agaw.g_obj[t_e7]*90.0f+bb_random.g_Rnd2(-20.0f,20.0f),bb_random.g_Rnd2(1.0f,3.0f));
                        }
                        bb_agaw.g_obj[t_b]=0.0f;
                        bb_agaw.g_Gimme(5,bb_agaw.g_obj[t_b+1],bb_agaw.g_obj[t_b+2],1);
                        bb_agaw.g_PlaySFX(8,-1.0f,1.0f,0.0f);
                        bb_agaw.g_plr[56]=bb_agaw.g_plr[56]+0.1f;
                    }
                    if(bb_agaw.g_obj[t_b]==1.0f){
                        for(int t_e8=0;t_e8<=64;t_e8=t_e8+1){
                            bb_agaw.g_ThrowParticle(bb_agaw.g_plr[1],bb_agaw.g_plr[2],bb_agaw.g_Rand(2.0f,4.0f),bb_agaw.g_Rand(1.0f,2.0f),bb_random.g_Rnd2(0.0f,360.0f),bb_random.g_Rnd2(2.0f,4.0f));
                        }
                        bb_agaw.g_plr[2]=256.0f;
                        bb_agaw.g_plr[18]=120.0f;
                        bb_agaw.g_plr[51]=bb_agaw.g_plr[51]-1.0f;
                        bb_agaw.g_PlaySFX(2,-1.0f,1.0f,0.0f);
                        bb_agaw.g_plr[4]=0.0f;
                        bb_agaw.g_plr[15]=0.0f;
                        bb_agaw.g_plr[16]=0.0f;
                        bb_agaw.g_plr[17]=0.0f;
                    }
                }
                bb_agaw.g_DrawImg(1,bb_agaw.g_obj[t_b+1]-bb_agaw.g_scrx,bb_agaw.g_obj[t_b+2]-bb_agaw.g_scry,38);
            }
        }
        // With no pickups left, the counter plays the sound on frame 2 and loads the next level
        // after 90 frames; p_GetLev resets the counter, which ends the freeze.
        if(t_gotballs==0){
            bb_agaw.g_plr[58]=bb_agaw.g_plr[58]+1.0f;
            if(bb_agaw.g_plr[58]==2.0f){
                bb_agaw.g_StopTune();
                bb_agaw.g_PlaySFX(96,-1.0f,1.0f,0.0f);
            }
            bb_agaw.g_ResetDraw();
            bb_agaw.g_SetSize(1.0f,1.0f);
            bb_agaw.g_SetCol(255.0f,100.0f,100.0f,-100.0f);
            bb_agaw.g_Text(bb_agaw.g_jscrw/2,bb_agaw.g_jscrh/2,"Level Complete",1.0f,1.0f,0.0f,0.0f);
            if(bb_agaw.g_plr[58]>90.0f){
                p_GetLev();
            }
        }
        if(bb_agaw.g_AGAW_ScreenshotMode==0){
            if(bb_agaw.g_plr[58]==0.0f){
                // Icons sit 16 pixels apart and are right-aligned; those with index at or past the
                // remaining count are drawn fully opaque, so with 10 icons and 3 left, icons 0 to
                // 2 are dim.
                t_x=(int)(bb_agaw.g_jscrw-(bb_agaw.g_plr[59]+1.0f)*16.0f);
                for(int t_n3=0;t_n3<=bb_agaw.g_plr[59];t_n3=t_n3+1){
                    bb_agaw.g_SetSize(0.5f,-37171.0f);
                    bb_agaw.g_Alpha(0.3f);
                    if(t_n3+1>t_gotballs){
                        bb_agaw.g_Alpha(1.0f);
                    }
                    bb_agaw.g_DrawImg(1,t_x,16.0f,22);
                    t_x=t_x+16;
                }
            }
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(0.25f,-37171.0f);
        bb_agaw.g_ShowScores(1,1,0,0,0,0);
        return 0;
    }
    /**
     * Starts a new game with 3 lives and level counter 0; p_GetLev raises the counter to level 1
     * and sets plr[56] again, then mode 10 runs p_Game.
     */
    public final int p_GotoGame(){
        bb_agaw.g_FlushGame(1,1,1);
        bb_agaw.g_plr[1]=bb_agaw.g_jscrw/2-64;
        bb_agaw.g_plr[2]=256.0f;
        bb_agaw.g_plr[51]=3.0f;
        bb_agaw.g_plr[55]=0.0f;
        bb_agaw.g_plr[56]=0.5f;
        p_GetLev();
        bb_agaw.g_Goto(10,-1);
        return 0;
    }
    @Override
    public final int p_OnUpdate(){
        // Order each frame: world update, loading or the active screen, g_Buffer, a forced score
        // send, then pending asynchronous events, which is where the HTTP completion callback is
        // delivered.
        bb_agaw.g_Sprtup=0;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_UpdateWorld();
        if(bb_agaw.g_AGAW_Loader>0){
            p_LoadScreen();
        }
        if(bb_agaw.g_AGAW_Loader==0){
            if(bb_agaw.g_AGAW_GameMode!=0){
                // Outside the menu the bar value is kept at -64 so the menu slide-in replays on
                // return.
                bb_agaw.g_AGAW_MenuPos[10]=-64;
            }
            if(bb_agaw.g_AGAW_OptCred==0){
                switch(bb_agaw.g_AGAW_GameMode){
                case 0:
                    p_MainMenu();
                    break;
                case 1:
                    p_GotoMenu();
                    break;
                case 10:
                    // After the game ends, pausing is switched off so p_Game keeps running behind
                    // g_GameOver; g_InGame runs even while paused.
                    if(bb_agaw.g_AGAW_EndofGame>0){
                        bb_agaw.g_AGAW_Paused=0;
                    }
                    if(bb_agaw.g_AGAW_Paused==0){
                        p_Game();
                    }
                    bb_agaw.g_InGame();
                    break;
                case 11:
                    p_GotoGame();
                    break;
                }
                if(bb_agaw.g_AGAW_EndofGame>0){
                    bb_agaw.g_GameOver();
                }
            }
            if(bb_agaw.g_AGAW_OptCred==1){
                bb_agaw.g_Options();
            }
            if(bb_agaw.g_AGAW_OptCred==2){
                bb_agaw.g_Credits();
            }
            if(bb_agaw.g_AGAW_OptCred==3){
                bb_agaw.g_EnterName();
            }
        }
        bb_agaw.g_Buffer();
        // ForceSend sets CanSend to 1 first, so the send goes ahead even while an earlier request
        // is outstanding.
        if(bb_agaw.g_AGAW_ForceSend==1){
            bb_agaw.g_AGAW_CanSend=1;
            p_SendScores(0);
            bb_agaw.g_AGAW_ForceSend=0;
        }
        bb_asyncevent.g_UpdateAsyncEvents();
        return 0;
    }
    /**
     * Parses a "{"-separated reply whose first token must be "OnlineScores"; otherwise
     * g_AGAW_OnlineBoard is set to 0. Sending is re-enabled either way.
     */
    public final int p_ManageOnline(String t_ftxt){
        int t_i=0;
        bb_agaw.g_AGAW_CanSend=1;
        bb_agaw.g_AGAW_OnlineBoard=1;
        String[] t_bit=bb_std_lang.split(t_ftxt,"{");
        if(t_bit[0].compareTo("OnlineScores")!=0){
            bb_agaw.g_AGAW_OnlineBoard=0;
        }else{
            for(int t_b2=0;t_b2<=bb_agaw.g_AGAW_Levels-1;t_b2=t_b2+1){
                for(int t_n2=0;t_n2<=4;t_n2=t_n2+1){
                    // Each board takes 22 tokens and each rank 4, with the name at i+1 and the
                    // score at i+2: board 0 rank 0 reads tokens 2 and 3, rank 1 reads 6 and 7, and
                    // board 1 rank 0 reads 24 and 25. Entries go to (board+1)*20+rank, the same
                    // layout as the local scores.
                    t_i=t_b2*22+t_n2*4+1;
                    int t_u2=(t_b2+1)*20+t_n2;
                    // A missing token gives an empty name and a score of 0, so a short reply
                    // leaves no stale entries.
                    String t_name=t_i+1<t_bit.length ? t_bit[t_i+1] : "";
                    String t_score=t_i+2<t_bit.length ? t_bit[t_i+2] : "";
                    if(t_score.compareTo("")!=0){
                        bb_agaw.g_AGAW_OnScore[t_u2]=p_ParseScore(t_score);
                    }
                    if(t_score.compareTo("")==0){
                        bb_agaw.g_AGAW_OnScore[t_u2]=0;
                    }
                    bb_agaw.g_AGAW_OnName[t_u2]=t_name;
                }
            }
        }
        return 0;
    }
    /**
     * Surrounding whitespace is trimmed; text that is not a number, including one beyond the int
     * range, parses as 0.
     */
    private static int p_ParseScore(String t_txt){
        try{
            return Integer.parseInt(t_txt.trim());
        }catch(NumberFormatException t_e){
            return 0;
        }
    }
    @Override
    public final void p_OnHttpRequestComplete(c_HttpRequest t_req){
        // Any completed request re-enables sending, but only the latest one from p_GetURL sets the
        // web status and text. Replies that start with the 12 characters "OnlineScores" are handed
        // to p_ManageOnline.
        if(t_req==m_get_req){
            bb_agaw.g_AGAW_WebQueue=2;
            bb_agaw.g_AGAW_WebReceived=t_req.p_ResponseText();
        }
        bb_agaw.g_AGAW_CanSend=1;
        String t_out=t_req.p_ResponseText();
        if(bb_agaw.g_Left(t_out,12).compareTo("OnlineScores")==0){
            p_ManageOnline(t_out);
        }
    }
}
