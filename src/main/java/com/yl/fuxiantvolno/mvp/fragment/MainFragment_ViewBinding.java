/*
 * Binds five views from the source layout to MainFragment fields, after the superclass binding has
 * run, and releases them again on unbind. The constructor fills the fields and unbind clears them.
 * Unbind may run only once: it nulls the stored target, so a second call throws.
 */
package com.yl.fuxiantvolno.mvp.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.yl.fuxiantvolno.R;
import com.yl.fuxiantvolno.base.fragment.BaseFragment_ViewBinding;
import com.yl.fuxiantvolno.widget.VideoListView;
import com.yl.fuxiantvolno.widget.EmptyControlVideo;

public class MainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each Butterknife lookup throws if the id is missing or the view has the wrong type. The
    // quoted field description goes into that exception's message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", EmptyControlVideo.class);
    target.mVideoWrapView = Utils.findRequiredViewAsType(source, R.id.video_wrap, "field 'mVideoWrapView'", FrameLayout.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    target.mVideoListView = Utils.findRequiredViewAsType(source, R.id.vl_view, "field 'mVideoListView'", VideoListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.mVideoView = null;
    target.mVideoWrapView = null;
    target.mIvNoData = null;
    target.mVideoListView = null;
    target.mProgressBar = null;

    // The superclass unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
