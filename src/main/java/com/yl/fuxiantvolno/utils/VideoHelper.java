/*
 * Holds one process-wide play listener in a static field, replaced by each set call and kept until
 * set to null, and sets the GSY player's default screen type for all players.
 */
package com.yl.fuxiantvolno.utils;

import android.content.Context;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoHelper {

    private static VideoPlayListener sVideoPlayListener;

    public static void initVideoOption(Context context) {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }

    public static VideoPlayListener getVideoPlayListener() {
        return sVideoPlayListener;
    }

    public static void setVideoPlayListener(VideoPlayListener listener) {
        sVideoPlayListener = listener;
    }

    public interface VideoPlayListener {
        void onVideoPlayError(StandardGSYVideoPlayer player);
    }
}
