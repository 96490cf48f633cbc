/*
 * Builds a request from a method and a URL, reads the whole response body on a new thread, then
 * queues itself with bb_asyncevent. The listener later reads the body through p_ResponseText,
 * after the request has been delivered on the game's thread.
 */
package com.RenveRex.SamuraiPlat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request, run on its own thread. Its completion, also that of a failed request (with
 * empty text), reaches the listener on the game's thread through bb_asyncevent.
 */
class c_HttpRequest{
    String m_method="";
    String m_url="";
    c_IOnHttpRequestComplete m_onComplete;
    String m_text="";
    public final c_HttpRequest m_HttpRequest_new2(String t_method,String t_url,c_IOnHttpRequestComplete t_onComplete){
        m_method=t_method;
        m_url=t_url;
        m_onComplete=t_onComplete;
        return this;
    }
    public final int p_Send(){
        new Thread(new Runnable(){
            public void run(){
                try{
                    HttpURLConnection t_con=(HttpURLConnection)new URL(m_url).openConnection();
                    t_con.setRequestMethod(m_method);
                    // Connecting and reading each time out after 10 seconds; a timeout throws into
                    // the catch below.
                    t_con.setConnectTimeout(10000);
                    t_con.setReadTimeout(10000);
                    // HttpURLConnection throws here for HTTP error statuses, so those also end
                    // with empty text.
                    InputStream t_in=t_con.getInputStream();
                    ByteArrayOutputStream t_buf=new ByteArrayOutputStream();
                    byte[] t_b=new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop; with a
                    // 4096-byte buffer it never returns 0.
                    for(int t_n=t_in.read(t_b);t_n>0;t_n=t_in.read(t_b)){
                        t_buf.write(t_b,0,t_n);
                    }
                    t_in.close();
                    m_text=t_buf.toString("UTF-8");
                }catch(Exception t_e){
                    m_text="";
                }
                // Handing the request over through the synchronized g_Complete makes m_text,
                // written on this thread, visible to the game thread that reads it.
                bb_asyncevent.g_Complete(c_HttpRequest.this);
            }
        }).start();
        return 0;
    }
    public final String p_ResponseText(){
        return m_text;
    }
}
