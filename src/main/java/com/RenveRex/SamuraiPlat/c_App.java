/*
 * A game subclasses c_App and overrides the hooks it needs; each default does nothing and returns
 * 0.
 */
package com.RenveRex.SamuraiPlat;

/**
 * The application base: the host calls these on create, on each update, on each render and when
 * the app comes back from a pause.
 */
class c_App{
    public final c_App m_App_new(){
        // Registers this instance as bb_app.g__app, so a subclass must call it to be found there.
        bb_app.g__app=this;
        return this;
    }
    public int p_OnCreate(){
        return 0;
    }
    public int p_OnUpdate(){
        return 0;
    }
    public int p_OnRender(){
        return 0;
    }
    public int p_OnResume(){
        return 0;
    }
}
