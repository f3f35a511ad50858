/*
 * A TV player variant that inflates its own preview layout. While the player is not fullscreen, it
 * hands remote-control key presses to an optional outside listener. In fullscreen, or when no
 * listener is set, keys go to the inherited TvVideoPlayer handling. The listener's boolean result
 * becomes onKeyDown's return value, so the listener decides whether the key counts as consumed.
 */
package com.zenlalio.video.gsyvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.zenlalio.video.R;

/**
 * 支持电视遥控按键
 */

public class MainTvVideoPlayer1 extends TvVideoPlayer {

    public MainTvVideoPlayer1(Context context) {
        super(context);
    }

    public MainTvVideoPlayer1(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MainTvVideoPlayer1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_preview1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mIfCurrentIsFullscreen){
            return super.onKeyDown(keyCode, event);
        }else{
            if(mOnKeyDownListener != null){
                return mOnKeyDownListener.onKeyDown(keyCode,event);
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * This is null until setOnKeyDownListener is called. Passing null restores the inherited key
     * handling outside fullscreen.
     */
    private OnKeyDownListener mOnKeyDownListener;
    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener){
        mOnKeyDownListener=onKeyDownListener;
    }

    //添加带返回值的接口
    public interface OnKeyDownListener{
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

}
