/*
 * Stores playback state in the process-wide system property is_tvplaying as the string true or
 * false.
 */
package com.yl.fuxiantvolno.utils;

public class SystemUtils {

    public static void setIsPlaying(boolean isPlaying) {
        System.setProperty("is_tvplaying", isPlaying?"true":"false");
    }
}
