package com.RenveRex.SamuraiPlat;

import java.util.ArrayList;

/**
 * An append-only list of strings that joins them with a separator; an empty stack joins to the
 * empty string.
 */
class c_StringStack{
    ArrayList<String> m_data=new ArrayList<String>();
    public final c_StringStack m_StringStack_new2(){
        return this;
    }
    public final int p_Push4(String t_value){
        m_data.add(t_value);
        return 0;
    }
    public final String p_Join(String t_separator){
        return String.join(t_separator,m_data);
    }
}
