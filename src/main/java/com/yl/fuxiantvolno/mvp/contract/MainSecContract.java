/*
 * Declares the login and notice half of the main-screen contract: QR login code, login status,
 * school notice, timer switch and user change, with no video lists.
 */
package com.yl.fuxiantvolno.mvp.contract;

import com.yl.fuxiantvolno.base.mvp.APresenter;
import com.yl.fuxiantvolno.base.mvp.IView;
import com.yl.fuxiantvolno.bean.LoginCodeRes;

public interface MainSecContract {

    interface View extends IView {

        void showLoginCode(LoginCodeRes res);

        void updateNotice(String res);

        void loginSuccess();

        void loginFailure();

        void changeUserResult(boolean res);
    }

    abstract class Presenter extends APresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void getSchoolNotice();

        public abstract void createTvQrCode();

        /**
         * Same signature as in MainBetContract, so presenters can share the login-status logic.
         */
        public abstract void getLoginStatus(String token_code, String changeUser);

        public abstract void setTimerenable(boolean flag);
    }
}
