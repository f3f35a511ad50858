/*
 * Binds thirteen view fields of MainActivitySec by id, also wires the person button to
 * onLoginBtnClick, and clears everything again in unbind. Both constructors call super first, so
 * the base-class views are bound before these and released after them in unbind. The one-argument
 * form binds against the decor view, which must already hold the content view.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.base.activity.BaseActivity_ViewBinding;
import com.yl.fuxiantvolno.widget.FixationViewPager;
import com.yl.fuxiantvolno.widget.MarqueeTextView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivitySec_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivitySec target;

  /**
   * The same button as mUserInfoLay, kept here so that unbind can still reach it after the
   * activity's field is set to null.
   */
  private View mBtnPerson;

  @UiThread
  public MainActivitySec_ViewBinding(MainActivitySec target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivitySec_ViewBinding(final MainActivitySec target, View source) {
    super(target, source);

    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", AutoRelativeLayout.class);
    View view;
    // A single lookup supplies both the LinearLayout field and the click target; a missing id
    // fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.btn_person, "field 'mUserInfoLay' and method 'onLoginBtnClick'");
    target.mUserInfoLay = Utils.castView(view, R.id.btn_person, "field 'mUserInfoLay'", LinearLayout.class);
    mBtnPerson = view;
    // Rapid repeated taps are debounced before they reach onLoginBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick();
      }
    });
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'mTvMarquee'", MarqueeTextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioBtn0 = Utils.findRequiredViewAsType(source, R.id.radio_0, "field 'mRadioBtn0'", RadioButton.class);
    // The pager is bound like any other field; no adapter or listener is attached here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", FixationViewPager.class);
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_code_view, "field 'mLoginView'", LinearLayout.class);
    target.mIvLoginCode = Utils.findRequiredViewAsType(source, R.id.iv_login_code, "field 'mIvLoginCode'", RoundedImageView.class);
    target.mTvLoginText = Utils.findRequiredViewAsType(source, R.id.tv_login_text, "field 'mTvLoginText'", TextView.class);
    target.mNotifyView = Utils.findRequiredViewAsType(source, R.id.notify_view, "field 'mNotifyView'", AutoFrameLayout.class);
    target.mTvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'mTvNotify'", MarqueeTextView.class);
  }

  @Override
  public void unbind() {
    MainActivitySec target = this.target;
    // Calling unbind twice throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mUserInfoLay = null;
    target.mIvUserIcon = null;
    target.mTvName = null;
    target.mTvMarquee = null;
    target.mRadioGroup = null;
    target.mRadioBtn0 = null;
    target.mViewPager = null;
    target.mLoginView = null;
    target.mIvLoginCode = null;
    target.mTvLoginText = null;
    target.mNotifyView = null;
    target.mTvNotify = null;

    // Detaching the listener matters because its anonymous class captures the activity and would
    // keep it reachable through the button.
    mBtnPerson.setOnClickListener(null);
    mBtnPerson = null;

    super.unbind();
  }
}
