/*
 * Sends a click on the passcode description screen's button to that fragment's onButtonPressed,
 * with the clicked view unchanged.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeDescriptionFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeDescriptionFragment_ViewBinding;

public class PasscodeDescriptionButtonListener extends DebouncingOnClickListener {
  public final SetupPasscodeDescriptionFragment_ViewBinding binding;
  public final SetupPasscodeDescriptionFragment fragment;

  public PasscodeDescriptionButtonListener(SetupPasscodeDescriptionFragment_ViewBinding binding,
      SetupPasscodeDescriptionFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base class only calls doClick while clicks are enabled, so taps that arrive during the
   * debounce window are dropped instead of pressing the button twice.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onButtonPressed(view);
  }
}
