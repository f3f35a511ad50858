/*
 * Shows an author's page on a D-pad driven screen: the header and follow state come from the
 * VideoListEntity passed as the "bean" extra, and two tabs in the radio group select which of the
 * presenter's two video lists fills the list view. Tab changes go through mHandler as
 * MSG_CHANGE_CONTENT messages, which set topPosition, restyle the tabs and ask the presenter for
 * list 1 or 2. The presenter answers through reqContent1Result or reqContent2Result, and a result
 * is applied only if its tab is still topPosition. updateContentView builds or refreshes the
 * adapter and then either plays the first video or advances with nextOne, while playVideo resets
 * the embedded player, fills the info panel and starts the new stream.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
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
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.mvp.contract.AccountBetContract;
import com.yl.fuxiantvolno.mvp.presenter.AccountBetPresenter;
import com.yl.fuxiantvolno.utils.DateUtil;
import com.yl.fuxiantvolno.utils.ImageManager;
import com.yl.fuxiantvolno.utils.T;
import com.yl.fuxiantvolno.utils.ToastUtil;
import com.yl.fuxiantvolno.widget.AutoRadioGroup;
import com.yl.fuxiantvolno.widget.EmptyControlVideo;
import com.yl.fuxiantvolno.widget.MarqueeTextView;
import com.yl.fuxiantvolno.widget.VideoListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 主播主页
 */

public class AccountActivityBet extends BaseActivity<AccountBetContract.Presenter> implements AccountBetContract.View,
        MyVideoAdapter.IPlayVideo {
    ImageView mIvUserIcon;
    MarqueeTextView mTvName;
    TextView tv_follows;
    TextView mTvMarquee;
    AutoRadioGroup mRadioGroup;
    RadioButton mRadioBtn0;
    AutoRelativeLayout mWrapCpntent;
    EmptyControlVideo mVideoView;
    AutoFrameLayout mVideoWrapView;
    ImageView mIvNoData;
    VideoListView mVideoListView;
    ProgressBar mProgressBar;
    AutoLinearLayout mBtnGZ;
    ImageView mIvGZ;
    TextView mTxtGZ;
    ImageView mVideoBg;
    MarqueeTextView video_title;
    TextView seeNum;
    TextView mZan;
    TextView mCollect;
    ImageView authorPic;
    TextView authorName;
    ImageView no_living;
    /**
     * Author id from the "bean" extra, or "" when the extra is missing; it is handed to the
     * presenter in initMVP.
     */
    private String mUuid;
    /**
     * In these messages arg1 carries the tab index and obj a Boolean telling updateContentView to
     * advance with nextOne (true) instead of playing the first item (false).
     */
    private static final int MSG_CHANGE_CONTENT = 100;//切换列表

    /**
     * Created from the first non-empty list and reused afterwards; it stays null until then, which
     * the click and completion handlers check.
     */
    private MyVideoAdapter mAdapter1;
    /**
     * Index of the selected tab; -1 marks that focus left the tab row to the left, and the focus
     * listeners turn it back into 0.
     */
    private int mCurrentPosition = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;
    /**
     * Starts as "" so the first played video is reported; playing the same id again right away is
     * not reported twice.
     */
    private String lastUpID = "";//最后一次更新播放次数的视频ID
    private VideoListEntity entity;
    /**
     * The video last passed to playVideo.
     */
    private VideoListEntity mCurrentVideo;

    /**
     * Making the view focusable in touch mode and calling requestFocusFromTouch lets it take focus
     * even while the device is in touch mode.
     */
    @Override
    public void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_bet;
    }

    @Override
    protected void initMVP() {
        // The presenter is built here with the author id, so the extra has to be read first;
        // without the extra the id is empty.
        entity = (VideoListEntity) getIntent().getSerializableExtra("bean");
        mUuid = entity == null ? "" : entity.getOperate_user_id();
        mPresenter = new AccountBetPresenter(this, mUuid);
    }

    @Override
    protected void initView() {
        mIvUserIcon = findViewById(R.id.iv_user_icon);
        mTvName = findViewById(R.id.tv_name);
        tv_follows = findViewById(R.id.tv_follows);
        mTvMarquee = findViewById(R.id.tv_marquee);
        mRadioGroup = findViewById(R.id.radio_group);
        mRadioBtn0 = findViewById(R.id.radio_0);
        mWrapCpntent = findViewById(R.id.wrap_content);
        mVideoView = findViewById(R.id.video_view);
        mVideoWrapView = findViewById(R.id.video_wrap);
        mIvNoData = findViewById(R.id.iv_no_data);
        mVideoListView = findViewById(R.id.vl_view);
        mProgressBar = findViewById(R.id.progress);
        mBtnGZ = findViewById(R.id.btn_gz);
        mIvGZ = findViewById(R.id.iv_gz);
        mTxtGZ = findViewById(R.id.txt_gz);
        mVideoBg = findViewById(R.id.video_bg);
        video_title = findViewById(R.id.video_title);
        seeNum = findViewById(R.id.seeNum);
        mZan = findViewById(R.id.txt_zan);
        mCollect = findViewById(R.id.txt_collect);
        authorPic = findViewById(R.id.authorPic);
        authorName = findViewById(R.id.authorName);
        no_living = findViewById(R.id.no_living);
        // intiVideoView, called right after, sets the show type again to SCREEN_TYPE_DEFAULT, and
        // that is the value left in effect.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        intiVideoView();
        // The list stays hidden and the no-data image shown until the first result reaches
        // updateContentView.
        mVideoListView.setVisibility(View.GONE);
        mVideoListView.setFocusFirst(true);
        //空数据提示
        mIvNoData.setVisibility(View.VISIBLE);
        // Explicit focus links: up from the video goes to the tabs, and left from the tabs and
        // right from the follow button move between the tabs and the follow button.
        mVideoWrapView.setNextFocusUpId(R.id.radio_group);
        mRadioGroup.setNextFocusLeftId(R.id.btn_gz);
        mBtnGZ.setNextFocusRightId(R.id.radio_group);
        // Header fields are filled only when the extra was given; otherwise the layout's own
        // content remains.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getAuthorPic()))
                ImageManager.getInstance().loadCircleImage(this,
                        Constant.getBaseUrl() + entity.getAuthorPic(), mIvUserIcon);
            else
                mIvUserIcon.setImageResource(R.mipmap.head_default);
            if (!TextUtils.isEmpty(entity.getAuthorName()))
                mTvName.setText(entity.getAuthorName());
            if (!TextUtils.isEmpty(entity.getAuthorSign()))
                mTvMarquee.setText(entity.getAuthorSign());
            else
                mTvMarquee.setText("暂无签名");
            if (entity.isFollowAuthor()) {
                mIvGZ.setVisibility(View.GONE);
                mTxtGZ.setText("已关注");
            } else {
                mIvGZ.setVisibility(View.VISIBLE);
                mTxtGZ.setText("关注");
            }
            tv_follows.setText("粉丝：" + entity.getFansTotal());
        }
        mBtnGZ.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // DPAD_LEFT on the first tab leaves -1, so it is clamped to 0 before use as a
                    // child index; the chosen tab is then drawn yellow on a transparent background
                    // so it stays visible while focus sits on the follow button.
                    if (mCurrentPosition <= 0)
                        mCurrentPosition = 0;
                    RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(mCurrentPosition);
                    radioButton.setTextColor(getResources().getColor(R.color.yellow));
                    radioButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mIvGZ.setBackgroundResource(R.mipmap.add_f);
                    mTxtGZ.setTextColor(getResources().getColor(R.color.black));
                } else {
                    mIvGZ.setBackgroundResource(R.mipmap.add_n);
                    mTxtGZ.setTextColor(getResources().getColor(R.color.white90));
                }
            }
        });
        mBtnGZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(App.getInstance().getConfig().getToken())){
                    T.showShort(mContext,"请先登录再操作");
                    return;
                }
                // Without a "bean" extra there is no author to follow.
                if (entity == null) return;
                // The button stays unclickable until the presenter answers through setBtnClick,
                // which keeps repeated clicks from sending duplicate follow or unfollow requests.
                mBtnGZ.setClickable(false);
                // The current follow flag decides which request is sent; the flag itself changes
                // only in setBtnClick.
                if (entity.isFollowAuthor()) {
                    mPresenter.cancelFollow(entity.getOperate_user_id());
                } else {
                    mPresenter.addFollow(entity.getOperate_user_id());
                }
            }
        });
        mRadioGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // While the tabs hold focus the video frame is made unfocusable; it becomes
                    // focusable again when the tabs lose focus or on DPAD_DOWN.
                    mVideoWrapView.setFocusable(false);
                    if (mCurrentPosition == -1)
                        mCurrentPosition = 0;
                    if (mHandler != null) {
                        Message mes = new Message();
                        mes.what = MSG_CHANGE_CONTENT;
                        mes.arg1 = mCurrentPosition;
                        // Gaining focus reloads the current tab with obj true, so the result
                        // advances with nextOne rather than restarting at the first item.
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
                // DPAD_DOWN moves focus to the first list item and marks the current tab yellow,
                // as the follow button's listener does; returning false at the end leaves every
                // key to default handling as well.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mVideoListView.getItemWrapList().get(0).requestFocus();
                    mVideoWrapView.setFocusable(true);
                    RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(mCurrentPosition);
                    radioButton.setTextColor(getResources().getColor(R.color.yellow));
                    radioButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // On the first tab, left stores -1 and returns without a message, so default
                    // focus search moves on to the follow button set as next focus left.
                    if (mCurrentPosition <= 0) {
                        mCurrentPosition = -1;
                        return false;
                    } else
                        mCurrentPosition--;
                    Message mes = new Message();
                    mes.what = MSG_CHANGE_CONTENT;
                    mes.arg1 = mCurrentPosition;
                    mes.obj = false;
                    mHandler.sendMessage(mes);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Example: on tab 0, right moves to 1 with obj false, so the new list plays
                    // its first item; on tab 1, right wraps to 0 with obj true, so that list
                    // advances with nextOne.
                    if (mCurrentPosition == 1) {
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
                return false;
            }
        });

        mVideoWrapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No list has arrived yet, so there is nothing to show full screen.
                if (mAdapter1 != null)
                    mAdapter1.gotoFullScreen();
            }
        });
        mVideoWrapView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The shade image marks the video frame as focused, and it is cleared again
                    // when focus leaves.
                    mVideoBg.setBackgroundResource(R.mipmap.video_shade);
                } else {
                    mVideoBg.setBackgroundResource(R.color.transparent);
                }
            }
        });
        mRadioGroup.requestFocus();
    }


    @Override
    protected void initData() {
        // Loads the first tab with scroll false, so its first item starts playing once the list
        // arrives.
        mPresenter.getContent1(false);
    }


    private void intiVideoView() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // When a video ends the adapter advances to its next entry.
                if (mAdapter1 != null)
                    mAdapter1.nextOne();
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // The progress bar covers the time from the start of preparing until onPrepared.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                ToastUtil.toast(AccountActivityBet.this, "播放失败！");
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                super.onQuitSmallWidget(url, objects);
            }


        });
    }

    @Override
    public void reqContent1Result(boolean suc, boolean scroll) {
        // A result for tab 0 is dropped if the user has switched to tab 1 meanwhile, and
        // reqContent2Result does the same for tab 1.
        if (topPosition == 0)
            updateContentView(mPresenter.getContentList1(), mPresenter.getContentList2(), scroll);
    }

    @Override
    public void reqContent2Result(boolean suc, boolean scroll) {
        if (topPosition == 1)
            updateContentView(mPresenter.getContentList2(), mPresenter.getContentList1(), scroll);
    }

    @Override
    public void setBtnClick(int type) {
        // Called by the presenter after a follow request: type 0 means not followed, any other
        // value followed; it re-enables the button and updates entity's flag so the next click
        // sends the opposite request.
        mBtnGZ.setClickable(true);
        if (type == 0) {
            mIvGZ.setVisibility(View.VISIBLE);
            mTxtGZ.setText("关注");
            entity.setFollowAuthor(false);
        } else {
            mIvGZ.setVisibility(View.GONE);
            mTxtGZ.setText("已关注");
            entity.setFollowAuthor(true);
        }
    }

    private void updateContentView(List<VideoListEntity> content1, List<VideoListEntity> content2, boolean scroll) {
        // An empty list hides the list view and shows the no-data image; the player is left as it
        // was.
        if (content1.size() == 0) {
            mVideoListView.setVisibility(View.GONE);
            mIvNoData.setVisibility(View.VISIBLE);
        } else {
            mVideoListView.setVisibility(View.VISIBLE);
            mIvNoData.setVisibility(View.GONE);
            // The adapter is created once, and later results only replace its data, so the list
            // view keeps the same adapter.
            if (mAdapter1 == null) {
                mAdapter1 = new MyVideoAdapter(this, content1, this, false, true);
                mVideoListView.setAdapter(mAdapter1);
            } else {
                mAdapter1.setData(content1);
            }
            // scroll true moves to the next entry through the adapter; false plays the first entry
            // of the new list.
            if (scroll)
                mAdapter1.nextOne();
            else
                playVideo(content1.get(0));
        }
    }

    @Override
    public void playVideo(VideoListEntity entity) {
        // The previous stream is reset and released before anything else, so a null entity or one
        // without a video path leaves the player stopped.
        mCurrentVideo = entity;
        mVideoView.onVideoReset();
        mVideoView.release();
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getTitle()))
                video_title.setText(entity.getTitle());
            // Like, collect and browse counts are shown as formatted by DateUtil.getCount.
            mZan.setText(DateUtil.getCount(entity.getLikeNum()));
            mCollect.setText(DateUtil.getCount(entity.getCollectNum()));
            seeNum.setText(DateUtil.getCount(entity.getBrowseNum()));
            authorName.setText(entity.getAuthorName());
            if (!TextUtils.isEmpty(entity.getAuthorPic()))
                ImageManager.getInstance().loadCircleImage(mContext, Constant.getBaseUrl() + entity.getAuthorPic(), authorPic);
            else
		authorPic.setImageResource(R.mipmap.head_default);
        }
        // Playback starts only when a video path exists; the info panel above is filled even
        // without one.
        if (entity != null && entity.getVideoPath() != null) {
            mVideoView.setUp(entity.getVideoPath().getOrigUrl(), false, "");
            mVideoView.startPlayLogic();
            // updateClick goes out once per change of id: playing A then A reports A once, while
            // A, B, A reports three times.
            if (!lastUpID.equals(entity.getId())) {
                mPresenter.updateClick(entity);
                lastUpID = entity.getId();
            }
        }
    }

    @Override
    public void gotoFullView() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is kept so that onResume starts again where the video was left.
        mVideoView.setSeekOnStart(mVideoView.getCurrentPositionWhenPlaying());
        GSYVideoManager.onPause();
        mVideoView.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        mVideoView.onVideoResume();
        // Playback is started again after resuming, from the position kept at onPause.
        mVideoView.startPlayLogic();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Queued tab messages are removed so handleMessage cannot call the presenter after the
        // activity is gone; the player is released and its reference dropped.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
    }

    //返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to exit instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two presses within 2000 ms leave: a press at t=0 shows the hint and stores exitTime, a
        // second at t=1500 finishes, and one at t=2500 shows the hint again; since exitTime starts
        // at 0, the first press shows the hint.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次返回主页", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
            mRadioGroup.requestFocus();
        } else {
            // Pending tab messages and playback are stopped before the activity finishes.
            mHandler.removeCallbacksAndMessages(null);
            GSYVideoManager.onPause();
            finishActivity();
        }
    }

    /**
     * Tab whose list is on screen; it is set only in handleMessage and checked when results
     * arrive.
     */
    private int topPosition = 0;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("ResourceType")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHANGE_CONTENT) {
                topPosition = msg.arg1;
                boolean scroll = (boolean) msg.obj;
                // Each tab gets the state-list color and background, and only the selected one
                // stays enabled, so the enabled and disabled states of those resources mark the
                // selection.
                for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                    RadioButton btn = ((RadioButton) mRadioGroup.getChildAt(i));
                    btn.setTextColor(getResources().getColorStateList(R.drawable.main_menu_color_force));
                    btn.setBackground(getResources().getDrawable(R.drawable.main_menu_force));
                    if (i == topPosition) {
                        btn.setEnabled(true);
                    } else {
                        btn.setEnabled(false);
                    }
                }
                // Only indices 0 and 1 fetch data; any other value just restyles the tabs.
                if (topPosition == 0) {
                    mPresenter.getContent1(scroll);
                } else if (topPosition == 1) {
                    mPresenter.getContent2(scroll);
                }
            }
        }
    };
}
