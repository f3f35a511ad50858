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

        void reqContent1Result(boolean res, boolean order);

        void reqContent2Result(boolean res, boolean order);

        void reqContent3Result(boolean res, boolean order);

        void reqContent4Result(boolean res, boolean order);

        void reqContent5Result(boolean res, boolean order);

        void reqContent6Result(boolean res, boolean order);
    }

    abstract class Presenter extends APresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void getSchoolNotice();

        public abstract void createTvQrCode();

        public abstract void getLoginStatus(String serial, String ticket);

        public abstract void setTimerenable(boolean flag);

        public abstract void checkLogin();
        public abstract List<VideoListEntity> getContentList1();
        public abstract List<VideoListEntity> getContentList2();
        public abstract List<VideoListEntity> getContentList3();
        public abstract List<VideoListEntity> getContentList4();
        public abstract List<VideoListEntity> getContentList5();
        public abstract List<VideoListEntity> getContentList6();
        public abstract void updateClick(VideoListEntity entity);

        public abstract void getContent1(boolean isRefresh);
        public abstract void getContent2(boolean isRefresh);
        public abstract void getContent3(boolean isRefresh);
        public abstract void getContent4(boolean isRefresh);
        public abstract void getContent5(boolean isRefresh);
        public abstract void getContent6(boolean isRefresh);
    }
}
