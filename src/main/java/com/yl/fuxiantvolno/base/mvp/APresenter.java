package com.yl.fuxiantvolno.base.mvp;

import android.content.Context;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.rx.RxManager;

/**
 * Base presenter: holds the view and the requests it started; onDestroy cancels them and drops the view.
 */
public abstract class APresenter<V extends IView> {
    protected V mView;
    protected Context mContext;
    protected RxManager mRxManager = new RxManager();

    public APresenter(V view) {
        mView = view;
        mContext = view instanceof Context ? (Context) view : App.getInstance();
    }

    public RxManager getRxManager() {
        return mRxManager;
    }

    public void onDestroy() {
        mRxManager.clear();
        mView = null;
    }
}
