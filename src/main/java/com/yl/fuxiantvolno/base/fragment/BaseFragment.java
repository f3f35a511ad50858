/*
 * Base for fragment screens: onCreateView inflates the subclass layout, binds views to that root,
 * then runs initMVP, initView and initData in order and returns the root. Views are unbound in
 * onDestroyView while the presenter is released only in onDestroy, so the presenter can outlive
 * one view of the fragment. Finishing acts on the host activity saved in onAttach.
 */
package com.yl.fuxiantvolno.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yl.fuxiantvolno.base.mvp.APresenter;
import com.yl.fuxiantvolno.base.mvp.IView;

/**
 * Dialogs, navigation and toasts go through the hosting activity, which is an IView.
 */
public abstract class BaseFragment<P extends APresenter> extends Fragment implements IView {

    protected P mPresenter;
    protected View mRootView;
    protected Activity mActivity;

    ImageView mIvBack;
    ImageView mIvLeft;
    ImageView mIvRight;
    TextView mTvTitle;
    TextView mTvLeft;
    TextView mTvRight;
    RelativeLayout mRlTitle;

    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initMVP();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, and for the dialog and toast calls also an IView;
        // otherwise these casts throw ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initMVP();
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can get a new view later, and onCreateView then binds again.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Null when a subclass set no presenter in initMVP.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    protected void onImageViewLeftClicked() {
    }

    protected void onImageViewRightClicked() {
    }

    protected void onTextViewLeftClicked() {
    }

    protected void onTextViewRightClicked() {
    }

    @Override
    public void showDialog() {
        ((IView) mActivity).showDialog();
    }

    @Override
    public void dismissDialog() {
        ((IView) mActivity).dismissDialog();
    }

    @Override
    public void showDialog(String text) {
        ((IView) mActivity).showDialog(text);
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void gotoActivityForResult(Intent intent, int requestCode) {
        // Called on the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void gotoActivityAndFinish(Intent intent) {
        startActivity(intent);
        // Closes the whole host activity, not only this fragment.
        mActivity.finish();
    }

    @Override
    public void finishActivity() {
        mActivity.finish();
    }

    @Override
    public void toast(String text) {
        ((IView) mActivity).toast(text);
    }
}
