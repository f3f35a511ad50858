/*
 * Binds CrashActivity's details text view and wires the restart button so that a click calls
 * onBtnRestartClicked on the activity; unbind reverses both.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.base.activity.BaseActivity_ViewBinding;

public class CrashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CrashActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the button.
   */
  private View mBtnRestart;

  @UiThread
  public CrashActivity_ViewBinding(CrashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrashActivity_ViewBinding(final CrashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mTvDetails'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_restart, "method 'onBtnRestartClicked'");
    mBtnRestart = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so rapid taps do
    // not each call onBtnRestartClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRestartClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CrashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetails = null;

    // The listener is removed before the reference is dropped because its anonymous class captures
    // the activity and would keep it reachable through the button.
    mBtnRestart.setOnClickListener(null);
    mBtnRestart = null;

    super.unbind();
  }
}
