/*
 * Runs a TV home screen with six D-pad tabs, a video list, a player, a clock and a QR-code login
 * panel. Tab changes, presenter results and the clock tick all go through mHandler. A
 * MSG_CHANGE_CONTENT message sets topPosition and asks the presenter for that tab's content. The
 * presenter answers through the matching reqContentNResult, which posts MSG_UPDATA_VIEW_N. That
 * update is applied only if topPosition still names its tab, so results for a tab the user has
 * already left are dropped. Tabs other than the first need a login; without one the login panel
 * takes the content's place.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.Constant;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.adapter.MyVideoAdapter;
import com.yl.fuxiantvolno.base.activity.BaseActivity;
import com.yl.fuxiantvolno.bean.LoginCodeRes;
import com.yl.fuxiantvolno.bean.TokenError;
import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.mvp.contract.MainBetContract;
import com.yl.fuxiantvolno.mvp.presenter.MainBetPresenter;
import com.yl.fuxiantvolno.rx.RxBus;
import com.yl.fuxiantvolno.utils.ContextUtil;
import com.yl.fuxiantvolno.utils.DateUtil;
import com.yl.fuxiantvolno.utils.ImageManager;
import com.yl.fuxiantvolno.utils.ToastUtil;
import com.yl.fuxiantvolno.widget.AutoRadioGroup;
import com.yl.fuxiantvolno.widget.EmptyControlVideo;
import com.yl.fuxiantvolno.widget.LogoutDialog;
import com.yl.fuxiantvolno.widget.MarqueeTextView;
import com.yl.fuxiantvolno.widget.VideoListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MainActivityBet extends BaseActivity<MainBetContract.Presenter> implements MainBetContract.View, MyVideoAdapter.IPlayVideo{

    public static final String TAG = MainActivityBet.class.getName();

    /**
     * Message codes for mHandler. MSG_CHANGE_CONTENT carries the tab index in arg1 and a Boolean
     * needNext in obj; each MSG_UPDATA_VIEW_N carries needNext in obj and belongs to tab N-1.
     */
    private static final int MSG_CHANGE_CONTENT = 100;
    private static final int MSG_UPDATA_VIEW_1 = 101;
    private static final int MSG_UPDATA_VIEW_2 = 102;
    private static final int MSG_UPDATA_VIEW_3 = 103;
    private static final int MSG_UPDATA_VIEW_4 = 104;
    private static final int MSG_UPDATA_VIEW_5 = 105;
    private static final int MSG_UPDATA_VIEW_6 = 106;

    AutoRelativeLayout mRootView;
    AutoLinearLayout mUserInfoLay;
    ImageView mIvUserIcon;
    MarqueeTextView mTvName;
    ImageView mVideoBg;
    MarqueeTextView mVideoTitle;
    TextView mZan;
    TextView mCollect;
    TextView seeNum;
    MarqueeTextView mTvMarquee;
    AutoRadioGroup mRadioGroup;
    RadioButton mRadioBtn0;
    AutoLinearLayout mLoginView;
    ImageView mIvLoginCode;
    TextView mTvLoginText;
    AutoLinearLayout mNotifyView;
    MarqueeTextView mTvNotify;
    AutoRelativeLayout mWrapCpntent;
    EmptyControlVideo mVideoView;
    AutoFrameLayout mVideoWrapView;
    ImageView mIvNoData;
    VideoListView mVideoListView;
    ProgressBar mProgressBar;
    TextView tvTimes;
    ImageView authorPic;
    MarqueeTextView authorName;
    AutoLinearLayout see_count;
    AutoLinearLayout zan_count;
    AutoLinearLayout collect_count;
    ImageView no_living;

    private LogoutDialog mDialogLogout;

    /**
     * True while the QR login panel is shown; checked before showing it again so the QR code is
     * not requested twice.
     */
    private boolean mbShowLogin = false;
    /**
     * Index of the tab the D-pad sits on, 0 to 5, or -1 after moving left off the first tab onto
     * the user area. The handler clamps -1 to 0 whenever it is sent as a tab.
     */
    private int mCurrentPosition = 0;

    /**
     * mAdapter1 feeds mVideoListView and the player; mAdapter2 holds the list of the tab after the
     * current one.
     */
    private MyVideoAdapter mAdapter1, mAdapter2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_1;
    }

    @Override
    protected void initMVP() {
        mPresenter = new MainBetPresenter(this);
    }

    @Override
    protected void initView() {
        // Binds every view before anything else reads them. checkLogin and the listeners below
        // dereference these fields, so this block must stay first.
        ContextUtil.setContext(mContext);
        mRootView = findViewById(R.id.root_view);
        mUserInfoLay = findViewById(R.id.btn_person);
        mIvUserIcon = findViewById(R.id.iv_user_icon);
        mTvName = findViewById(R.id.tv_name);
        mVideoBg = findViewById(R.id.video_bg);
        mVideoTitle = findViewById(R.id.video_title);
        mZan = findViewById(R.id.txt_zan);
        mCollect = findViewById(R.id.txt_collect);
        seeNum = findViewById(R.id.seeNum);
        mTvMarquee = findViewById(R.id.tv_marquee);
        mRadioGroup = findViewById(R.id.radio_group);
        mRadioBtn0 = findViewById(R.id.radio_0);
        mLoginView = findViewById(R.id.login_code_view);
        mIvLoginCode = findViewById(R.id.iv_login_code);
        mTvLoginText = findViewById(R.id.tv_login_text);
        mNotifyView = findViewById(R.id.notify_view);
        mTvNotify = findViewById(R.id.tv_notify);
        mWrapCpntent = findViewById(R.id.wrap_content);
        mVideoView = findViewById(R.id.video_view);
        mVideoWrapView = findViewById(R.id.video_wrap);
        mIvNoData = findViewById(R.id.iv_no_data);
        mVideoListView = findViewById(R.id.vl_view);
        mProgressBar = findViewById(R.id.progress);
        tvTimes = findViewById(R.id.txt_time);
        authorPic = findViewById(R.id.authorPic);
        authorName = findViewById(R.id.authorName);
        see_count = findViewById(R.id.see_count);
        zan_count = findViewById(R.id.zan_count);
        collect_count = findViewById(R.id.collect_count);
        no_living = findViewById(R.id.no_living);
        mPresenter.checkLogin();
        // Starts with the user area focusable and the tab buttons able to take focus; the key
        // handlers switch this off once the D-pad moves inside the tab row.
        titleEnable(true);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        intiVideoView();
        //渲染体验
        Shader shader = new LinearGradient(0, 0, 0, 20, Color.parseColor("#FFFFFF"), Color.parseColor("#FFE82A"), Shader.TileMode.CLAMP);
        mTvLoginText.getPaint().setShader(shader);
        // The list stays hidden and the no-data image stays shown until updateContentView receives
        // a non-empty list.
        mVideoListView.setVisibility(View.GONE);
        mVideoListView.setFocusFirst(true);
        // Pressing right on the first list item moves focus to the player frame.
        mVideoListView.getItemWrapList().get(0).setNextFocusRightId(R.id.video_wrap);
        mIvNoData.setVisibility(View.VISIBLE);

        mUserInfoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no token, the first press opens the login panel and requests a QR code;
                // mbShowLogin stops a second press from requesting another. With a token, the
                // press opens the logout dialog instead.
                if (TextUtils.isEmpty(App.getInstance().getConfig().getToken()) && !mbShowLogin) {
                    setLoginViewEnable(true);
                    mPresenter.createTvQrCode();
                }
                if (!TextUtils.isEmpty(App.getInstance().getConfig().getToken())) {
                    // The dialog is created once and reused. Its confirm button asks the presenter
                    // for the login status with the current token and "1", closes the dialog and
                    // shows a progress dialog that changeUserResult later dismisses.
                    if (mDialogLogout == null) {
                        mDialogLogout = new LogoutDialog(MainActivityBet.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPresenter.getLoginStatus(App.getInstance().getConfig().getToken(), "1");
                                mDialogLogout.dismissDialog();
                                showDialog("正在切换用户");
                            }
                        });
                    }
                    mDialogLogout.showDialog();
                }
            }
        });

        mUserInfoLay.setNextFocusRightId(R.id.radio_group);
        mUserInfoLay.setNextFocusLeftId(R.id.btn_person);

        mUserInfoLay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Marks the last selected tab in yellow on a transparent background, so the user
                // can still see which tab is active while focus is on the user area.
                if (hasFocus) {
                    RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(mCurrentPosition);
                    radioButton.setTextColor(getResources().getColor(R.color.yellow));
                    radioButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });

        mRadioGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus reloads the current tab with needNext true. The player frame is
                // made unfocusable meanwhile so D-pad moves stay in the tab row. A -1 left over
                // from the user area becomes tab 0.
                if (hasFocus) {
                    mVideoWrapView.setFocusable(false);
                    if (mCurrentPosition == -1) {
                        mCurrentPosition = 0;
                    }
                    if (mHandler != null) {
                        Message mes = new Message();
                        mes.what = MSG_CHANGE_CONTENT;
                        mes.arg1 = mCurrentPosition;
                        mes.obj = true;
                        mHandler.sendMessage(mes);
                    }
                } else {
                    mVideoWrapView.setFocusable(true);
                }
            }
        });

        mRadioGroup.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every branch calls titleEnable(false), which blocks focus to the radio buttons,
                // so the group itself keeps focus and this listener sees every D-pad key.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    titleEnable(false);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Only ACTION_DOWN is handled, so one key press moves one step and the
                    // matching key-up does nothing.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        titleEnable(false);
                        mVideoListView.getItemWrapList().get(0).requestFocus();
                        mVideoWrapView.setFocusable(true);
                        RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(mCurrentPosition);
                        radioButton.setTextColor(getResources().getColor(R.color.yellow));
                        radioButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        titleEnable(false);
                        // At tab 0, left leaves the row for the user area and records -1.
                        // Otherwise it steps back one tab, for example 3 to 2, and loads it with
                        // needNext false.
                        if (mCurrentPosition <= 0) {
                            titleEnable(true);
                            setFocus(mUserInfoLay);
                            mCurrentPosition = -1;
                        } else {
                            mCurrentPosition--;
                            Message mes = new Message();
                            mes.what = MSG_CHANGE_CONTENT;
                            mes.arg1 = mCurrentPosition;
                            mes.obj = false;
                            mHandler.sendMessage(mes);
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        titleEnable(false);
                        // Right from the last tab, 5, wraps to tab 0 and loads it with needNext
                        // true. Any other tab steps forward, for example 2 to 3, with needNext
                        // false.
                        if (mCurrentPosition == 5) {
                            mCurrentPosition = 0;
                            Message mes = new Message();
                            mes.what = MSG_CHANGE_CONTENT;
                            mes.arg1 = mCurrentPosition;
                            mes.obj = true;
                            mHandler.sendMessage(mes);
                        } else {
                            mCurrentPosition++;
                            Message mes = new Message();
                            mes.what = MSG_CHANGE_CONTENT;
                            mes.arg1 = mCurrentPosition;
                            mes.obj = false;
                            mHandler.sendMessage(mes);
                        }
                    }
                }
                // Returns false in all cases, so the framework still does its default handling of
                // the key after these updates.
                return false;
            }
        });

        mVideoWrapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the player frame switches the first adapter's video to full screen, once
                // a list has arrived.
                if (mAdapter1 != null)
                    mAdapter1.gotoFullScreen();
            }
        });

        mVideoWrapView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The shade image marks the player as focused and is removed again when focus
                    // leaves.
                    mVideoBg.setBackgroundResource(R.mipmap.video_shade);
                } else {
                    mVideoBg.setBackgroundResource(R.color.transparent);
                }
            }
        });

        // Focus starts on the tab row, which fires the focus listener above and so loads tab 0.
        mRadioGroup.requestFocus();
    }

    @Override
    protected void initData() {
        // Loads the first tab with needNext false, so updateContentView plays the list's first
        // video. Each TokenError posted on RxBus requests a new QR code, and showLoginCode then
        // opens the login panel.
        mPresenter.getContent1(false);
        RxBus.getInstance().register(TokenError.class).subscribe(new Consumer<TokenError>() {
            @Override
            public void accept(TokenError tokenError) throws Exception {
                mPresenter.createTvQrCode();
            }
        });
    }

    /**
     * Switches between the login panel and the normal content. Enabling pauses the player, clears
     * the name line and hides the notice and content. Disabling resumes the player, shows the
     * notice and content, and fills the name line from the stored user.
     */
    public void setLoginViewEnable(boolean enable) {
        mbShowLogin = enable;
        if (!enable) {
            mVideoView.onVideoResume();
            User user = App.getInstance().getConfig().getUser();
            // Both the config token and the user's own token must be non-empty to count as logged
            // in. A user with no name then shows a generic logged-in label; otherwise the "not
            // logged in" label appears and the school marquee is hidden.
            if (!TextUtils.isEmpty(App.getInstance().getConfig().getToken()) && !TextUtils.isEmpty(user.getToken())) {
                Log.i(TAG, "setLoginViewEnable = " + enable);
                if (user != null && !TextUtils.isEmpty(user.getName())) {
                    mTvName.setText(user.getName());
                    mTvMarquee.setText(user.getSchool_name());
                    mTvMarquee.setVisibility(View.VISIBLE);
                } else {
                    mTvName.setText("已登录");
                }
            } else {
                mTvName.setText("未登录");
                mTvMarquee.setText("");
                mTvMarquee.setVisibility(View.GONE);

            }
            mNotifyView.setVisibility(View.VISIBLE);
            mLoginView.setVisibility(View.GONE);
            mWrapCpntent.setVisibility(View.VISIBLE);
        } else {
            mVideoView.onVideoPause();
            mTvName.setText("未登录");
            mTvMarquee.setText("");
            mTvMarquee.setVisibility(View.GONE);
            mNotifyView.setVisibility(View.GONE);
            mLoginView.setVisibility(View.VISIBLE);
            mWrapCpntent.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFocus(View view) {
        // Makes the view focusable both by key and by touch before requesting focus in both modes,
        // so a view that was unfocusable, such as mUserInfoLay after titleEnable(false), can still
        // take focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * The show type set here replaces the one initView set just before calling this method. The
     * callback drives the list forward when a video finishes and toggles the loading spinner
     * between the prepare-start and prepared events.
     */
    private void intiVideoView() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // When a video finishes, the first adapter chooses the next one; before any list
                // has arrived nothing happens.
                if (mAdapter1 != null) {
                    mAdapter1.nextOne();
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                ToastUtil.toast(MainActivityBet.this, "播放失败！");
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                super.onQuitSmallWidget(url, objects);
            }
        });
    }

    @Override
    public void showLoginCode(LoginCodeRes res) {
        // Shows the login panel, then loads the QR image from the base URL joined with the path
        // from the response.
        setLoginViewEnable(true);
        ImageManager.getInstance().loadImage(this, Constant.getBaseUrl() + res.getPath(), mIvLoginCode);
    }

    @Override
    public void updateNotice(String notice) {
        mTvNotify.setText(notice);
    }

    @Override
    public void loginSuccess() {
        setLoginViewEnable(false);
        User user = App.getInstance().getConfig().getUser();
        if (user != null && !TextUtils.isEmpty(user.getPic_url())) {
            ImageManager.getInstance().loadCircleImage(this, Constant.getBaseUrl() + user.getPic_url(), mIvUserIcon);
        }
        Message mes = new Message();
        mes.what = MSG_CHANGE_CONTENT;
        mes.arg1 = mCurrentPosition;
        mes.obj = false;
        mHandler.sendMessage(mes);
    }

    @Override
    public void loginFailure() {
        // Calls exit on the stored config before leaving the login panel, then reloads the current
        // tab. For tabs 1 to 5 the reload finds no login and opens the panel again.
        App.getInstance().getConfig().exit();
        setLoginViewEnable(false);
        Message mes = new Message();
        mes.what = MSG_CHANGE_CONTENT;
        mes.arg1 = mCurrentPosition;
        mes.obj = false;
        mHandler.sendMessage(mes);
    }

    @Override
    public void changeUserResult(boolean suc) {
        // Resets the header to the logged-out state: generic label, no school marquee, default
        // avatar, and the progress dialog from the logout flow dismissed.
        App.getInstance().getConfig().exit();
        mTvName.setText("未登录");
        mTvMarquee.setText("");
        mTvMarquee.setVisibility(View.GONE);
        mIvUserIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.head_default));
        dismissDialog();
    }

    @Override
    public void reqContent1Result(boolean suc, boolean next) {
        // A failed request only shows the no-live image. The update message is still posted, so
        // the view is refreshed from whatever list the presenter holds.
        if (!suc) {
            no_living.setVisibility(View.VISIBLE);
        }
        // Posting rather than updating directly runs the refresh on the handler's thread, where it
        // is checked against topPosition.
        Message msg = new Message();
        msg.what = MSG_UPDATA_VIEW_1;
        msg.obj = next;
        mHandler.sendMessage(msg);
    }

    @Override
    public void reqContent2Result(boolean suc, boolean next) {
        if (!suc) {
            no_living.setVisibility(View.VISIBLE);
        }
        Message msg = new Message();
        msg.what = MSG_UPDATA_VIEW_2;
        msg.obj = next;
        mHandler.sendMessage(msg);
    }

    @Override
    public void reqContent3Result(boolean suc, boolean next) {
        if (!suc) {
            no_living.setVisibility(View.VISIBLE);
        }
        Message msg = new Message();
        msg.what = MSG_UPDATA_VIEW_3;
        msg.obj = next;
        mHandler.sendMessage(msg);
    }

    @Override
    public void reqContent4Result(boolean suc, boolean next) {
        if (!suc) {
            no_living.setVisibility(View.VISIBLE);
        }
        Message msg = new Message();
        msg.what = MSG_UPDATA_VIEW_4;
        msg.obj = next;
        mHandler.sendMessage(msg);
    }

    @Override
    public void reqContent5Result(boolean suc, boolean next) {
        if (!suc) {
            no_living.setVisibility(View.VISIBLE);
        }
        Message msg = new Message();
        msg.what = MSG_UPDATA_VIEW_5;
        msg.obj = next;
        mHandler.sendMessage(msg);
    }

    @Override
    public void reqContent6Result(boolean suc, boolean next) {
        if (!suc) {
            no_living.setVisibility(View.VISIBLE);
        }
        Message msg = new Message();
        msg.what = MSG_UPDATA_VIEW_6;
        msg.obj = next;
        mHandler.sendMessage(msg);
    }

    /**
     * Shows content1 in the list and player, and loads content2, the next tab's list, into
     * mAdapter2. The adapter is created once and later only given new data.
     */
    private void updateContentView(List<VideoListEntity> content1, List<VideoListEntity> content2, boolean needNext) {
        // An empty list still goes to the adapter so old items disappear. Playback is paused and
        // the no-data and no-live images replace the list.
        if (content1.size() == 0){
            if (mAdapter1 == null) {
                mAdapter1 = new MyVideoAdapter(this, content1, this, true, true);
                mVideoListView.setAdapter(mAdapter1);
            } else {
                mAdapter1.setData(content1);
            }
            mVideoView.onVideoPause();
            no_living.setVisibility(View.VISIBLE);
            mVideoListView.setVisibility(View.GONE);
            mIvNoData.setVisibility(View.VISIBLE);
        }else {
            mVideoListView.setVisibility(View.VISIBLE);
            mIvNoData.setVisibility(View.GONE);
            if (mAdapter1 == null) {
                mAdapter1 = new MyVideoAdapter(this, content1, this, true, true);
                mVideoListView.setAdapter(mAdapter1);
            } else {
                mAdapter1.setData(content1);
            }
            // needNext true advances the adapter, except on tab 1. needNext false starts the first
            // entry, so a list of three plays item 0.
            if (needNext) {
                if (topPosition != 1){
                    mAdapter1.nextOne();
                }
            } else {
                playVideo(content1.get(0));
            }
        }
        // An empty next-tab list leaves mAdapter2 as it was.
        if (content2.size() != 0) {
            if (mAdapter2 == null) {
                mAdapter2 = new MyVideoAdapter(this, content2, this, true, false);
            } else {
                mAdapter2.setData(content2);
            }
        }

    }
    private VideoListEntity mCurrentVideo;
    @Override
    public void playVideo(VideoListEntity video) {
        mCurrentVideo = video;
        mVideoView.onVideoReset();
        mVideoView.release();
        // A non-empty status marks a live entry. The view, like and collect counters are hidden,
        // and the player uses the HLS pull URL. Either of the two status strings checked below
        // shows the no-live image instead of playing.
        if (!TextUtils.isEmpty(video.getStatus())){
            see_count.setVisibility(View.GONE);
            zan_count.setVisibility(View.GONE);
            collect_count.setVisibility(View.GONE);
            mVideoTitle.setText(video.getTitle());
            authorName.setText(video.getUser_name());
            if (!TextUtils.isEmpty(video.getPic_url())){
                ImageManager.getInstance().loadCircleImage(mContext, Constant.getBaseUrl() + video.getPic_url(), authorPic);
            }else {
                authorPic.setImageResource(R.mipmap.head_default);
            }
            if ("空闲".equals(video.getStatus()) || "禁用".equals(video.getStatus())){
                no_living.setVisibility(View.VISIBLE);
            }else {
                no_living.setVisibility(View.GONE);
                mVideoView.setUp(video.getHlspullurl(), false, "");
                mVideoView.startPlayLogic();
            }
        }else if (video.getVideoPath() != null){
            mVideoTitle.setText(video.getTitle());
            if (!TextUtils.isEmpty(video.getAuthorPic())){
                ImageManager.getInstance().loadCircleImage(mContext, Constant.getBaseUrl() + video.getAuthorPic(), authorPic);
            }else {
                authorPic.setImageResource(R.mipmap.head_default);
            }
            authorName.setText(video.getAuthorName());

            mZan.setText(DateUtil.getCount(video.getLikeNum()));
            mCollect.setText(DateUtil.getCount(video.getCollectNum()));
            seeNum.setText(DateUtil.getCount(video.getBrowseNum()));
            see_count.setVisibility(View.VISIBLE);
            zan_count.setVisibility(View.VISIBLE);
            collect_count.setVisibility(View.VISIBLE);
            no_living.setVisibility(View.GONE);
            mVideoView.setUp(video.getVideoPath().getOrigUrl(), false, "");
            mVideoView.startPlayLogic();
            // The click is reported only when the id differs from the last reported one, so one
            // video replayed back to back counts once. lastUpID starts empty, so the first video
            // is always reported.
            if (!lastUpID.equals(video.getId())){
                mPresenter.updateClick(video);
                lastUpID = video.getId();
            }
        }
    }

    @Override
    public void gotoFullView() {
    }

    /**
     * Time of the last back press that showed the exit prompt; exit compares against it.
     */
    private long exitTime = 0;

    /**
     * true makes the user area focusable and lets the radio buttons take focus after the group.
     * false makes the user area unfocusable and blocks the buttons, so the group keeps focus and
     * its key listener handles the D-pad.
     */
    private void titleEnable(boolean enable) {
        mUserInfoLay.setFocusable(enable);
        if (enable) {
            mRadioGroup.setDescendantFocusability(RadioGroup.FOCUS_AFTER_DESCENDANTS);
        } else {
            mRadioGroup.setDescendantFocusability(RadioGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * Id of the last video reported through updateClick.
     */
    private String lastUpID = "";
    /**
     * Message code for the clock tick. startThread posts it, and each tick schedules the next one
     * a minute later.
     */
    private static final int GETTIME_KEY = 99;
    /**
     * The tab whose content was last requested. Update messages for any other tab are ignored.
     */
    private int topPosition;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressLint("ResourceType")
        public void handleMessage(Message msg) {
            // All tab switching, presenter results and the clock run through this one handler, so
            // they are processed one at a time in posting order.
            switch (msg.what) {
                case GETTIME_KEY:
                    getLocalTime();
                    // Reschedules itself every 60,000 ms; the loop ends only when onDestroy
                    // removes the handler's messages.
                    this.sendEmptyMessageDelayed(GETTIME_KEY, 1 * 60 * 1000);
                    break;
                case MSG_CHANGE_CONTENT:
                    // The login check needs both the config token and the stored user's token. A
                    // negative arg1, such as -1 from the user area, becomes tab 0.
                    mRadioGroup.requestFocus();
                    boolean isLogin;
                    if (TextUtils.isEmpty(App.getInstance().getConfig().getToken()) || TextUtils.isEmpty(App.getInstance().getConfig().getUser().getToken())) {
                        isLogin = false;
                    } else {
                        isLogin = true;
                    }
                    topPosition = msg.arg1;
                    boolean needNext = (boolean) msg.obj;
                    if (topPosition < 0) {
                        topPosition = 0;
                    }
                    // Every button gets the same colour state list and background, and only the
                    // target button stays enabled. The enabled state is therefore what makes the
                    // active tab look different in those state lists.
                    for (int index = 0; index < mRadioGroup.getChildCount(); index++) {
                        RadioButton btn1 = (RadioButton) mRadioGroup.getChildAt(index);
                        btn1.setTextColor(getResources().getColorStateList(R.drawable.main_menu_color_force));
                        btn1.setBackground(getResources().getDrawable(R.drawable.main_menu_force));
                        if (index == topPosition) {
                            btn1.setEnabled(true);
                        } else {
                            btn1.setEnabled(false);
                        }
                    }
                    // Tab 0 needs no login. If the login panel was open, it is closed and the
                    // presenter's timer is turned off before content 1 is requested.
                    if (topPosition == 0) {
                        if (mbShowLogin) {
                            setLoginViewEnable(false);
                            mPresenter.setTimerenable(false);
                        }
                        mPresenter.getContent1(needNext);
                    } else if (topPosition == 1) {
                        if (isLogin) {
                            mPresenter.getContent2(needNext);
                        } else {
                            if (!mbShowLogin) {
                                setLoginViewEnable(true);
                                mPresenter.createTvQrCode();
                            }
                        }
                    } else if (topPosition == 2) {
                        if (isLogin) {
                            mPresenter.getContent3(needNext);
                        } else {
                            if (!mbShowLogin) {
                                setLoginViewEnable(true);
                                mPresenter.createTvQrCode();
                            }
                        }
                    } else if (topPosition == 3) {
                        if (isLogin) {
                            mPresenter.getContent4(needNext);
                        } else {
                            if (!mbShowLogin) {
                                setLoginViewEnable(true);
                                mPresenter.createTvQrCode();
                            }
                        }
                    } else if (topPosition == 4) {
                        if (isLogin) {
                            mPresenter.getContent5(needNext);
                        } else {
                            if (!mbShowLogin) {
                                setLoginViewEnable(true);
                                mPresenter.createTvQrCode();
                            }
                        }
                    } else if (topPosition == 5) {
                        if (isLogin) {
                            mPresenter.getContent6(needNext);
                        } else {
                            if (!mbShowLogin) {
                                setLoginViewEnable(true);
                                mPresenter.createTvQrCode();
                            }
                        }
                    }
                    break;
                // Each update passes the tab's own list and the following tab's list to
                // updateContentView. Tab 5 wraps to list 1, so tab 2 uses lists 3 and 4.
                case MSG_UPDATA_VIEW_1:
                    if (topPosition == 0) {
                        updateContentView(mPresenter.getContentList1(), mPresenter.getContentList2(), (boolean) msg.obj);
                    }
                    break;
                case MSG_UPDATA_VIEW_2:
                    if (topPosition == 1) {
                        updateContentView(mPresenter.getContentList2(), mPresenter.getContentList3(), (boolean) msg.obj);
                    }
                    break;
                case MSG_UPDATA_VIEW_3:
                    if (topPosition == 2) {
                        updateContentView(mPresenter.getContentList3(), mPresenter.getContentList4(), (boolean) msg.obj);
                    }
                    break;
                case MSG_UPDATA_VIEW_4:
                    if (topPosition == 3) {
                        updateContentView(mPresenter.getContentList4(), mPresenter.getContentList5(), (boolean) msg.obj);
                    }
                    break;
                case MSG_UPDATA_VIEW_5:
                    if (topPosition == 4) {
                        updateContentView(mPresenter.getContentList5(), mPresenter.getContentList6(), (boolean) msg.obj);
                    }
                    break;
                case MSG_UPDATA_VIEW_6:
                    if (topPosition == 5) {
                        updateContentView(mPresenter.getContentList6(), mPresenter.getContentList1(), (boolean) msg.obj);
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes straight to exit(), which either shows a prompt or ends the process;
        // super.onKeyDown is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player along with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the clock and reloads the current tab with needNext true. startThread first
        // removes any pending tick, so repeated resumes keep a single clock loop.
        startThread();
        GSYVideoManager.onResume();
        if (mHandler != null) {
            Message mes = new Message();
            mes.what = MSG_CHANGE_CONTENT;
            mes.arg1 = mCurrentPosition;
            mes.obj = true;
            mHandler.sendMessage(mes);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message, including the next clock tick and any queued tab updates,
        // so none run after destruction. Then the logout dialog is closed and all players are
        // released.
        mHandler.removeCallbacksAndMessages(null);
        if (mDialogLogout != null) {
            mDialogLogout.dismissDialog();
        }
        GSYVideoManager.releaseAllVideos();
    }

    private DateFormat formatter;
    private String format;

    /**
     * Shows the current time as 24-hour HH:mm in the clock view; any exception is printed and the
     * old text stays.
     */
    private void getLocalTime() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            formatter = new SimpleDateFormat("HH:mm");
            format = formatter.format(calendar.getTime());
            tvTimes.setText(format);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startThread() {
        mHandler.removeMessages(GETTIME_KEY);
        mHandler.sendEmptyMessage(GETTIME_KEY);
    }

    public void exit() {
        // Two back presses within 2000 ms quit the app. The first, or any press after a longer
        // gap, shows a toast, records the time and returns focus to the tab row. The second calls
        // finish and then System.exit(0).
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
            mRadioGroup.requestFocus();
        } else {
            finish();
            System.exit(0);
        }
    }

}
