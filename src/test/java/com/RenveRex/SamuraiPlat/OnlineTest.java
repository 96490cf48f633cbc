/*
 * Starts a local HTTP server and routes the game's requests to it as an HTTP proxy, so each test
 * controls the reply and can inspect the request. The tests drive the menu through Host, force a
 * send, and wait in real time for the worker thread's reply to reach the game's state. decode
 * reverses the query encoding so the payload can be compared as plain fields.
 */
package com.RenveRex.SamuraiPlat;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The forced send of the boards to the score server and the handling of its replies. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest{
    /**
     * E is four empty fields; CH holds the 19 characters that p_GetURL replaces with markers.
     */
    static final String E="{{{{",CH="&\\'`\"/>#^{}<|%?+$, ";
    /**
     * As the asserts below check, GOOD fills online slots 20, 21 and 40 and leaves slots 22 and 60
     * empty.
     */
    static final String GOOD="OnlineScores{1{ANNABEL SMITH{900{0{2{BOB{150{7{"+E+E+E+"0{2{"
        +"1{CY{40{3{"+E+E+E+E+"1{1{"+E+E+E+E+E+"2{0{";
    HttpServer m_srv;
    /**
     * These fields are volatile because the server's handler thread writes them and the test
     * thread reads them.
     */
    volatile URI m_uri;
    volatile int m_hits;
    volatile String m_reply="";

    @Before
    public void serve() throws Exception{
        // Port 0 picks a free port; the handler records each request and answers 200 with the
        // bytes of m_reply.
        m_srv=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
        m_srv.createContext("/",t_ex->{
            m_uri=t_ex.getRequestURI();
            m_hits++;
            byte[] t_b=m_reply.getBytes(StandardCharsets.ISO_8859_1);
            t_ex.sendResponseHeaders(200,t_b.length);
            try(OutputStream t_o=t_ex.getResponseBody()){
                t_o.write(t_b);
            }
        });
        m_srv.start();
        // Through a proxy, the request line carries the full URI, so m_uri keeps the target host
        // that the tests check.
        System.setProperty("http.proxyHost","127.0.0.1");
        System.setProperty("http.proxyPort",""+m_srv.getAddress().getPort());
    }

    @After
    public void stop(){
        // The proxy setting stays on this closed port, so later tests reach no server.
        m_srv.stop(0);
    }

    /** Names the player and opens the difficulty list once (it sets Levels to 3). */
    static void nameAndOpenList(){
        bb_agaw.g_Name="BOB";
        Host.key(KeyEvent.KEYCODE_BUTTON_A);
        assertEquals(2,bb_agaw.g_AGAW_MenuPos[0]);
        Host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(1,bb_agaw.g_AGAW_MenuPos[0]);
        assertEquals(3,bb_agaw.g_AGAW_Levels);
    }

    /** Asks for a send as the name entry's OK does; runs frames until the reply has arrived. */
    void send(String t_reply) throws Exception{
        m_reply=t_reply;
        bb_agaw.g_AGAW_ForceSend=1;
        Host.frames(1);
        // Frames alone only move Robolectric's clock; the sleep gives the request thread and the
        // server real time, up to about 5 seconds in all.
        for(int t_i=0;t_i<500 && !t_reply.equals(bb_agaw.g_AGAW_WebReceived);t_i++){
            Thread.sleep(10);
            Host.frames(1);
        }
        assertEquals(t_reply,bb_agaw.g_AGAW_WebReceived);
    }

    /** Undoes p_GetURL's markers, then the scramble. */
    static String decode(String t_v){
        String t_mk="ABCDEFGHIJKLMPQRSTU";
        for(int t_i=0;t_i<19;t_i++){
            // Each marker *!X!* becomes the CH character at X's position in t_mk; the markers must
            // be restored before the unscrambling below.
            t_v=t_v.replace("*!"+t_mk.charAt(t_i)+"!*",""+CH.charAt(t_i));
        }
        String t_k="YOUR_SCORE_KEYWORD";
        StringBuilder t_r=new StringBuilder();
        for(int t_i=0;t_i<t_v.length();t_i++){
            char t_s=t_v.charAt(t_i),t_c=t_k.charAt(t_i%t_k.length());
            // Printable characters shift back by the key character's offset modulo 95; the
            // difference is at least -94, so adding 190 keeps the sum positive. Other characters
            // pass unchanged.
            t_r.append(t_s>=32 && t_s<=126 ? (char)(32+((t_s-32)-(t_c-32)+190)%95) : t_s);
        }
        return t_r.toString();
    }

    @Test
    public void forcedSendCarriesTheBoardsAndTheReplyFillsTheOnlineBoard() throws Exception{
        Host.start();
        nameAndOpenList();
        bb_agaw.g_AGAW_Score[20]=150;
        bb_agaw.g_AGAW_Score[30]=7;
        bb_agaw.g_AGAW_Score[60]=900;
        bb_agaw.g_AGAW_Score[70]=9;
        // As if an earlier request never completed: the forced send goes anyway.
        bb_agaw.g_AGAW_CanSend=0;
        send(GOOD);
        assertEquals(1,m_hits);
        assertEquals("scores.example",m_uri.getHost());
        assertEquals("/Scores.php",m_uri.getPath());
        String t_q=m_uri.getRawQuery();
        // The prefix Game=0514&Score= is 16 characters long, so scanning from index 16 checks that
        // no CH character is left in the encoded payload.
        assertTrue(t_q,t_q.startsWith("Game=0514&Score="));
        for(char t_c : CH.toCharArray()){
            assertEquals(t_q,-1,t_q.indexOf(t_c,16));
        }
        String t_id=bb_agaw.g_MyUserID();
        assertTrue(t_id,t_id.matches("[0-9]+"));
        // The decoded payload holds the user id, the name and the board values set above, each
        // field ended by {.
        assertEquals(t_id+"{BOB{0514{0001{0000{150{7{0{0{900{9{AGAW{",decode(t_q.substring(16)));
        assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
        // The completed reply sets CanSend back to 1, although it was 0 before the forced send.
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
        assertEquals("ANNABEL SMITH",bb_agaw.g_AGAW_OnName[20]);
        assertEquals(900,bb_agaw.g_AGAW_OnScore[20]);
        assertEquals("BOB",bb_agaw.g_AGAW_OnName[21]);
        assertEquals(150,bb_agaw.g_AGAW_OnScore[21]);
        assertEquals("",bb_agaw.g_AGAW_OnName[22]);
        assertEquals("CY",bb_agaw.g_AGAW_OnName[40]);
        assertEquals(40,bb_agaw.g_AGAW_OnScore[40]);
        assertEquals("",bb_agaw.g_AGAW_OnName[60]);
        assertEquals(0,bb_agaw.g_AGAW_OnScore[60]);

        // The difficulty list brings the board to the right edge: local, then online, all on the screen.
        Host.key(KeyEvent.KEYCODE_BUTTON_A);
        Host.frames(60);
        // Each text must start at or after the end of the previous one, from 256 pixels left of
        // the right edge; g_Frame rows hold x in slot 8 and the drawn text size in slot 10.
        float t_end=bb_agaw.g_jscrw-256;
        for(String t_txt : new String[]{"1. 150","ANNABEL SMITH 900"}){
            int t_i=Arrays.asList(bb_agaw.g_FrameTxt).indexOf(t_txt);
            assertTrue(t_txt,t_i>=0);
            float[] t_r=bb_agaw.g_Frame[t_i];
            bb_agaw.g_Paint.setTextSize(t_r[10]);
            assertTrue(t_txt,t_r[8]>=t_end);
            t_end=t_r[8]+bb_agaw.g_Paint.measureText(t_txt);
        }
        assertTrue(t_end<=bb_agaw.g_jscrw);
    }

    @Test
    public void placeholderSendsNothingBadReplyKeepsBoardShortReplyBlanksRanks() throws Exception{
        Host.start();
        // With the placeholder name, the forced send makes no request over 30 frames and leaves
        // the online board unset.
        assertEquals("Enter Name   ",bb_agaw.g_MyName());
        bb_agaw.g_AGAW_ForceSend=1;
        for(int t_i=0;t_i<30;t_i++){
            Thread.sleep(10);
            Host.frames(1);
        }
        assertEquals(0,m_hits);
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
        assertEquals(0,bb_agaw.g_AGAW_OnlineBoard);

        nameAndOpenList();
        send(GOOD);
        String[] t_names=bb_agaw.g_AGAW_OnName.clone();
        int[] t_scores=bb_agaw.g_AGAW_OnScore.clone();
        // An error reply still counts as received, but both board arrays stay equal to their
        // copies.
        send("Error{bad record{");
        assertEquals(2,m_hits);
        assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
        assertArrayEquals(t_names,bb_agaw.g_AGAW_OnName);
        assertArrayEquals(t_scores,bb_agaw.g_AGAW_OnScore);

        // A reply with one entry fills slot 20 and blanks the other slots checked.
        send("OnlineScores{1{ZED{50{0{");
        assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
        assertEquals("ZED",bb_agaw.g_AGAW_OnName[20]);
        assertEquals(50,bb_agaw.g_AGAW_OnScore[20]);
        for(int t_u : new int[]{21,24,40,60}){
            assertEquals("",bb_agaw.g_AGAW_OnName[t_u]);
            assertEquals(0,bb_agaw.g_AGAW_OnScore[t_u]);
        }
    }
}
