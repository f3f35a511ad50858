/*
 * Drives the main screen: TV QR-code login, a notice banner and six video shelves. createTvQrCode
 * fetches a code and starts a countdown whose ticks call getLoginStatus once a second. A
 * successful poll stores the user and token in the app config, loads notices, stops the timer and
 * tells the view. Each getContentN call clears and refills its own list, then reports true or
 * false, and the view reads the data back through getContentListN. checkLogin skips the QR flow
 * when a token is already stored and subscribes to media-auth events; onDestroy stops the
 * countdown.
 */
package com.yl.fuxiantvolno.mvp.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.EventMediaAuth;
import com.yl.fuxiantvolno.bean.LoginCodeRes;
import com.yl.fuxiantvolno.bean.NoticeEntity;
import com.yl.fuxiantvolno.bean.OperateResult;
import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.mvp.contract.MainBetContract;
import com.yl.fuxiantvolno.rx.Api;
import com.yl.fuxiantvolno.rx.RxBus;
import com.yl.fuxiantvolno.rx.RxSubscriber;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainBetPresenter extends MainBetContract.Presenter {
    /**
     * QR code lifetime: 3 × 60 × 1000 = 180000 ms, or three minutes, after which onFinish reports
     * a login failure.
     */
    private static final int CODE_DISABLE_TIME = 3 * 60 * 1000;
    /**
     * Poll period; with the lifetime above, the timer ticks about 180 times, and each tick sends
     * one login status request.
     */
    private static final int CODE_INTERVAL_TIME = 1000;

    private static final String TAG = "MainBetPresenter";

    /**
     * Created on the first QR code and reused afterwards; calling start() for a later code
     * restarts the same countdown from the full three minutes.
     */
    private CountDownTimer mTimer;

    /**
     * Checked on every tick; it is set true when a code is requested and can be changed from
     * outside through setTimerenable.
     */
    private boolean mTimerEnable = false;

    /**
     * Token of the latest QR code, read on each tick so polling always follows the newest code.
     */
    private String mTemp_token = "";

    private List<VideoListEntity> mContentData1 = new ArrayList<>();
    private List<VideoListEntity> mContentData2 = new ArrayList<>();
    private List<VideoListEntity> mContentData3 = new ArrayList<>();
    private List<VideoListEntity> mContentData4 = new ArrayList<>();
    private List<VideoListEntity> mContentData5 = new ArrayList<>();
    private List<VideoListEntity> mContentData6 = new ArrayList<>();

    public MainBetPresenter(MainBetContract.View mView) {
        super(mView);
    }

    @Override
    public void createTvQrCode() {
        // Set before the request so that ticks after start() poll instead of aborting.
        mTimerEnable = true;
        getRxManager().add(new RxSubscriber<LoginCodeRes>(Api.createTvQrCode()) {
            @Override
            protected void _onNext(LoginCodeRes info) {
                mView.showLoginCode(info);
                mTemp_token = info.getToken();
                // The timer is built only once, so later codes only repeat start().
                if (mTimer == null) {
                    mTimer = new CountDownTimer(CODE_DISABLE_TIME, CODE_INTERVAL_TIME) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // When polling has been disabled, the config's exit() is called and
                            // the timer is finished by hand, which cancels it and reports
                            // loginFailure to the view.
                            if (!mTimerEnable) {
                                App.getInstance().getConfig().exit();
                                onFinish();
                                return;
                            }

                            Log.d(TAG, "查询登录状态 token = " + App.getInstance().getConfig().getToken());
                            // "0" selects the login-polling branch of getLoginStatus rather than
                            // the change-user branch.
                            getLoginStatus(mTemp_token, "0");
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
    public void getLoginStatus(final String token_code, final String changeUser) {
        getRxManager().add(new RxSubscriber<User>(Api.getLoginStatus(token_code, changeUser)) {

            @Override
            protected void _onNext(User user) {
                if ("0".equals(changeUser)) {
                    Log.d(TAG, "登陆成功，取消定时器，隐藏登录二维码");
                    // A reply without a token is ignored, so polling simply continues on the next
                    // tick until the code expires.
                    if (user != null && !TextUtils.isEmpty(user.getToken())) {
                        // The token is written to the config and to its current user before the
                        // new user object replaces that user; the login flag is set last.
                        App.getInstance().getConfig().setToken(user.getToken());
                        App.getInstance().getConfig().getUser().setToken(user.getToken());
                        App.getInstance().getConfig().setUser(user);
                        App.getInstance().getConfig().setLogin(true);

                        // Notices load right after the session is stored; then polling stops and
                        // the view is told.
                        getSchoolNotice();

                        if (mTimer != null) {
                            mTimer.cancel();
                        }

                        mView.loginSuccess();
                    }
                } else {
                    mView.changeUserResult(true);
                }

            }

            @Override
            protected void _onError(String message) {
                // Polling errors are silent because the next tick retries; only a user switch
                // reports failure.
                if (!"0".equals(changeUser)) {
                    mView.changeUserResult(false);
                }
            }
        });

    }

    @Override
    public void getSchoolNotice() {
        getRxManager().add(new RxSubscriber<List<NoticeEntity>>(Api.getSchoolNotice()) {
            @Override
            protected void _onNext(List<NoticeEntity> notices) {
                // A null list leaves the banner unchanged, while an empty list sends an empty
                // string.
                if (notices != null) {
                    StringBuilder sb = new StringBuilder();
                    for (NoticeEntity entity : notices) {
                        // Each notice is followed by sixteen spaces, so notices "A" and "B" become
                        // "A", sixteen spaces, "B", sixteen spaces, forming one line.
                        sb.append(entity.getContent()).append("                ");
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
    public void setTimerenable(boolean flag) {
        mTimerEnable = flag;
    }

    /**
     * Every shelf request asks for page "1" with 200 items; next is only echoed back to the view.
     */
    @Override
    public void getContent1(final boolean next) {
        getRxManager().add(new RxSubscriber<List<VideoListEntity>>(Api.getRecommendContent("1", "200", "","")) {
            @Override
            protected void _onNext(List<VideoListEntity> content) {
                // Cleared first so a null, empty or failed reply leaves no stale items behind a
                // false result.
                mContentData1.clear();
                if (content != null && content.size() > 0) {
                    mContentData1.addAll(content);
                    mView.reqContent1Result(true, next);
                } else {
                    mView.reqContent1Result(false, next);
                }
            }

            @Override
            protected void _onError(String message) {
                mContentData1.clear();
                mView.reqContent1Result(false, next);
            }
        });

    }

    @Override
    public void getContent2(final boolean next) {
        getRxManager().add(new RxSubscriber<List<VideoListEntity>>(Api.getActivityList("1", "200")){
            @Override
            protected void _onNext(List<VideoListEntity> content) {
                mContentData2.clear();
                if (content != null && content.size() > 0) {
                    mContentData2.addAll(content);
                    mView.reqContent2Result(true, next);
                }else {
                    mView.reqContent2Result(false, next);
                }
            }

            @Override
            protected void _onError(String message) {
                mContentData2.clear();
                mView.reqContent2Result(false, next);
            }
        });
    }

    @Override
    public void getContent3(final boolean next) {
        // Shelves 3 and 4 both use getNodeContents and differ only in the node type, "school" or
        // "class".
        getRxManager().add(new RxSubscriber<List<VideoListEntity>>(Api.getNodeContents("1", "200", "school")){
            @Override
            protected void _onNext(List<VideoListEntity> content) {
                mContentData3.clear();
                if (content != null && content.size() > 0) {
                    mContentData3.addAll(content);
                    mView.reqContent3Result(true, next);
                }else {
                    mView.reqContent3Result(false, next);
                }
            }

            @Override
            protected void _onError(String message) {
                mContentData3.clear();
                mView.reqContent3Result(false, next);
            }
        });
    }

    @Override
    public void getContent4(final boolean next) {
        getRxManager().add(new RxSubscriber<List<VideoListEntity>>(Api.getNodeContents("1", "200", "class")){
            @Override
            protected void _onNext(List<VideoListEntity> content) {
                mContentData4.clear();
                if (content != null && content.size() > 0) {
                    mContentData4.addAll(content);
                    mView.reqContent4Result(true, next);
                }else {
                    mView.reqContent4Result(false, next);
                }
            }

            @Override
            protected void _onError(String message) {
                mContentData4.clear();
                mView.reqContent4Result(false, next);
            }
        });
    }

    @Override
    public void getContent5(final boolean next) {
        getRxManager().add(new RxSubscriber<List<VideoListEntity>>(Api.getCollectList("1", "200")){
            @Override
            protected void _onNext(List<VideoListEntity> content) {
                mContentData5.clear();
                if (content != null && content.size() > 0) {
                    mContentData5.addAll(content);
                    mView.reqContent5Result(true, next);
                }else {
                    mView.reqContent5Result(false, next);
                }
            }

            @Override
            protected void _onError(String message) {
                mContentData5.clear();
                mView.reqContent5Result(false, next);
            }
        });
    }

    @Override
    public void getContent6(final boolean next) {
        getRxManager().add(new RxSubscriber<List<VideoListEntity>>(Api.getMyFollowContent("1", "200")){
            @Override
            protected void _onNext(List<VideoListEntity> content) {
                mContentData6.clear();
                if (content != null && content.size() > 0) {
                    mContentData6.addAll(content);
                    mView.reqContent6Result(true, next);
                }else {
                    mView.reqContent6Result(false, next);
                }
            }

            @Override
            protected void _onError(String message) {
                mContentData6.clear();
                mView.reqContent6Result(false, next);
            }
        });
    }

    /**
     * The subscription is added to the rx manager alongside the requests; it is called from
     * checkLogin on each call.
     */
    private void registerObserver() {
        getRxManager().add(RxBus.getInstance()
                .register(EventMediaAuth.class)
                .subscribe(consumerMediaAuth, throwableConsumer));
    }

    /**
     * Errors from the event stream are only logged.
     */
    private static Consumer<Throwable> throwableConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            Log.i(TAG, throwable.getLocalizedMessage());
        }
    };

    /**
     * Media auth events are only logged, with their video id and url.
     */
    private Consumer<EventMediaAuth> consumerMediaAuth = new Consumer<EventMediaAuth>() {
        @Override
        public void accept(EventMediaAuth eventMediaAuth) throws Exception {
            Log.i(TAG + " id = ", eventMediaAuth.getVideo_id());
            Log.i(TAG + " url = ", eventMediaAuth.getUrl());
        }
    };

    @Override
    public List<VideoListEntity> getContentList1() {
        return mContentData1;
    }

    @Override
    public List<VideoListEntity> getContentList2() {
        return mContentData2;
    }

    @Override
    public List<VideoListEntity> getContentList3() {
        return mContentData3;
    }

    @Override
    public List<VideoListEntity> getContentList4() {
        return mContentData4;
    }

    @Override
    public List<VideoListEntity> getContentList5() {
        return mContentData5;
    }

    @Override
    public List<VideoListEntity> getContentList6() {
        return mContentData6;
    }

    @Override
    public void checkLogin() {
        // A stored token skips the QR flow: notices load and the view is told directly that login
        // succeeded.
        if (!TextUtils.isEmpty(App.getInstance().getConfig().getToken())) {
            getSchoolNotice();
            mView.loginSuccess();
        }
        registerObserver();
    }

    @Override
    public void updateClick(VideoListEntity mVideoEntity) {
        // Skipped when no token is stored; only success is logged.
        if (!TextUtils.isEmpty(App.getInstance().getConfig().getToken())) {
            mRxManager.add(new RxSubscriber<OperateResult>(Api.operateContent(mVideoEntity.getId(), 3)) {
                @Override
                protected void _onNext(OperateResult entity) {
                    Log.d("json", "点击上报成功");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so no further polls or loginFailure calls reach the view after
        // teardown.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
