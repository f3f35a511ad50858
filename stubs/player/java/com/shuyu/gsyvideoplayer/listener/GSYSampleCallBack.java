// Stand-in for GSYVideoPlayer's GSYSampleCallBack: the player's callbacks, doing nothing unless overridden.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Unlike the library's class, this implements no VideoAllCallBack interface.
 */
public class GSYSampleCallBack {

    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onQuitSmallWidget(String url, Object... objects) {
    }
}
