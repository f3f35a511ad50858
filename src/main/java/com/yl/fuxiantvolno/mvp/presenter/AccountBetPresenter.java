/*
 * Loads two video lists for one account identified by a uuid, its published items and its
 * collected items, and reports follow, unfollow and click actions. Each load clears its backing
 * list, refills it from the response, then tells the view whether anything arrived. The view then
 * reads the data back through the matching getter. Both lists are created once and only ever
 * cleared and refilled, so a view holding a reference sees each refresh. Follow and unfollow set
 * the view's button state through setBtnClick, with 1 meaning following and 0 meaning not
 * following.
 */
package com.yl.fuxiantvolno.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.bean.OperateResult;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.mvp.contract.AccountBetContract;
import com.yl.fuxiantvolno.rx.Api;
import com.yl.fuxiantvolno.rx.RxSubscriber;
import com.yl.fuxiantvolno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountBetPresenter extends AccountBetContract.Presenter {

    /**
     * Backing list for getContent1 and getContentList1; the same instance is kept for the
     * presenter's lifetime.
     */
    private List<VideoListEntity> mContentData1 = new ArrayList<>();
    private List<VideoListEntity> mContentData2 = new ArrayList<>();
    /**
     * Account uuid fixed at construction and sent with both list requests.
     */
    private String mUuid;

    public AccountBetPresenter(AccountBetContract.View mView, String uuid) {
        super(mView);
        this.mUuid = uuid;
    }


    @Override
    public void getContent1(final boolean next) {
        // Always asks for page "1" with size "200", so at most the first 200 items are held; the
        // next flag is not sent, only echoed back to the view.
        getRxManager().add(new RxSubscriber<List<VideoListEntity>>(Api.getPublishList(mUuid, "1", "200")) {
            @Override
            protected void _onNext(List<VideoListEntity> content) {
                // Cleared before the response is checked, so a null or empty reply leaves the list
                // empty instead of stale, and the view gets false.
                mContentData1.clear();
                if (content != null && content.size() > 0) {
                    mContentData1.addAll(content);
                    mView.reqContent1Result(true, next);
                }else {
                    mView.reqContent1Result(false, next);
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the list is emptied as well, so after a false result getContentList1
                // never returns data from an earlier call.
                mContentData1.clear();
                mView.reqContent1Result(false, next);
            }

        });
    }


    @Override
    public void getContent2(final boolean next) {
        // Same flow as getContent1, but against the account's collect list, filling mContentData2.
        getRxManager().add(new RxSubscriber<List<VideoListEntity>>(Api.getCollectListOther(mUuid, "1", "200")){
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
    public List<VideoListEntity> getContentList1() {
        return mContentData1;
    }

    @Override
    public List<VideoListEntity> getContentList2() {
        return mContentData2;
    }

    @Override
    public void updateClick(VideoListEntity mVideoEntity) {
        // Skipped entirely when the app config holds no token; only success is logged, and
        // failures have no handler here.
        if (!TextUtils.isEmpty(App.getInstance().getConfig().getToken())) {
            mRxManager.add(
                    new RxSubscriber<OperateResult>(Api.operateContent(mVideoEntity.getId(), 3)) {
                @Override
                protected void _onNext(OperateResult entity) {
                    Log.d("json", "点击上报成功");
                }
            });
        }

    }

    @Override
    public void addFollow(String uuid) {
        // The button state changes only after the server answers: success sets 1, while an error
        // or an unparsable reply sets 0 after the base handling runs.
        mRxManager.add(new RxSubscriber<String>(Api.addFollow(uuid)) {
            @Override
            protected void _onNext(String response) {
                ToastUtil.toast(mContext, "关注成功");
                mView.setBtnClick(1);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                ToastUtil.toast(mContext, "关注失败");
                mView.setBtnClick(0);
            }

            @Override
            protected void _jsonError(String jsonString) {
                super._jsonError(jsonString);
                ToastUtil.toast(mContext, "关注失败");
                mView.setBtnClick(0);
            }
        });
    }



    @Override
    public void cancelFollow(String uuid) {
        // Mirror of addFollow: success sets the button to 0, and any failure restores 1.
        mRxManager.add(new RxSubscriber<String>(Api.cancelFollow(uuid)) {
            @Override
            protected void _onNext(String response) {
                ToastUtil.toast(mContext, "取消关注成功");
                mView.setBtnClick(0);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                ToastUtil.toast(mContext, "取消关注失败");
                mView.setBtnClick(1);
            }

            @Override
            protected void _jsonError(String jsonString) {
                super._jsonError(jsonString);
                ToastUtil.toast(mContext, "取消关注失败");
                mView.setBtnClick(1);
            }
        });
    }
}
