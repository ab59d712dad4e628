/*
 * Sends a digit key click on the passcode screen to onDigitClicked, narrowing the View to a
 * Button, because that handler accepts only a Button.
 */
package app.enrollment.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment_ViewBinding;

public class PasscodeDigitClickListener extends DebouncingOnClickListener {
  public final SetupPasscodeFragment_ViewBinding binding;
  public final SetupPasscodeFragment fragment;

  public PasscodeDigitClickListener(SetupPasscodeFragment_ViewBinding binding,
      SetupPasscodeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // If the clicked view is not a Button, castParam throws with a message naming doClick,
    // onDigitClicked and index 0, instead of passing a wrongly typed view to the fragment.
    this.fragment.onDigitClicked(Utils.<Button>castParam(view, "doClick", 0, "onDigitClicked", 0, Button.class));
  }
}
