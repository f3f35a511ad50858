/*
 * Drives a TV login screen: it requests a login QR code, then polls the server once a second for
 * up to three minutes until a phone confirms the login, after which it stores the returned user
 * and token and loads a scrolling notice text. Network calls go through Api and are wrapped in
 * RxSubscriber objects added to the presenter's RxManager, with results pushed to the
 * MainSecContract view. The CountDownTimer and the mTimerEnable flag are shared by createTvQrCode,
 * getLoginStatus and setTimerenable, and onDestroy cancels the timer. If a token is already stored
 * at construction, the notice is fetched and the view is told login succeeded at once.
 */
package com.yl.fuxiantvolno.mvp.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.bean.LoginCodeRes;
import com.yl.fuxiantvolno.bean.NoticeEntity;
import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.mvp.contract.MainSecContract;
import com.yl.fuxiantvolno.rx.Api;
import com.yl.fuxiantvolno.rx.RxSubscriber;

import java.util.List;

public class MainSecPresenter extends MainSecContract.Presenter {

    private static final String TAG = "MainSecPresenter";
    /**
     * 3 * 60 * 1000 = 180000 ms, so one QR code is polled for at most three minutes; with the 1000
     * ms interval below that is up to about 180 status checks.
     */
    private static final int CODE_DISABLE_TIME = 3 * 60 * 1000;
    private static final int CODE_INTERVAL_TIME = 1000;

    private CountDownTimer mTimer;
    /**
     * Cleared through setTimerenable(false); the next tick then calls exit() on the config and
     * ends the countdown, so the view is told the login failed.
     */
    private boolean mTimerEnable = false;

    public MainSecPresenter(MainSecContract.View view) {
        super(view);
        //如果有用户登录就公告轮播
        if(!TextUtils.isEmpty(App.getInstance().getConfig().getToken())){
            getSchoolNotice();
            mView.loginSuccess();
        }
    }

    @Override
    public void createTvQrCode() {
        // Re-armed on every request so that a countdown stopped through setTimerenable(false) can
        // run again for the new code.
        mTimerEnable = true;
        getRxManager().add(new RxSubscriber<LoginCodeRes>(Api.createTvQrCode()) {
            @Override
            protected void _onNext(LoginCodeRes codeRes) {
                mView.showLoginCode(codeRes);
                // The QR token is saved as the current token because each tick polls with
                // getConfig().getToken(), so polling uses this code until a successful login
                // replaces it.
                App.getInstance().getConfig().setToken(codeRes.getToken());
                App.getInstance().getConfig().getUser().setToken(codeRes.getToken());
                // The timer is built once and reused; calling start() for a later code restarts
                // the same three-minute countdown.
                if (mTimer == null) {
                    mTimer = new CountDownTimer(CODE_DISABLE_TIME, CODE_INTERVAL_TIME) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!mTimerEnable) {
                                App.getInstance().getConfig().exit();
                                // Calling onFinish here cancels the timer and reports loginFailure
                                // without waiting out the full three minutes.
                                onFinish();
                                return;
                            }
                            Log.d(TAG, "查询登录状态");
                            // "0" marks a plain login poll rather than a user switch, and
                            // getLoginStatus uses it to choose its handling.
                            getLoginStatus(App.getInstance().getConfig().getToken(), "0");
                        }
                        @Override
                        public void onFinish() {
                            Log.d(TAG, "取消定时器，隐藏登录二维码");
                            mTimer.cancel();
                            mView.loginFailure();
                        }
                    };
                }
                mTimer.start();
            }
        });
    }

    @Override
    public void getLoginStatus(String token_code, String changeUser) {
        getRxManager().add(new RxSubscriber<User>(Api.getLoginStatus(token_code, changeUser)) {
            @Override
            protected void _onNext(User user) {
                // With "0" a response counts as a login only if it carries a non-empty token;
                // otherwise nothing happens and the next tick polls again. Any other value just
                // reports the switch result to the view.
                if("0".equals(changeUser)){
                    Log.d(TAG, "登陆成功，取消定时器，隐藏登录二维码");
                    if(user != null && !TextUtils.isEmpty(user.getToken())){
                        App.getInstance().getConfig().setToken(user.getToken());
                        App.getInstance().getConfig().getUser().setToken(user.getToken());
                        App.getInstance().getConfig().setUser(user);
                        getSchoolNotice();
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        mView.loginSuccess();
                    }
                }else{
                    mView.changeUserResult(true);
                }
            }

            @Override
            protected void _onError(String message) {
                // The override does not call super, so failed plain polls show no toast each
                // second; only user-switch requests report failure to the view.
                if(!"0".equals(changeUser)){
                    mView.changeUserResult(false);
                }
            }
        });
    }

    @Override
    public void getSchoolNotice() {
        getRxManager().add(new RxSubscriber<List<NoticeEntity>>(Api.getSchoolNotice()){
            @Override
            protected void _onNext(List<NoticeEntity> noticeEntities) {
                // Each notice's content is followed by a run of spaces, so notices A and B give
                // "A" + spaces + "B" + spaces; an empty list yields an empty string.
                if(noticeEntities != null){
                    StringBuilder sb = new StringBuilder();
                    for (NoticeEntity s : noticeEntities) {
                        sb.append(s.getContent()).append("                ");
                    }
                    mView.updateNotice(sb.toString());
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        });
    }
    @Override
    public void setTimerenable(boolean enable) {
        mTimerEnable = enable;
    }

    @Override
    public void onDestroy() {
        // Cancelling first means no further tick polls the server or calls the view once the
        // presenter is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
