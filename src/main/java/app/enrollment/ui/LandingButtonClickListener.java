/*
 * Sends a click on the landing screen's button to the fragment's onButtonPressed and hands over
 * the clicked view.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment;
import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment_ViewBinding;

public class LandingButtonClickListener extends DebouncingOnClickListener {
  public final LandingFragment_ViewBinding binding;
  public final LandingFragment fragment;

  public LandingButtonClickListener(LandingFragment_ViewBinding binding, LandingFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base class decides whether doClick runs at all, and it skips clicks that arrive too soon
   * after the previous one.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onButtonPressed(view);
  }
}
