/*
 * Same three pass-through constructors over StandardGSYVideoPlayer, adding no behaviour of its
 * own, so it acts as the standard player.
 */
package com.yl.fuxiantvolno.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class TvVideoPlayer extends StandardGSYVideoPlayer {

    public TvVideoPlayer(Context context) {
        super(context);
    }

    public TvVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TvVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
