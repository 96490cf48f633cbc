package com.RenveRex.SamuraiPlat;

/**
 * Seeded pseudo-random floats drawn from one shared static seed.
 */
class bb_random{
    static int g_Seed=1234;
    /**
     * A float in [t_low,t_high) from a linear congruential step on g_Seed, so the same seed gives
     * the same sequence everywhere.
     */
    public static float g_Rnd2(float t_low,float t_high){
        // Int overflow wraps: seed 1234 becomes -1227039223, whose bits 8 to 31 give
        // 11984094/16777216, about 0.714, so g_Rnd2(0,10) returns about 7.14.
        g_Seed=g_Seed*1664525+1013904223;
        float t_r=((g_Seed>>>8)&0xffffff)/16777216.0f;
        return t_low+(t_high-t_low)*t_r;
    }
}
