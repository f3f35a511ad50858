/*
 * Base for the app's MVP screens: onCreate sets the subclass layout, binds views, then runs
 * initMVP, initView and initData in that order, so a presenter made in initMVP is ready from
 * initView on. The activity is its own IView, so presenter calls for dialogs, navigation and
 * toasts land here. onDestroy closes the progress dialog, releases the presenter, then unbinds
 * views.
 */
package com.yl.fuxiantvolno.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yl.fuxiantvolno.base.mvp.APresenter;
import com.yl.fuxiantvolno.base.mvp.IView;
import com.yl.fuxiantvolno.utils.T;

public abstract class BaseActivity<P extends APresenter> extends AppCompatActivity implements IView {

    /**
     * Created by subclasses in initMVP; it may stay null for screens without one, which onDestroy
     * checks for.
     */
    protected P mPresenter;
    protected Context mContext;

    ImageView mIvBack;
    ImageView mIvLeft;
    ImageView mIvRight;
    TextView mTvTitle;
    TextView mTvLeft;
    TextView mTvRight;
    RelativeLayout mRlTitle;

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void initMVP();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Bound before the presenter exists, since a presenter may call back into bound views at once.
        mUnbinder = ButterKnife.bind(this);
        initMVP();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        // Released before unbinding, so the presenter cancels its requests and drops the view
        // before the bound fields are cleared.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Sets both focus modes and requests both, so the view takes focus whether or not the device
     * is in touch mode.
     */
    public void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    protected void onBack() {
        onBackPressed();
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
        showDialog("");
    }

    @Override
    public void showDialog(String text) {
        // Created on first use and reused afterwards, so repeated calls change the message of one
        // dialog instead of stacking new ones.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(text);
        mProgressDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void gotoActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void gotoActivityAndFinish(Intent intent) {
        startActivity(intent);
        // Finishing after the start removes this screen, so going back from the new one does not
        // return here.
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void toast(String text) {
        T.showShort(this, text);
    }
}
