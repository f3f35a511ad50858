/*
 * Looks up each view field of an AccountActivityBet by resource id under a given root view and
 * stores it on the activity, then clears those fields again in unbind. The one-argument
 * constructor uses the window's decor view as that root, so it must run after the activity's
 * content view is set. The base-class fields are bound first in super and released last in
 * super.unbind, wrapping this class's own work. No click listeners are attached here, only field
 * assignments.
 */
package com.yl.fuxiantvolno.mvp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.base.activity.BaseActivity_ViewBinding;
import com.yl.fuxiantvolno.widget.MarqueeTextView;
import com.yl.fuxiantvolno.widget.VideoListView;
import com.zenlalio.video.gsyvideo.view.EmptyControlVideo;
import com.zhy.autolayout.AutoRelativeLayout;

public class AccountActivityBet_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields were filled; unbind sets this to null so that a second call can be
   * detected.
   */
  private AccountActivityBet target;

  @UiThread
  public AccountActivityBet_ViewBinding(AccountActivityBet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivityBet_ViewBinding(AccountActivityBet target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has a different class. A layout change therefore shows up at bind time rather than as a
    // null field later.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'mTvMarquee'", MarqueeTextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioBtn0 = Utils.findRequiredViewAsType(source, R.id.radio_0, "field 'mRadioBtn0'", RadioButton.class);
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
    AccountActivityBet target = this.target;
    // Unbinding happens once only: the target reference is cleared right after this check, so a
    // repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references lets the view tree be collected even while the activity
    // object is still referenced.
    target.mIvUserIcon = null;
    target.mTvName = null;
    target.mTvMarquee = null;
    target.mRadioGroup = null;
    target.mRadioBtn0 = null;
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

    super.unbind();
  }
}
