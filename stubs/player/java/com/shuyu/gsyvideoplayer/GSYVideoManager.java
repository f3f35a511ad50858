// Stand-in for GSYVideoPlayer's GSYVideoManager: acts on the one player that is playing.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    public static void onPause() {
        StandardGSYVideoPlayer player = StandardGSYVideoPlayer.getPlayingPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        StandardGSYVideoPlayer player = StandardGSYVideoPlayer.getPlayingPlayer();
        if (player != null) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = StandardGSYVideoPlayer.getPlayingPlayer();
        if (player != null) {
            player.release();
        }
    }
}
