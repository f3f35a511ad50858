/*
 * Feeds a VideoListView a circular window of at most five entries over the full list. mTopIndex
 * marks the first visible entry, which is also the one played and opened full screen; lastOne and
 * nextOne step it with wrap-around and rebuild the window from the tail of the list followed by
 * entries from its start. bindView copies the window into the view's parallel lists of item wraps,
 * images, titles and status labels, and renders only after createView has stored the root view.
 */
package com.yl.fuxiantvolno.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.yl.fuxiantvolno.Constant;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.utils.ImageManager;
import com.yl.fuxiantvolno.utils.JumpUtils;
import com.yl.fuxiantvolno.widget.VideoListView;

import java.util.ArrayList;
import java.util.List;

public class MyVideoAdapter extends VideoListView.BaseVideoAdapter {
    private List<VideoListEntity> mTotalData = new ArrayList<VideoListEntity>();
    /**
     * Visible window, rebuilt from mTotalData on every move.
     */
    private List<VideoListEntity> mData = new ArrayList<VideoListEntity>();
    private Context mContext;
    private IPlayVideo mCallback = null;
    private final int CAPACITY = 5;
    private int mTopIndex = 0;
    private boolean mbFromMain;
    private VideoListView mRootView;
    /**
     * Wrapping to the start happens only when the list has more than four entries.
     */
    private final int CIRCLE_VALUE = (CAPACITY - 1);
    /**
     * When true, every bindView starts playback of the top entry.
     */
    private boolean mbPlay = true;

    public MyVideoAdapter(Context context, List<VideoListEntity> data,IPlayVideo callback,boolean bFromMain,boolean bPlay) {
        mContext = context;
        mbFromMain = bFromMain;
        mbPlay = bPlay;
        mCallback = callback;
        mTotalData.addAll(data);
    }


    public void setData(List<VideoListEntity> data){
        mTotalData.clear();
        mTotalData.addAll(data);
        // A shorter new list can leave the top index out of range; e.g. top 6 with 4 new entries
        // resets to 0.
        if (mTopIndex>=mTotalData.size()){
            mTopIndex = 0;
        }
        setCurrentData(mTopIndex);
        bindView();
    }

    @Override
    public void createView(VideoListView videoListView) {
        mRootView = videoListView;
        if (mTotalData.size()==0){
            return;
        }
        if (mTotalData.size()>=CAPACITY){
            mData.addAll(mTotalData.subList(mTopIndex,mTopIndex+CAPACITY));
        }else{
            mData.addAll(mTotalData);
        }
        bindView();
    }

    @Override
    public void bindView() {
        int data_size = mData.size();
        if(mbPlay){
            play();
        }
        if(mRootView!=null){
            // Slots past the window become INVISIBLE rather than GONE, keeping the row layout
            // fixed.
            for (int i = 0;i < mRootView.getImageViewList().size(); i++) {
                if(data_size>i){
                    mRootView.getItemWrapList().get(i).setVisibility(View.VISIBLE);
                    ImageManager.getInstance().loadVideoImage(mContext, Constant.getBaseUrl()+mData.get(i).getIcon_path(), mRootView.getImageViewList().get(i));
                    mRootView.getTextViewList().get(i).setText(mData.get(i).getTitle());
                    // Idle or disabled status shows the idle label, live or live-recording status
                    // shows the live label, and any other status hides the label.
                    if("空闲".equals(mData.get(i).getStatus())||"禁用".equals(mData.get(i).getStatus())){
                        mRootView.getStatueList().get(i).setText("空闲中");
                        mRootView.getStatueList().get(i).setVisibility(View.VISIBLE);
                    }else if("直播".equals(mData.get(i).getStatus())||"直播录制".equals(mData.get(i).getStatus())){
                        mRootView.getStatueList().get(i).setText("直播中");
                        mRootView.getStatueList().get(i).setVisibility(View.VISIBLE);
                    }else{
                        mRootView.getStatueList().get(i).setVisibility(View.GONE);
                    }
                }else if(data_size-1==i){
                    mRootView.getItemWrapList().get(i).setVisibility(View.VISIBLE);
                }else{
                    mRootView.getItemWrapList().get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    public void setCurrentData(int selectIndex){
        mData.clear();
        try {
            // The window runs past the end: e.g. size 7 with top 4 takes entries 4 to 6, then
            // circle_value 4+5-7 = 2 adds entries 0 and 1, giving five.
            if(mTotalData.size()<(mTopIndex+CAPACITY)){
                // A list of five or fewer is shown whole, starting at index 0.
                if (mTotalData.size()<=CAPACITY) {
                    mTopIndex=0;
                    mData.addAll(mTotalData.subList(0,mTotalData.size()));
                }else {
                    mData.addAll(mTotalData.subList(mTopIndex,mTotalData.size()));
                }
                if(mTotalData.size()>CIRCLE_VALUE){
                    int circle_value = mTopIndex+CAPACITY-mTotalData.size();
                    if(circle_value<=mTotalData.size()){
                        mData.addAll(mTotalData.subList(0,circle_value));
                    }
                }
            }else{
                mData.addAll(mTotalData.subList(mTopIndex,mTopIndex+CAPACITY));
            }
        } catch (Exception exception) {
            // On a bounds error the window falls back to the first entries, up to five.
            exception.printStackTrace();
            if (mTotalData.size()<=CAPACITY) {
                mData.addAll(mTotalData.subList(0,mTotalData.size()));
            }else{
                mData.addAll(mTotalData.subList(0,CAPACITY));
            }
        }
    }



    @Override
    public void lastOne() {
        if (mTotalData.size()==0){
            return;
        }
        mData.clear();
        mTopIndex--;
        // Stepping back from 0 wraps to the last entry; e.g. size 7 gives top 6 and a window of 6
        // followed by 0 to 3.
        if(mTopIndex<0) {
            mTopIndex = mTotalData.size() - 1;
        }
        if(mTotalData.size()<(mTopIndex+CAPACITY)){
            mData.addAll(mTotalData.subList(mTopIndex,mTotalData.size()));
            // Lists of four or fewer never wrap, so near the end the window shrinks; e.g. size 3
            // with top 2 shows only entry 2.
            if(mTotalData.size()>CIRCLE_VALUE){
                int circle_value = mTopIndex+CAPACITY-mTotalData.size();
                if(circle_value<=mTotalData.size()){
                    mData.addAll(mTotalData.subList(0,circle_value));
                }
            }
        }else{
            mData.addAll(mTotalData.subList(mTopIndex,mTopIndex+CAPACITY));
        }

        bindView();
    }

    @Override
    public void nextOne() {
        if (mTotalData.size()==0){
            return;
        }
        mData.clear();
        mTopIndex++;
        // Stepping past the last entry wraps back to 0.
        if(mTopIndex>=mTotalData.size()) {
            mTopIndex = 0;
        }
        if(mTotalData.size()<(mTopIndex+CAPACITY)){
            mData.addAll(mTotalData.subList(mTopIndex,mTotalData.size()));
            if(mTotalData.size()>CIRCLE_VALUE){
                int circle_value = mTopIndex+CAPACITY-mTotalData.size();
                if(circle_value<=mTotalData.size()){
                    mData.addAll(mTotalData.subList(0,circle_value));
                }
            }
        }else{
            mData.addAll(mTotalData.subList(mTopIndex,mTopIndex+CAPACITY));
        }

        bindView();
    }


    @Override
    public void play() {
        if (mCallback!=null) {
            // The range check keeps an empty list from being indexed.
            if (mTopIndex>=0&&mTopIndex<mTotalData.size()){
                mCallback.playVideo(mTotalData.get(mTopIndex));
            }
        }
    }



    @Override
    public void gotoFullScreen() {
        if (mTopIndex>=0&&mTopIndex<mTotalData.size()){
            // Entries with a non-empty status open their getHlspullurl value through
            // gotoEmptyFullVideo; the others pass the whole list, the top index and the from-main
            // flag to gotoFullVideo.
            if (!TextUtils.isEmpty(mTotalData.get(mTopIndex).getStatus())) {
                JumpUtils.gotoEmptyFullVideo(mContext, mTotalData.get(mTopIndex).getHlspullurl());
            } else {
                JumpUtils.gotoFullVideo(mContext, mTotalData, mTopIndex, mbFromMain);
            }

        }
    }

    public interface IPlayVideo{
        void playVideo(VideoListEntity videoListEntity);
        void gotoFullView();
    }
}
