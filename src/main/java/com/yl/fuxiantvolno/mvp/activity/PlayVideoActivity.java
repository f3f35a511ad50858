/*
 * Plays a list of videos full screen on a remote-driven layout, starting at the position given in
 * the launching intent and moving through the list with D-pad up and down or when a video
 * completes. initView reads the list and binds the overlay (title, view count, like, collect,
 * author and follow controls) to the current entry. It then configures the GSY player and starts
 * playback. playNext and playLast wrap the index around the list, rebind the overlay and call
 * playVideo. The current entity, its position and the isPlay flag are shared by the listeners, the
 * Handler and the request callbacks; request results update the entity and then post a message
 * that the Handler turns into view changes. Any key event brings back the status overlay and
 * restarts a 10-second countdown that fades it out again.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.Constant;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.base.activity.BaseActivity;
import com.yl.fuxiantvolno.bean.OperateResult;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.rx.Api;
import com.yl.fuxiantvolno.rx.RxManager;
import com.yl.fuxiantvolno.rx.RxSubscriber;
import com.yl.fuxiantvolno.utils.ImageManager;
import com.yl.fuxiantvolno.utils.T;
import com.yl.fuxiantvolno.utils.ToastUtil;
import com.yl.fuxiantvolno.utils.VideoHelper;
import com.yl.fuxiantvolno.widget.MarqueeTextView;
import com.yl.fuxiantvolno.widget.TvVideoPlayer;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class PlayVideoActivity extends BaseActivity {

    /**
     * Player view, set in initView; playVideo, onPlayError and onDestroy each check it for null
     * before use.
     */
    public TvVideoPlayer gsyVideoPlayer;
    private LinearLayout wrap_home, wrap_good, wrap_collect, wrap_play;
    private AutoLinearLayout wrap_status_view, mBtnGZ;

    private ImageView iv_play, iv_good, iv_collect, iv_home, iv_gz;
    private TextView tv_title, tv_see, tv_gz;
    private TextView tv_play, tv_home, tv_good, tv_collect;

    /**
     * True while the play control offers pause. Its click toggles it, the home control sets it
     * false, playVideo resets it to true, and its focus listener reads it to choose pause or start
     * icons.
     */
    private boolean isPlay = true;
    private ImageView authorPic;
    private MarqueeTextView authorName;

    private OrientationUtils orientationUtils;
    /**
     * Countdown that hides the status overlay. It is null when none is pending, because onFinish
     * clears it and startTimer creates a new one only in that case.
     */
    private CountDownTimer mTimer;

    /**
     * List from the bean extra; mPlayVideoPosition indexes it, and playNext and playLast wrap that
     * index at both ends.
     */
    private List<VideoListEntity> mVideoList;
    private VideoListEntity mVideoEntity;
    private int mPlayVideoPosition;
    /**
     * Read from the boolean1 extra with a default of true; it decides whether the home control
     * shows and which screen back() opens.
     */
    private boolean mbFromMain;

    /**
     * Holds the request subscriptions so onDestroy can clear them all at once.
     */
    private RxManager mRxManager;

    /**
     * 10 000 ms: how long the overlay stays visible after the last key event.
     */
    private final int INTERVAL = 10 * 1000;
    /**
     * Message codes read by mHandler; each must differ from the others and from
     * MSG_VIDEO_COMPLETE.
     */
    private final int MSG_WHAT_HID = 2;
    private final int MSG_WHAT_OPERATE_LIKE = 3;
    private final int MSG_WHAT_OPERATE_COLLECT = 4;

    /**
     * Set true in onPrepared and never reset, so once any video has prepared, later play errors
     * only show the toast.
     */
    private boolean isLoadingSucceed = false;
    /**
     * Id of the last entry reported with operation 3. With a one-entry list, playNext wraps
     * position 0 back to 0, finds the same id here and sends no second report.
     */
    private String lastUpID = "";
    private final int MSG_VIDEO_COMPLETE = 100;


    /**
     * Created on the thread that builds the activity, so these branches run in its message loop.
     * It plays the next entry on completion, hides the overlay when the countdown ends, and
     * redraws like or collect after a request has changed mVideoEntity.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VIDEO_COMPLETE://视频正常播放完成时通过handle消息通知
                    playNext();
                    break;
                case MSG_WHAT_HID:
                    hidView(wrap_status_view);
                    break;
                case MSG_WHAT_OPERATE_LIKE:
                    T.showShort(PlayVideoActivity.this, "操作成功");

                    // The toast is already shown; only the view update is skipped when there is no
                    // current entry.
                    if (mVideoEntity == null) return;

                    // Unlike initView and playNext, the not-liked case here uses the focused
                    // like_focus icon.
                    if (mVideoEntity.isHasLike())
                        iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.has_like));
                    else
                        iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.like_focus));

                    // Converting the count to text selects setText(CharSequence); if the count is
                    // an int, passing it directly would be read as a string resource id.
                    tv_good.setText(mVideoEntity.getLikeNum() + "");
                    break;
                case MSG_WHAT_OPERATE_COLLECT:
                    T.showShort(PlayVideoActivity.this, "操作成功");

                    if (mVideoEntity == null) return;

                    // Same pattern as the like branch: has_collect when collected, otherwise the
                    // focused collect_focus icon.
                    if (mVideoEntity.isHasCollect())
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.has_collect));
                    else
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect_focus));

                    tv_collect.setText(mVideoEntity.getCollectNum() + "");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_live_video;
    }


    @Override
    protected void initMVP() {

    }

    /**
     * Binds views, reads the intent, draws the first entry, starts playback and wires every
     * control. The countdown starts last, so the overlay is visible for 10 s after opening.
     */
    @Override
    protected void initView() {

        gsyVideoPlayer = findViewById(R.id.video_player);
        wrap_status_view = findViewById(R.id.wrap_status_view);
        mBtnGZ = findViewById(R.id.btn_gz);

        tv_play = findViewById(R.id.btn_play);
        tv_home = findViewById(R.id.btn_home);
        tv_good = findViewById(R.id.btn_good);
        tv_collect = findViewById(R.id.btn_collect);

        iv_play = findViewById(R.id.iv_play);
        iv_good = findViewById(R.id.iv_good);
        iv_collect = findViewById(R.id.iv_collect);
        iv_home = findViewById(R.id.iv_home);

        wrap_play = findViewById(R.id.wrap_play);
        wrap_good = findViewById(R.id.wrap_good);
        wrap_collect = findViewById(R.id.wrap_collect);
        wrap_home = findViewById(R.id.wrap_home);

        tv_title = findViewById(R.id.tv_title);
        tv_see = findViewById(R.id.tv_seenum);
        tv_gz = findViewById(R.id.txt_gz);
        iv_gz = findViewById(R.id.iv_gz);
        authorPic = findViewById(R.id.authorPic);
        authorName = findViewById(R.id.authorName);

        // The play control gets focus first, which is why its text and icon are drawn focused
        // below.
        setFocus(wrap_play);

        Intent intent = getIntent();
        // The bean extra must hold a non-empty list of entries; get(0) or size() below would fail
        // on an empty or missing one.
        mVideoList = (List<VideoListEntity>) intent.getSerializableExtra("bean");
        mPlayVideoPosition = intent.getIntExtra("int1", 0);

        // An index past the end falls back to the first entry; for example, with 3 entries and
        // int1 = 5, playback starts at 0.
        if (mPlayVideoPosition >= mVideoList.size()) {
            mPlayVideoPosition = 0;
            mVideoEntity = mVideoList.get(0);
        } else {
            mVideoEntity = mVideoList.get(mPlayVideoPosition);
        }

        mbFromMain = intent.getBooleanExtra("boolean1", true);


        // Focused look of the play control: grey text and the pause_focus icon, matching the focus
        // set above.
        changeTextColor("#FFFFFF", "#585858", true, tv_play);
        changeIconFocus(getResources().getDrawable(R.mipmap.pause), getResources().getDrawable(R.mipmap.pause_focus), true, iv_play);

        // The like and collect controls start without focus, so a negative state uses their
        // unfocused icons.
        if (mVideoEntity.isHasLike())
            iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.has_like));
        else
            iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.like));

        if (mVideoEntity.isHasCollect())
            iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.has_collect));
        else
            iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect));


        if (!TextUtils.isEmpty(mVideoEntity.getTitle()))
            tv_title.setText(mVideoEntity.getTitle());
        tv_see.setText(String.valueOf(mVideoEntity.getBrowseNum()));

        // The home control starts unfocused, so it gets the plain account icon.
        changeIconFocus(getResources().getDrawable(R.mipmap.account), getResources().getDrawable(R.mipmap.account_focus), false, iv_home);

        mRxManager = new RxManager();


        // The home control exists only when the screen was opened from main, so its click handler
        // below runs only in that case.
        if (!mbFromMain) {
            wrap_home.setVisibility(View.GONE);
        } else {
            wrap_home.setVisibility(View.VISIBLE);
        }


        if (mVideoEntity != null) {

            tv_good.setText(mVideoEntity.getLikeNum() + "");
            tv_collect.setText(mVideoEntity.getCollectNum() + "");

            // The author picture is a path appended to Constant.getBaseUrl(); without one, the
            // default head image is used.
            if (!TextUtils.isEmpty(mVideoEntity.getAuthorPic())) {
                ImageManager.getInstance().loadCircleImage(mContext, Constant.getBaseUrl() + mVideoEntity.getAuthorPic(), authorPic);
            } else {
                authorPic.setImageResource(R.mipmap.head_default);
            }

            // A followed author hides the plus icon and shows the followed label; otherwise the
            // icon and the follow label show.
            if (mVideoEntity.isFollowAuthor()) {
                iv_gz.setVisibility(View.GONE);
                tv_gz.setText("已关注");
            } else {
                iv_gz.setVisibility(View.VISIBLE);
                tv_gz.setText("关注");
            }

            authorName.setText(mVideoEntity.getAuthorName());


        }

        // Callbacks and orientation handling are set on the player first, then build applies the
        // current entry's URL and options, and only then does playback start.
        initVideoSetting();
        getGSYVideoOptionBuilder().build(gsyVideoPlayer);
        gsyVideoPlayer.startPlayLogic();


        // Toggles pause and resume. The icon is drawn in its focused form because the control has
        // focus when it is clicked.
        wrap_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlay) {
                    tv_play.setText("播放");
                    gsyVideoPlayer.onVideoPause();
                    isPlay = false;
                    changeIconFocus(getResources().getDrawable(R.mipmap.start), getResources().getDrawable(R.mipmap.start_focus), true, iv_play);
                } else {
                    tv_play.setText("暂停");
                    gsyVideoPlayer.onVideoResume();
                    isPlay = true;
                    changeIconFocus(getResources().getDrawable(R.mipmap.pause), getResources().getDrawable(R.mipmap.pause_focus), true, iv_play);
                }

            }
        });

        // Redraws text and icon for the new focus state, using isPlay to choose between pause and
        // start artwork.
        wrap_play.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextColor("#FFFFFF", "#585858", hasFocus, tv_play);

                if (isPlay) {
                    changeIconFocus(getResources().getDrawable(R.mipmap.pause), getResources().getDrawable(R.mipmap.pause_focus), hasFocus, iv_play);
                } else {
                    changeIconFocus(getResources().getDrawable(R.mipmap.start), getResources().getDrawable(R.mipmap.start_focus), hasFocus, iv_play);
                }
            }
        });


        // Requires a login token. Sends operation 1 for the current id, copies the returned like
        // count and state into mVideoEntity, and leaves the redraw to the Handler.
        wrap_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(App.getInstance().getConfig().getToken())) {
                    T.showShort(PlayVideoActivity.this, "请先登录再操作");
                    return;
                }

                if (mVideoEntity == null) return;

                mRxManager.add(new RxSubscriber<OperateResult>(Api.operateContent(mVideoEntity.getId(),
                        1)) {
                    @Override
                    protected void _onNext(OperateResult entity) {
                        if (mVideoEntity == null) return;
                        mVideoEntity.setLikeNum(entity.getLikeNum());
                        mVideoEntity.setHasLike(entity.isHasLike());

                        mHandler.sendEmptyMessage(MSG_WHAT_OPERATE_LIKE);
                    }
                });
            }
        });


        // A liked entry keeps has_like whatever the focus; otherwise the icon follows focus.
        wrap_good.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextColor("#FFFFFF", "#585858", hasFocus, tv_good);
                if (mVideoEntity.isHasLike()) {
                    iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.has_like));
                } else {
                    if (hasFocus)
                        iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.like_focus));
                    else
                        iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.like));
                }

            }
        });


        // Same flow as the like control, using operation 2 and the collect fields of the result.
        wrap_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(App.getInstance().getConfig().getToken())) {
                    T.showShort(PlayVideoActivity.this, "请先登录再操作");
                    return;
                }

                if (mVideoEntity == null) return;

                mRxManager.add(new RxSubscriber<OperateResult>(Api.operateContent(mVideoEntity.getId(),
                        2)) {
                    @Override
                    protected void _onNext(OperateResult entity) {
                        if (mVideoEntity == null) return;
                        mVideoEntity.setCollectNum(entity.getCollectNum());
                        mVideoEntity.setHasCollect(entity.isHasCollect());

                        mHandler.sendEmptyMessage(MSG_WHAT_OPERATE_COLLECT);
                    }
                });
            }
        });


        // A collected entry keeps has_collect whatever the focus; otherwise the icon follows
        // focus.
        wrap_collect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextColor("#FFFFFF", "#585858", hasFocus, tv_collect);
                if (mVideoEntity.isHasCollect()) {
                    iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.has_collect));
                } else {
                    if (hasFocus)
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect_focus));
                    else
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect));
                }

            }
        });

        // Pauses playback and runs onBackPressed, which clears pending messages and calls back();
        // since this control is visible only when mbFromMain is true, back() opens
        // MainActivityBet. After that, the author screen is started with the current entry.
        wrap_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mVideoEntity == null) return;

                gsyVideoPlayer.onVideoPause();
                isPlay = false;
                onBackPressed();

                Intent intent = new Intent(PlayVideoActivity.this, AccountActivityBet.class);
                intent.putExtra("bean", mVideoEntity);
                startActivity(intent);
            }
        });

        wrap_home.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextColor("#FFFFFF", "#585858", hasFocus, tv_home);
                changeIconFocus(getResources().getDrawable(R.mipmap.account), getResources().getDrawable(R.mipmap.account_focus), hasFocus, iv_home);
            }
        });


        // Switches the plus icon between add_f and add_n; when the author is followed, the icon is
        // already hidden.
        mBtnGZ.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextColor("#FFFFFF", "#585858", hasFocus, tv_gz);
                if (hasFocus) {
                    iv_gz.setImageDrawable(getResources().getDrawable(R.mipmap.add_f));
                } else {
                    iv_gz.setImageDrawable(getResources().getDrawable(R.mipmap.add_n));
                }
            }
        });


        // Requires a login token. The button stays unclickable until one of the callbacks below
        // calls setBtnClick, which enables it again.
        mBtnGZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(App.getInstance().getConfig().getToken())) {
                    T.showShort(PlayVideoActivity.this, "请先登录再操作");
                    return;
                }
                //防止重复点击
                mBtnGZ.setClickable(false);

                // The current follow state picks the request. Success moves to the other state,
                // while a request error or JSON error passes the unchanged state to setBtnClick so
                // the label is redrawn as before.
                if (mVideoEntity.isFollowAuthor()) {
                    mRxManager.add(new RxSubscriber<String>(Api.cancelFollow(mVideoEntity.getOperate_user_id())) {
                        @Override
                        protected void _onNext(String s) {
                            ToastUtil.toast(mContext, "取消关注成功");
                            setBtnClick(0);
                        }

                        @Override
                        protected void _onError(String code) {
                            super._onError(code);
                            ToastUtil.toast(mContext, "取消关注失败");
                            setBtnClick(1);
                        }

                        @Override
                        protected void _jsonError(String json) {
                            super._jsonError(json);
                            ToastUtil.toast(mContext, "取消关注失败");
                            setBtnClick(1);
                        }
                    });
                } else {
                    mRxManager.add(new RxSubscriber<String>(Api.addFollow(mVideoEntity.getOperate_user_id())) {
                        @Override
                        protected void _onNext(String s) {
                            ToastUtil.toast(mContext, "关注成功");
                            setBtnClick(1);
                        }

                        @Override
                        protected void _onError(String code) {
                            super._onError(code);
                            ToastUtil.toast(mContext, "关注失败");
                            setBtnClick(0);
                        }

                        @Override
                        protected void _jsonError(String json) {
                            super._jsonError(json);
                            ToastUtil.toast(mContext, "关注失败");
                            setBtnClick(0);
                        }

                    });



                }
            }
        });

        // Starts the first overlay countdown.
        startTimer();

    }

    @Override
    protected void initData() {

    }

    /**
     * Moves to the next entry, wrapping around: with 4 entries, position 3 becomes 4 and then 0.
     * It then rebinds the overlay, plays the entry and may send the view report.
     */
    private void playNext() {
        if (mVideoList != null) {
            mPlayVideoPosition++;
            if (mPlayVideoPosition >= mVideoList.size()) {
                mPlayVideoPosition = 0;
            }

            mVideoEntity = mVideoList.get(mPlayVideoPosition);
            if (mVideoEntity.isHasLike())
                iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.has_like));
            else
                iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.like));

            tv_good.setText(mVideoEntity.getLikeNum() + "");
            if (mVideoEntity.isHasCollect())
                iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.has_collect));
            else
                iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect));
            tv_collect.setText(mVideoEntity.getCollectNum() + "");

            // Cleared first so an entry without a title does not keep the previous title.
            tv_title.setText("");
            if (!TextUtils.isEmpty(mVideoEntity.getTitle()))
                tv_title.setText(mVideoEntity.getTitle());

            if (!TextUtils.isEmpty(mVideoEntity.getAuthorPic())) {
                ImageManager.getInstance().loadCircleImage(mContext, Constant.getBaseUrl() + mVideoEntity.getAuthorPic(), authorPic);
            } else {
                authorPic.setImageResource(R.mipmap.head_default);
            }

            if (mVideoEntity.isFollowAuthor()) {
                iv_gz.setVisibility(View.GONE);
                tv_gz.setText("已关注");
            } else {
                iv_gz.setVisibility(View.VISIBLE);
                tv_gz.setText("关注");
            }

            authorName.setText(mVideoEntity.getAuthorName());

            // An entry without a video path is played with an empty URL.
            playVideo(mVideoEntity.getVideoPath() == null ? "" : mVideoEntity.getVideoPath().getOrigUrl());
            // Operation code 3 is sent only when a login token exists, once for each id that
            // differs from lastUpID, which then records that id.
            if (!TextUtils.isEmpty(App.getInstance().getConfig().getToken())) {
                if (!lastUpID.equals(mVideoEntity.getId())) {
                    mRxManager.add(new RxSubscriber<OperateResult>(Api.operateContent(mVideoEntity.getId(),
                            3)) {
                        @Override
                        protected void _onNext(OperateResult entity) {
                            Log.d("json", "点击上报成功");
                        }
                    });
                    lastUpID = mVideoEntity.getId();
                }
            }
        }
    }

    /**
     * Moves to the previous entry, wrapping around: with 4 entries, position 0 becomes -1 and then
     * 3. The rest mirrors playNext.
     */
    private void playLast() {
        if (mVideoList != null) {
            mPlayVideoPosition--;
            if (mPlayVideoPosition < 0) {
                mPlayVideoPosition = mVideoList.size() - 1;
            }

            mVideoEntity = mVideoList.get(mPlayVideoPosition);
            if (mVideoEntity.isHasLike())
                iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.has_like));
            else
                iv_good.setImageDrawable(getResources().getDrawable(R.mipmap.like));

            tv_good.setText(mVideoEntity.getLikeNum() + "");
            if (mVideoEntity.isHasCollect())
                iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.has_collect));
            else
                iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect));
            tv_collect.setText(mVideoEntity.getCollectNum() + "");

            tv_title.setText("");
            if (!TextUtils.isEmpty(mVideoEntity.getTitle()))
                tv_title.setText(mVideoEntity.getTitle());

            if (!TextUtils.isEmpty(mVideoEntity.getAuthorPic())) {
                ImageManager.getInstance().loadCircleImage(mContext, Constant.getBaseUrl() + mVideoEntity.getAuthorPic(), authorPic);
            } else {
                authorPic.setImageResource(R.mipmap.head_default);
            }

            if (mVideoEntity.isFollowAuthor()) {
                iv_gz.setVisibility(View.GONE);
                tv_gz.setText("已关注");
            } else {
                iv_gz.setVisibility(View.VISIBLE);
                tv_gz.setText("关注");
            }

            authorName.setText(mVideoEntity.getAuthorName());

            playVideo(mVideoEntity.getVideoPath() == null ? "" : mVideoEntity.getVideoPath().getOrigUrl());

            // Same reporting rule as playNext: it needs a token and an id different from lastUpID.
            if (!TextUtils.isEmpty(App.getInstance().getConfig().getToken())) {
                if (!(lastUpID.equals(mVideoEntity.getId()))) {
                    mRxManager.add(new RxSubscriber<OperateResult>(Api.operateContent(mVideoEntity.getId(),
                            3)) {
                        @Override
                        protected void _onNext(OperateResult entity) {
                            Log.d("json", "点击上报成功");
                        }
                    });
                    lastUpID = mVideoEntity.getId();
                }
            }
        }
    }


    /**
     * Reuses a pending countdown; calling start again moves its end to 10 s from now, so each key
     * event extends the time the overlay stays visible.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new CountDownTimer(INTERVAL, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    mHandler.sendEmptyMessage(MSG_WHAT_HID);

                    mTimer.cancel();
                    mTimer = null;
                }
            };
        }

        mTimer.start();
    }


    /**
     * Fades to full opacity over 1000 ms, making the view visible as the fade begins so the fade
     * can be seen.
     */
    private void showView(final View v) {
        v.animate().alpha(1.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                v.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Fades out over 1000 ms and sets GONE only at the end. setListener replaces the listener on
     * the view's shared animator, so a showView started mid-fade drops this end action and the
     * view stays visible.
     */
    private void hidView(final View v) {
        v.animate().alpha(0.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picks the focused or normal drawable for the icon.
     */
    private void changeIconFocus(Drawable normal, Drawable focus, boolean is_focus, ImageView imageView) {
        if (is_focus) {
            imageView.setImageDrawable(focus);
        } else {
            imageView.setImageDrawable(normal);
        }
    }

    /**
     * Parses the given color strings; callers pass white as normal and grey as focus.
     */
    private void changeTextColor(String normal, String focus, boolean is_focus, TextView textView) {
        if (is_focus) {
            textView.setTextColor(Color.parseColor(focus));
        } else {
            textView.setTextColor(Color.parseColor(normal));
        }
    }


    /**
     * Uses default scaling, keeps the orientation helper disabled until a video is prepared, and
     * installs the player callbacks.
     */
    public void initVideoSetting() {

        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, gsyVideoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setRotateWithSystem(false);
        orientationUtils.setEnable(false);

        //设置旋转
        gsyVideoPlayer.setRotateViewAuto(true);
        gsyVideoPlayer.setLockLand(true);
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);

                //开始播放了才能旋转和全屏

                if (orientationUtils != null) {
                    // Rotation and full screen are enabled only after playback has been prepared.
                    orientationUtils.setEnable(true);
                }
                isLoadingSucceed = true;
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);

                //显示全屏对象的返回按键
                gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);

                //设置全屏的标题
                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);

                //隐藏调全屏对象的返回按键
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Posted to the Handler so playNext runs from the message loop rather than inside
                // the player callback.
                mHandler.sendEmptyMessage(MSG_VIDEO_COMPLETE);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Toast.makeText(getApplicationContext(), "播放失败！", Toast.LENGTH_SHORT).show();
                // Only when no video has prepared yet: if a play listener is registered in
                // VideoHelper, the player is released and the listener is told about the error.
                if (!isLoadingSucceed) {
                    if (VideoHelper.getVideoPlayListener() != null && gsyVideoPlayer != null) {
                        gsyVideoPlayer.release();
                        VideoHelper.getVideoPlayListener().onVideoPlayError(gsyVideoPlayer);
                    }
                }
            }
        });
    }

    /**
     * Uses the current entry's original URL, or an empty URL when it is missing, with a fresh
     * ImageView as the thumbnail.
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        String url = "";
        if (mVideoEntity != null && mVideoEntity.getVideoPath() != null && !TextUtils.isEmpty(mVideoEntity.getVideoPath().getOrigUrl())) {
            url = mVideoEntity.getVideoPath().getOrigUrl();
        }

        ImageView imageView = new ImageView(this);

        //构建Cache与全屏配置文件
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setRotateWithSystem(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true);
    }

    /**
     * 播放指定地址的视频
     *
     * @param playUrl
     */
    public void playVideo(String playUrl) {
        // Does nothing without a player. The pause icon's focus state follows whether the play
        // control currently has focus.
        if (gsyVideoPlayer != null) {
            // A new video plays, so the play button offers pause again.
            isPlay = true;
            tv_play.setText("暂停");
            changeIconFocus(getResources().getDrawable(R.mipmap.pause), getResources().getDrawable(R.mipmap.pause_focus), wrap_play.hasFocus(), iv_play);
            // Sets the URL without caching and with an empty title, then starts playback.
            gsyVideoPlayer.setUp(playUrl, false, "");
            gsyVideoPlayer.startPlayLogic();
        }
    }

    /**
     * From main, it starts MainActivityBet without finishing this screen; otherwise it opens the
     * author screen with the current entry and finishes.
     */
    public void back() {
        if (mbFromMain) {
            startActivity(new Intent(this, MainActivityBet.class));
        } else {
            Intent intent = new Intent(this, AccountActivityBet.class);
            intent.putExtra("bean", mVideoEntity);
            startActivity(intent);

            finish();
        }
    }

    /**
     * Forwards the lifecycle to GSYVideoManager so playback resumes with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        //GSY
        GSYVideoManager.onResume();
    }

    /**
     * Forwards the pause so playback stops while the activity is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        //GSY
        GSYVideoManager.onPause();
    }


    /**
     * Every key event, both press and release, shows the overlay and extends the countdown before
     * normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        showView(wrap_status_view);
        startTimer();
        return super.dispatchKeyEvent(event);
    }

    /**
     * D-pad up plays the previous entry and down plays the next; the event still goes on to super
     * afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            playLast();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            playNext();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pending messages are removed so no queued playNext, hide or refresh runs after leaving.
     * super is not called, so back() alone decides what happens next.
     */
    @Override
    public void onBackPressed() {
        mHandler.removeCallbacksAndMessages(null);
        back();
    }


    @Override
    public void onDestroy() {

        // Pending messages, the hide countdown, open requests, the shared play listener, the
        // orientation listener and the player are all released before super.onDestroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mRxManager.clear();
        VideoHelper.setVideoPlayListener(null);
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.release();
        }
        super.onDestroy();
    }


    /**
     * Type 0 means not followed and any other value means followed. The button is enabled again,
     * and the state is written into both the current entity and the list item at the current
     * position, so moving back to this entry shows the same state.
     */
    private void setBtnClick(int type) {
        mBtnGZ.setClickable(true);
        if (type == 0) {
            /** 改成取消关注 */
            iv_gz.setVisibility(View.VISIBLE);
            tv_gz.setText("关注");
            mVideoEntity.setFollowAuthor(false);
            mVideoList.get(mPlayVideoPosition).setFollowAuthor(false);
        } else {
            iv_gz.setVisibility(View.GONE);
            tv_gz.setText("已关注");
            mVideoEntity.setFollowAuthor(true);
            mVideoList.get(mPlayVideoPosition).setFollowAuthor(true);
        }
    }
}
