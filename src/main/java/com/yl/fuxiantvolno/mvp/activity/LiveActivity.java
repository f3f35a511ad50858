/*
 * Full-screen player activity that reads a stream address from its launching intent, sets up a GSY
 * video player and starts playback at once in initView. initVideoSetting creates the orientation
 * helper and registers the callbacks. The option builder then applies the address and behaviour
 * flags to the bound player before startPlayLogic runs. Completion and errors go to the listener
 * stored in VideoHelper, and only when one is set. onDestroy clears that listener and releases the
 * orientation helper and the player.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.base.activity.BaseActivity;
import com.yl.fuxiantvolno.utils.VideoHelper;

public class LiveActivity extends BaseActivity {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer gsyVideoPlayer;

    //外部辅助的旋转，帮助全屏
    private OrientationUtils orientationUtils;

    /**
     * Stream address taken from the "String0" extra; null when the intent carries no such extra.
     */
    private String mUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void initMVP() {

    }

    @Override
    protected void initView() {
        // The address must be read before the builder runs, because setUrl takes mUrl's value at
        // that moment. The callbacks must be registered before startPlayLogic so that preparation
        // events are seen.
        mUrl = getIntent().getStringExtra("String0");
        initVideoSetting();
        getGSYVideoOptionBuilder().build(gsyVideoPlayer);
        gsyVideoPlayer.startPlayLogic();
    }

    @Override
    protected void initData() {
    }

    public void initVideoSetting() {
        //显示模式
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, gsyVideoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setRotateWithSystem(false);
        orientationUtils.setEnable(false);
        //是否可以全屏锁定屏幕，默认可以自动旋转
        gsyVideoPlayer.setRotateViewAuto(true);
        //锁定屏幕
        gsyVideoPlayer.setLockLand(true);
        // The two prepare callbacks below only defer to the base class. The others toggle the back
        // button, set the title, and end or report playback.
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能自动旋转和全屏
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
                // The first extra argument of the callback is cast to String and shown as the
                // full-screen title.
                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // With no registered listener the activity stays open on the finished video; with
                // one, the player is released and the screen closes.
                if (VideoHelper.getVideoPlayListener() != null) {
                    if (gsyVideoPlayer != null) {
                        gsyVideoPlayer.release();
                        finish();
                    }
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Toast.makeText(LiveActivity.this.getApplicationContext(), "播放失败！", Toast.LENGTH_SHORT).show();
                // The toast appears on every error, but the player is released and handed to the
                // listener only when one is registered.
                if (VideoHelper.getVideoPlayListener() != null) {
                    if (gsyVideoPlayer != null) {
                        gsyVideoPlayer.release();
                        VideoHelper.getVideoPlayListener().onVideoPlayError(gsyVideoPlayer);
                    }
                }
            }
        });
    }

    /**
     * Builds a new option set on each call, with an empty ImageView as the thumbnail. build runs
     * after initVideoSetting, so the rotation and landscape-lock values set here are the last ones
     * applied to the player.
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView imageView = new ImageView(this);
        return new GSYVideoOptionBuilder()
                        .setThumbImageView(imageView)//设置播放缩略图
                        .setUrl(mUrl)//播放地址
                        .setCacheWithPlay(false)//设置不边播边缓存
                        .setRotateWithSystem(false)//不开启根据系统旋转开关关闭横屏旋转
                        .setIsTouchWiget(true)//开启边缘滑动调节
                        .setRotateViewAuto(false)//关闭自动旋转横竖屏
                        .setLockLand(false)//全屏时不锁定横屏
                        .setShowFullAnimation(false)//设置是否关闭缩放动画
                        .setNeedLockFull(true);
    }

    @Override
    public void onDestroy() {
        // The shared listener is cleared on every destroy, whether or not playback reached
        // completion or an error.
        VideoHelper.setVideoPlayListener(null);
        if (orientationUtils != null) {
            //释放监听
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.release();
        }
        super.onDestroy();
    }
}
