/*
 * Sends a click on the landing screen's create-account control to the fragment's
 * onCreateAccountPressed, passing the view through.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment;
import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment_ViewBinding;

public class LandingCreateAccountClickListener extends DebouncingOnClickListener {
  public final LandingFragment_ViewBinding binding;
  public final LandingFragment fragment;

  public LandingCreateAccountClickListener(LandingFragment_ViewBinding binding,
      LandingFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base class debounces taps, so a quick double press reaches onCreateAccountPressed only
   * while clicks are enabled.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onCreateAccountPressed(view);
  }
}
