/*
 * Declares the view callbacks and presenter operations for a screen that shows two video lists.
 * For each list, the presenter side has a getter and a loader that takes a next flag, and the view
 * side has a result callback with a success flag and a next flag. The contract also declares
 * follow and unfollow by uuid and click recording for one entry.
 */
package com.yl.fuxiantvolno.mvp.contract;

import com.yl.fuxiantvolno.base.mvp.APresenter;
import com.yl.fuxiantvolno.base.mvp.IView;
import com.yl.fuxiantvolno.bean.VideoListEntity;

import java.util.List;

public interface AccountBetContract {


    interface View extends IView {

        void reqContent1Result(boolean res, boolean next);

        void reqContent2Result(boolean res,boolean next);
        void setBtnClick(int type);
    }

    /**
     * The view is handed to APresenter through the constructor, so every concrete presenter must
     * be built with its view.
     */
    abstract class Presenter extends APresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract List<VideoListEntity> getContentList1();
        public abstract List<VideoListEntity> getContentList2();
        public abstract void getContent1(boolean next);
        public abstract void getContent2(boolean next);
        public abstract void addFollow(String uuid);
        public abstract void cancelFollow(String uuid);
        public abstract void updateClick(VideoListEntity entity);
    }
}
