/*
 * Sends a click on the root-detected screen's decline control to the fragment's onDeclineTap,
 * passing the tapped view through.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment_ViewBinding;

public class RootDetectedDeclineClickListener extends DebouncingOnClickListener {
  public final RootDetectedFragment_ViewBinding binding;
  public final RootDetectedFragment fragment;

  public RootDetectedDeclineClickListener(RootDetectedFragment_ViewBinding binding,
      RootDetectedFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base class debounces clicks, so taps that arrive during its disabled window never call
   * onDeclineTap.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onDeclineTap(view);
  }
}
