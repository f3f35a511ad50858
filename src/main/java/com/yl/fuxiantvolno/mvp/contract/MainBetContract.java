/*
 * Declares the main-screen contract. One part covers login through a TV QR code, login status
 * checks, a school notice, a timer switch and changing the user. The other part covers six video
 * lists. Each list N has a getter getContentListN, a loader getContentN that takes a next flag,
 * and a view callback reqContentNResult that receives a success flag and the same kind of next
 * flag. updateClick records a click on one entry.
 */
package com.yl.fuxiantvolno.mvp.contract;

import com.yl.fuxiantvolno.base.mvp.APresenter;
import com.yl.fuxiantvolno.base.mvp.IView;
import com.yl.fuxiantvolno.bean.LoginCodeRes;
import com.yl.fuxiantvolno.bean.VideoListEntity;

import java.util.List;

public interface MainBetContract {

    interface View extends IView {

        void showLoginCode(LoginCodeRes res);

        void updateNotice(String res);

        void loginSuccess();

        void loginFailure();

        void changeUserResult(boolean res);

        /**
         * The number in each reqContentNResult matches getContentN and getContentListN in the
         * presenter below.
         */
        void reqContent1Result(boolean res, boolean next);

        void reqContent2Result(boolean res, boolean next);

        void reqContent3Result(boolean res, boolean next);

        void reqContent4Result(boolean res, boolean next);

        void reqContent5Result(boolean res, boolean next);

        void reqContent6Result(boolean res, boolean next);
    }

    abstract class Presenter extends APresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void getSchoolNotice();

        public abstract void createTvQrCode();

        /**
         * Both arguments are passed as strings, token_code and changeUser, and their results reach
         * the view through loginSuccess, loginFailure or changeUserResult.
         */
        public abstract void getLoginStatus(String token_code, String changeUser);

        public abstract void setTimerenable(boolean flag);

        public abstract void checkLogin();
        public abstract List<VideoListEntity> getContentList1();
        public abstract List<VideoListEntity> getContentList2();
        public abstract List<VideoListEntity> getContentList3();
        public abstract List<VideoListEntity> getContentList4();
        public abstract List<VideoListEntity> getContentList5();
        public abstract List<VideoListEntity> getContentList6();
        public abstract void updateClick(VideoListEntity entity);

        /**
         * A next value of true asks for a further page of that list rather than a fresh one,
         * mirroring the next flag echoed to the view.
         */
        public abstract void getContent1(boolean next);
        public abstract void getContent2(boolean next);
        public abstract void getContent3(boolean next);
        public abstract void getContent4(boolean next);
        public abstract void getContent5(boolean next);
        public abstract void getContent6(boolean next);
    }
}
