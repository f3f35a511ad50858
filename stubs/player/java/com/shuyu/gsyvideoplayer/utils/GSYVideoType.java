// Stand-in for GSYVideoPlayer's GSYVideoType: the process-wide show type.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_FULL = 4;
    public static final int SCREEN_MATCH_FULL = -4;

    /**
     * This value is never read here, so setting it resizes no player, unlike the library.
     */
    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int showType) {
        sShowType = showType;
    }
}
