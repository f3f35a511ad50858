/*
 * Binds BaseActivity's title bar. The constructor finds each required view in the source tree and
 * assigns it to the activity's field. The back button and the four side buttons also get a
 * debouncing click listener that calls the matching handler method on the activity. unbind undoes
 * this: it nulls the fields, detaches the listeners, and throws if it is called again. The five
 * View fields exist only so that unbind can reach the views that have listeners.
 */
package com.yl.fuxiantvolno.base.activity;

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

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View ivBackView;

  private View ivLeftView;

  private View ivRightView;

  private View tvLeftView;

  private View tvRightView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout; the content view must already be set.
   */
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'mIvBack' and method 'onBack'");
    target.mIvBack = Utils.castView(view, R.id.base_iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a fast double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_iv_left, "field 'mIvLeft' and method 'onImageViewLeftClicked'");
    target.mIvLeft = Utils.castView(view, R.id.base_iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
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
    // The title and the title layout are only assigned, with no listener, so no view reference is
    // kept for unbind.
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
    BaseActivity target = this.target;
    // Clearing target first makes any second unbind fail with this exception instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvTitle = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mRlTitle = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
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
