// Stand-in for GSYVideoPlayer's OrientationUtils: a device rotation helper; there is no sensor here, so it does nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    public void setEnable(boolean enable) {
    }

    public void releaseListener() {
    }
}
