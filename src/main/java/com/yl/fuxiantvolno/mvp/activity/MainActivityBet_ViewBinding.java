/*
 * Binds the views of MainActivityBet by id from a root view into the activity's fields, attaches
 * one click handler, and undoes all of it in unbind. The person button is stored as the
 * mUserInfoLay field and also wired to onLoginBtnClick, so it is looked up once and cast
 * separately. The one-argument constructor binds against the window's decor view, which requires
 * the content view to be set already. Base-class bindings are made first in super and released
 * last in super.unbind.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.base.activity.BaseActivity_ViewBinding;
import com.yl.fuxiantvolno.widget.MarqueeTextView;
import com.yl.fuxiantvolno.widget.VideoListView;
import com.zenlalio.video.gsyvideo.view.EmptyControlVideo;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivityBet_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivityBet target;

  /**
   * Holds the person button only so that unbind can remove its click listener; the activity's own
   * field for the same view is cleared separately.
   */
  private View mBtnPerson;

  @UiThread
  public MainActivityBet_ViewBinding(MainActivityBet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityBet_ViewBinding(final MainActivityBet target, View source) {
    super(target, source);

    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", AutoRelativeLayout.class);
    View view;
    // One lookup serves both the field and the click binding. The description names both, so an
    // error for a missing view reports each use it had.
    view = Utils.findRequiredView(source, R.id.btn_person, "field 'mUserInfoLay' and method 'onLoginBtnClick'");
    // castView checks that the view already found is a LinearLayout and fails with the field's
    // name otherwise, without searching a second time.
    target.mUserInfoLay = Utils.castView(view, R.id.btn_person, "field 'mUserInfoLay'", LinearLayout.class);
    mBtnPerson = view;
    // Quick repeated taps are debounced, so onLoginBtnClick is not called again for a tap that
    // arrives right after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick();
      }
    });
    // Here mIvUserIcon is looked up as a plain ImageView, unlike the RoundedImageView lookup for
    // the same id in the account screen binding. The cast succeeds as long as the layout's view is
    // an ImageView or a subclass of it.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'mTvMarquee'", MarqueeTextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioBtn0 = Utils.findRequiredViewAsType(source, R.id.radio_0, "field 'mRadioBtn0'", RadioButton.class);
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_code_view, "field 'mLoginView'", LinearLayout.class);
    target.mIvLoginCode = Utils.findRequiredViewAsType(source, R.id.iv_login_code, "field 'mIvLoginCode'", RoundedImageView.class);
    target.mTvLoginText = Utils.findRequiredViewAsType(source, R.id.tv_login_text, "field 'mTvLoginText'", TextView.class);
    target.mNotifyView = Utils.findRequiredViewAsType(source, R.id.notify_view, "field 'mNotifyView'", AutoFrameLayout.class);
    target.mTvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'mTvNotify'", MarqueeTextView.class);
    target.mWrapCpntent = Utils.findRequiredViewAsType(source, R.id.wrap_content, "field 'mWrapCpntent'", AutoRelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", EmptyControlVideo.class);
    target.mVideoWrapView = Utils.findRequiredViewAsType(source, R.id.video_wrap, "field 'mVideoWrapView'", FrameLayout.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    target.mVideoListView = Utils.findRequiredViewAsType(source, R.id.vl_view, "field 'mVideoListView'", VideoListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mIvTip1 = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip1'", RoundedImageView.class);
    target.mVideoListView2 = Utils.findRequiredViewAsType(source, R.id.vl_view_2, "field 'mVideoListView2'", VideoListView.class);
    target.mIvNoData2 = Utils.findRequiredViewAsType(source, R.id.iv_no_data_2, "field 'mIvNoData2'", ImageView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivityBet target = this.target;
    // unbind runs once only: target is set to null right after this check, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mUserInfoLay = null;
    target.mIvUserIcon = null;
    target.mTvName = null;
    target.mTvMarquee = null;
    target.mRadioGroup = null;
    target.mRadioBtn0 = null;
    target.mLoginView = null;
    target.mIvLoginCode = null;
    target.mTvLoginText = null;
    target.mNotifyView = null;
    target.mTvNotify = null;
    target.mWrapCpntent = null;
    target.mVideoView = null;
    target.mVideoWrapView = null;
    target.mIvNoData = null;
    target.mVideoListView = null;
    target.mProgressBar = null;
    target.mIvTip1 = null;
    target.mVideoListView2 = null;
    target.mIvNoData2 = null;
    target.mIvThumb = null;

    // The listener's anonymous class holds the activity, so it is detached before the button
    // reference is dropped.
    mBtnPerson.setOnClickListener(null);
    mBtnPerson = null;

    super.unbind();
  }
}
