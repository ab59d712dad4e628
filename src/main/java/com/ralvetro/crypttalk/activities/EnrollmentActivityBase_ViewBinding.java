/*
 * Holds the ButterKnife bindings for EnrollmentActivityBase: the constructor finds the video view
 * and fragment container in source and assigns them to the target's fields, and unbind sets them
 * back to null.
 */
package com.ralvetro.crypttalk.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.views.BackgroundVideoView;

public class EnrollmentActivityBase_ViewBinding implements Unbinder {
  public EnrollmentActivityBase target;

  @UiThread
  public EnrollmentActivityBase_ViewBinding(EnrollmentActivityBase target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", BackgroundVideoView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.enrollment_fragment_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnrollmentActivityBase target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.container = null;
  }
}
