/*
 * Sends a click on the welcome screen's next control to the fragment's onNextTap, with the tapped
 * view as the argument.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment_ViewBinding;

public class WelcomeNextClickListener extends DebouncingOnClickListener {
  public final WelcomeFragment_ViewBinding binding;
  public final WelcomeFragment fragment;

  public WelcomeNextClickListener(WelcomeFragment_ViewBinding binding, WelcomeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base class filters out taps that arrive too soon after the previous one, so onNextTap is
   * not run over and over by a burst.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onNextTap(view);
  }
}
