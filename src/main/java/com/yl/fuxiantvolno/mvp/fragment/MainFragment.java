/*
 * A fragment that shows one video list together with an inline player. initMVP picks a presenter
 * from the "int1" argument and requests the first page. The presenter's updateList and noData
 * callbacks switch between the empty image and the list, and create or refresh MyVideoAdapter,
 * which calls playVideo(entity) back. Playback start and pause run only while the host activity's
 * current tag equals this fragment's tag, so only the shown page plays. The list reloads from page
 * one on every resume and whenever the fragment becomes visible with no data.
 */
package com.yl.fuxiantvolno.mvp.fragment;

import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.adapter.MyVideoAdapter;
import com.yl.fuxiantvolno.base.fragment.BaseFragment;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.mvp.activity.AccountActivity;
import com.yl.fuxiantvolno.mvp.activity.MainActivitySec;
import com.yl.fuxiantvolno.mvp.contract.BaseFragmentContract;
import com.yl.fuxiantvolno.mvp.presenter.AccountFragmnetPresenter1;
import com.yl.fuxiantvolno.mvp.presenter.AccountFragmnetPresenter2;
import com.yl.fuxiantvolno.mvp.presenter.FragmentPresenter1;
import com.yl.fuxiantvolno.mvp.presenter.FragmentPresenter2;
import com.yl.fuxiantvolno.mvp.presenter.FragmentPresenter3;
import com.yl.fuxiantvolno.mvp.presenter.FragmentPresenter5;
import com.yl.fuxiantvolno.utils.ToastUtil;
import com.yl.fuxiantvolno.widget.EmptyControlVideo;
import com.yl.fuxiantvolno.widget.VideoListView;

public class MainFragment extends BaseFragment<BaseFragmentContract.BasePresenter>  implements BaseFragmentContract.BaseView, MyVideoAdapter.IPlayVideo {

    private static final String TAG =MainFragment.class.getName();
    VideoListView mVideoListView;
    EmptyControlVideo mVideoView;
    FrameLayout mVideoWrapView;
    private MyVideoAdapter mAdapter;
    /**
     * Overridden from the "String2" argument; compared with the host's tag to decide whether this
     * instance may play.
     */
    public String mCurrentTag = "fragment_tag_1";
    private VideoListEntity mCurrentVideo;//正在播放的视频
    /**
     * Saved by pauseVideo and used as the seek point when playVideo() resumes the same video;
     * refresh does not reset it.
     */
    private long mPlayRate;//记录播放进度
    ProgressBar mProgressBar;
    ImageView mIvNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initMVP() {
        // The fragment must be created with an arguments bundle. A missing "int1" reads as 0 and
        // falls to the default FragmentPresenter2, and a missing "String2" keeps the default tag.
        int type = getArguments().getInt("int1");
        String uuid = getArguments().getString("String1");
        mCurrentTag = getArguments().getString("String2", mCurrentTag);
        switch (type)
        {
            case 1:{
                mPresenter = new FragmentPresenter1(this);
                break;
            }
            case 2:{
                mPresenter = new FragmentPresenter2(this);
                break;
            }
            case 3:{//校园
                mPresenter = new FragmentPresenter3(this,"school");
                break;
            }
            case 4:{//班级
                mPresenter = new FragmentPresenter3(this,"class");
                break;
            }
            case 5:{
                mPresenter = new FragmentPresenter5(this);
                break;
            }
            case 6:{
                // Only the account presenters (types 6 and 7) use the uuid read from "String1".
                mPresenter = new AccountFragmnetPresenter1(this,uuid);
                break;
            }
            case 7:{
                mPresenter = new AccountFragmnetPresenter2(this,uuid);
                break;
            }
            default:{
                mPresenter = new FragmentPresenter2(this);
            }
        }
        // The first page is requested as soon as the presenter exists; the result arrives later
        // through updateList or noData.
        mPresenter.getPageData();
    }

    public MainFragment() {

    }

    @Override
    protected void initView() {
        mVideoView = mRootView.findViewById(R.id.video_view);
        mVideoWrapView = mRootView.findViewById(R.id.video_wrap);
        mIvNoData = mRootView.findViewById(R.id.iv_no_data);
        mVideoListView = mRootView.findViewById(R.id.vl_view);
        mProgressBar = mRootView.findViewById(R.id.progress);
        // This is a static GSY setting, so it applies to every GSY player in the app, not only
        // mVideoView.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);//匹配全屏
        intiVideoView();
        // Setting a listener makes the wrapper clickable, so taps on it are consumed even though
        // nothing happens.
        mVideoWrapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void initData() {
    }



    private String getMainActivityCurrentTag(){
        // Outside MainActivitySec (in AccountActivity) the fragment asked to play is the one shown.
        if (!(mActivity instanceof MainActivitySec))
            return mCurrentTag;
        return ((MainActivitySec)mActivity).getFragmentTag();
    }

    private void intiVideoView() {
        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Setting up the same URL again and starting it makes the current video loop from
                // the start; mCurrentVideo is not changed.
                mVideoView.release();
                mVideoView.setUp(url,false,"");
                mVideoView.startPlayLogic();
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // The spinner stays visible from the start of preparation until onPrepared hides
                // it.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // On error a toast is shown and no other player or progress state is changed here.
                ToastUtil.toast(mActivity,"播放失败！");
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                super.onQuitSmallWidget(url, objects);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the list and reloads from page one.
        refresh();

    }

    public void playVideo(){
        // A page that is not shown returns without touching the player.
        if (!getMainActivityCurrentTag().equals(mCurrentTag))
            return;

        // Resume path: the current video is set up again and seeks to mPlayRate before starting,
        // so it continues near where pauseVideo left it; a null video path becomes an empty URL.
        if (mCurrentVideo != null) {
            mVideoView.onVideoResume(true);
            mVideoView.setUp(mCurrentVideo.getVideoPath() == null ? "" : mCurrentVideo.getVideoPath().getOrigUrl(), false, "");
            mVideoView.setSeekOnStart(mPlayRate);
            mVideoView.startPlayLogic();

        } else {//默认播放第一个
            if (mPresenter == null) return;
            if (mPresenter.getDataList().size() == 0)
                return;
            mCurrentVideo = mPresenter.getDataList().get(0);
            mVideoView.release();
                mVideoView.setUp(mCurrentVideo.getVideoPath() == null ? "" : mCurrentVideo.getVideoPath().getOrigUrl(), false, "");
                mVideoView.startPlayLogic();
        }
    }

    public void pauseVideo(){
        if (!getMainActivityCurrentTag().equals(mCurrentTag))
            return;

        if (mVideoView != null) {
            // The position is saved even when no video is set, but the player is paused only when
            // one is.
            mPlayRate = mVideoView.getCurrentPositionWhenPlaying();
            if (mCurrentVideo != null) {
                mVideoView.onVideoPause();

            }
        }
    }

    /**
     * 播放下一个
     */
    public void palyNext() {
        // Delegated to the adapter; it does nothing before the first updateList has created the
        // adapter.
        if (mAdapter != null)
            mAdapter.nextOne();
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (mPresenter == null) return;
        // Clears the presenter's own list and resets the page counter, then reloads page one;
        // mCurrentVideo is kept.
        mPresenter.getDataList().clear();
        mPresenter.clearPage();
        mPresenter.getPageData();
    }

    /**
     * 判空
     */
    public boolean isContentEmpty() {
        // A fragment whose presenter is not yet created counts as empty.
        if (mPresenter == null) return true;

        return mPresenter.getDataList().isEmpty();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//切换到具体的Tab了

            if (mPresenter == null) return;
            // A tab that already holds data keeps it when shown again; only an empty tab reloads.
            if (mPresenter.getDataList().size() == 0) {
                refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // releaseAllVideos is static and releases every GSY player, not just this fragment's.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public void updateList() {
        if (mPresenter.getDataList().size() > 0) {
            // "boolean1" (true by default) must match the host: true means the host is a
            // MainActivitySec, false means an AccountActivity, or the cast fails. Both hosts get
            // MSG_FRAGMENT_UPDATE with arg1 set to the "int1" type, e.g. 3 for the school list,
            // and only when the list is non-empty.
            if (getArguments().getBoolean("boolean1", true)) {
                MainActivitySec mainActivitySec = (MainActivitySec) getActivity();
                Message msg = new Message();
                msg.what = MainActivitySec.MSG_FRAGMENT_UPDATE;
                msg.arg1 = getArguments().getInt("int1");
                mainActivitySec.mHandle.sendMessage(msg);
            } else {
                AccountActivity accountActivity = (AccountActivity) getActivity();
                Message msg = new Message();
                msg.what = MainActivitySec.MSG_FRAGMENT_UPDATE;
                msg.arg1 = getArguments().getInt("int1");
                accountActivity.mHandle.sendMessage(msg);
            }
            mIvNoData.setVisibility(View.GONE);
            mVideoListView.setVisibility(View.VISIBLE);
        }
        else
        {
            mIvNoData.setVisibility(View.VISIBLE);
            mVideoListView.setVisibility(View.GONE);
        }
        // The adapter is built once, on the first update, with the presenter's list and the
        // "boolean1" flag; later updates pass the list through setData.
        if (mAdapter == null) {
            mAdapter = new MyVideoAdapter(mActivity, mPresenter.getDataList(), this, getArguments().getBoolean("boolean1", true),true);
            mVideoListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mPresenter.getDataList());
        }
    }

    @Override
    public void finishLoadMore(boolean isNoMoreData) {

    }

    @Override
    public void noData() {
            mIvNoData.setVisibility(View.VISIBLE);
            mVideoListView.setVisibility(View.GONE);

    }

    @Override
    public void loadMoreError() {

    }

    @Override
    public void insert(int startIndex, int size) {

    }

    @Override
    public void playVideo(VideoListEntity entity) {
        mCurrentVideo = entity;
        // A page that is not shown only keeps its item; playVideo() starts it when the page is shown.
        if (!getMainActivityCurrentTag().equals(mCurrentTag))
            return;
        // The chosen video starts from its beginning; mPlayRate is not applied on this path.
        mVideoView.setUp(mCurrentVideo.getVideoPath() == null ? "" : mCurrentVideo.getVideoPath().getOrigUrl(), false, "");
        mVideoView.startPlayLogic();
    }

    @Override
    public void gotoFullView() {
    }

}
