/*
 * Sends a click on the root-detected screen's accept control to the fragment's onAcceptTap, with
 * the tapped view as the argument.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootDetectedFragment_ViewBinding;

public class RootDetectedAcceptClickListener extends DebouncingOnClickListener {
  public final RootDetectedFragment_ViewBinding binding;
  public final RootDetectedFragment fragment;

  public RootDetectedAcceptClickListener(RootDetectedFragment_ViewBinding binding,
      RootDetectedFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The debouncing base class calls doClick only while clicks are enabled, so a quick double tap
   * does not accept twice.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onAcceptTap(view);
  }
}
