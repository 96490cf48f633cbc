package com.RenveRex.SamuraiPlat;

import java.util.ArrayList;

/**
 * Collects finished HTTP requests from worker threads and later delivers them on the thread that
 * calls g_UpdateAsyncEvents.
 */
class bb_asyncevent{
    static ArrayList<c_HttpRequest> g__done=new ArrayList<c_HttpRequest>();
    static synchronized void g_Complete(c_HttpRequest t_req){
        g__done.add(t_req);
    }
    /** Hands each finished request to its listener; called on the game's thread. */
    public static int g_UpdateAsyncEvents(){
        ArrayList<c_HttpRequest> t_done;
        synchronized(bb_asyncevent.class){
            // Swapping in a fresh list under the same class lock that g_Complete takes lets
            // listeners run unlocked; requests that finish meanwhile wait for the next call.
            t_done=g__done;
            g__done=new ArrayList<c_HttpRequest>();
        }
        for(c_HttpRequest t_req : t_done){
            t_req.m_onComplete.p_OnHttpRequestComplete(t_req);
        }
        return 0;
    }
}
