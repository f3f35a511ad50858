/*
 * Publishes whether TV playback is active as a process-wide system property.
 */
package com.zenlalio.video.gsyvideo.utils;

public class SystemUtils {
    public static void setIsPlaying(boolean isPlay){
        System.setProperty("is_tvplaying", isPlay?"true":"false");
    }
}
