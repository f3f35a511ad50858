/*
 * Binds BaseFragment's title bar views into the fragment's fields and forwards clicks on the four
 * side buttons to its handler methods. Unlike the activity binding, the back image is only looked
 * up and assigned, with no click listener. There is no single-argument constructor, so the caller
 * must pass the fragment's inflated root view. unbind clears the fields and the listeners, and it
 * can run only once.
 */
package com.yl.fuxiantvolno.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.fuxiantvolno.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View ivLeftView;

  private View ivRightView;

  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    // Type-checked lookup with no listener, so no view reference for the back image is stored.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.base_iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_iv_left, "field 'mIvLeft' and method 'onImageViewLeftClicked'");
    target.mIvLeft = Utils.castView(view, R.id.base_iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // Debounced so that a burst of clicks before the main thread has handled the previous one
    // reaches onImageViewLeftClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_iv_right, "field 'mIvRight' and method 'onImageViewRightClicked'");
    target.mIvRight = Utils.castView(view, R.id.base_iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewRightClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_tv_left, "field 'mTvLeft' and method 'onTextViewLeftClicked'");
    target.mTvLeft = Utils.castView(view, R.id.base_tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_tv_right, "field 'mTvRight' and method 'onTextViewRightClicked'");
    target.mTvRight = Utils.castView(view, R.id.base_tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewRightClicked();
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.base_rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvTitle = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mRlTitle = null;

    // Only the four views that got listeners are detached; the back image never had one.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
