/*
 * Sends a debounced click on a passcode digit key to the fragment's onDigitClicked and hands over
 * the clicked view as a Button.
 */
package app.enrollment.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment_ViewBinding;

public class PasscodeDigitKeyListener extends DebouncingOnClickListener {
  public final SetupPasscodeFragment_ViewBinding binding;
  public final SetupPasscodeFragment fragment;

  public PasscodeDigitKeyListener(SetupPasscodeFragment_ViewBinding binding,
      SetupPasscodeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // castParam checks that the view is a Button and otherwise throws with a message naming
    // doClick, onDigitClicked and index 0, so a wrong widget type fails loudly on the first tap.
    this.fragment.onDigitClicked(Utils.<Button>castParam(view, "doClick", 0, "onDigitClicked", 0, Button.class));
  }
}
