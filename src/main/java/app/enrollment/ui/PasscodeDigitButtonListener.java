/*
 * Sends a debounced click on a passcode digit key to the fragment's onDigitClicked, after
 * narrowing the clicked View to the Button type that the handler expects.
 */
package app.enrollment.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment_ViewBinding;

public class PasscodeDigitButtonListener extends DebouncingOnClickListener {
  public final SetupPasscodeFragment_ViewBinding binding;
  public final SetupPasscodeFragment fragment;

  public PasscodeDigitButtonListener(SetupPasscodeFragment_ViewBinding binding,
      SetupPasscodeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // castParam throws if the view is not a Button. Its message names doClick, onDigitClicked and
    // argument index 0, so attaching this listener to a non-button fails on the first tap.
    this.fragment.onDigitClicked(Utils.<Button>castParam(view, "doClick", 0, "onDigitClicked", 0, Button.class));
  }
}
