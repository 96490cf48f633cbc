package com.RenveRex.SamuraiPlat;

import android.util.Log;
import java.util.regex.Pattern;

/**
 * Thin wrappers over Java strings, arrays and Android logging, plus an error call that either
 * finishes the activity or throws.
 */
class bb_std_lang{
    public static String replace(String t_str,String t_find,String t_rep){
        return t_str.replace(t_find,t_rep);
    }
    public static int length(String[] t_arr){
        return t_arr.length;
    }
    /** The separator is literal, and empty fields are kept: "a{b{" gives "a", "b" and "". */
    public static String[] split(String t_str,String t_sep){
        // Pattern.quote keeps characters such as '.' or '|' from acting as regex, and the limit -1
        // keeps trailing empty fields.
        return t_str.split(Pattern.quote(t_sep),-1);
    }
    public static int print(String t_str){
        Log.i("SamuraiPlat",t_str);
        return 0;
    }
    /** An empty message ends the app; any other is thrown. */
    public static int error(String t_err){
        if(t_err.length()==0){
            GameActivity.g_activity.finish();
            return 0;
        }
        throw new RuntimeException(t_err);
    }
}
