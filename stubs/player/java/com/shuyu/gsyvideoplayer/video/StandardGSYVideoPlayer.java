// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a view that plays its URL through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.IOException;

public class StandardGSYVideoPlayer extends FrameLayout {

    // One player plays at a time in the process.
    private static StandardGSYVideoPlayer sPlayingPlayer;

    private ImageView mBackButton;
    private TextView mTitleTextView;
    private GSYSampleCallBack mVideoAllCallBack = new GSYSampleCallBack();
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private boolean mPaused;
    private String mUrl;
    private String mTitle;
    private long mSeekOnStart;
    private boolean mRotateViewAuto;
    private boolean mLockLand;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        this(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mBackButton = new ImageView(context);
        mBackButton.setVisibility(View.GONE);
        addView(mBackButton);
        mTitleTextView = new TextView(context);
        addView(mTitleTextView);
    }

    public static StandardGSYVideoPlayer getPlayingPlayer() {
        return sPlayingPlayer;
    }

    /**
     * cacheWithPlay is ignored and nothing is cached, unlike the library, which caches the stream
     * while playing when it is true.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
    }

    public void setThumbImageView(View view) {
        addView(view, 0);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        // The rotate and landscape-lock flags are stored but never read, so no rotation or lock
        // happens, unlike the library's player.
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void startPlayLogic() {
        // Nothing is set up yet (a screen may resume before its list has loaded).
        if (mUrl == null) {
            return;
        }
        if (sPlayingPlayer != null) {
            sPlayingPlayer.release();
        }
        sPlayingPlayer = this;
        mPaused = false;
        final String url = mUrl;
        final String title = mTitle;
        mVideoAllCallBack.onStartPrepared(url, title);
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mSeekOnStart > 0) {
                    mp.seekTo((int) mSeekOnStart);
                    mSeekOnStart = 0;
                }
                if (!mPaused) {
                    mp.start();
                }
                mVideoAllCallBack.onPrepared(url, title);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                mVideoAllCallBack.onAutoComplete(url, title);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                mVideoAllCallBack.onPlayError(url, title);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            mVideoAllCallBack.onPlayError(url, title);
        }
    }

    public void onVideoPause() {
        if (mMediaPlayer != null && !mPaused) {
            mPaused = true;
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    public void onVideoResume() {
        if (mMediaPlayer != null && mPaused) {
            mPaused = false;
            if (mPrepared) {
                mMediaPlayer.start();
            }
        }
    }

    /**
     * seek is ignored here. The library's onVideoResume(true) seeks back to the position saved on
     * pause, while this stub simply restarts the paused MediaPlayer.
     */
    public void onVideoResume(boolean seek) {
        onVideoResume();
    }

    public void onVideoReset() {
        release();
    }

    public void release() {
        if (sPlayingPlayer == this) {
            sPlayingPlayer = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mMediaPlayer == null || !mPrepared) {
            return 0;
        }
        return mMediaPlayer.getCurrentPosition();
    }
}
