/*
 * Sends a click on the root-blocked screen's back control to the fragment's onBackTap and passes
 * the tapped view along unchanged.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.RootBlockedFragment;
import com.ralvetro.crypttalk.fragments.enrollment.RootBlockedFragment_ViewBinding;

public class RootBlockedBackClickListener extends DebouncingOnClickListener {
  public final RootBlockedFragment_ViewBinding binding;
  public final RootBlockedFragment fragment;

  public RootBlockedBackClickListener(RootBlockedFragment_ViewBinding binding,
      RootBlockedFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The debouncing base class drops taps that arrive before clicks are re-enabled, so a burst does
   * not run onBackTap repeatedly.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onBackTap(view);
  }
}
