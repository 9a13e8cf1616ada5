/*
 * Holds a flag, computed once at class load, that PageAnimHelper checks.
 */
package com.dalterex.news.common.pageanim;

class AnimationSwitch {
    public static boolean enabled = computeEnabled();

    private static boolean computeEnabled(){
        return true;
    }
}
