/*
 * Turns a debounced click on a passcode digit into a call to the fragment's onDigitClicked, with
 * the View first checked and cast to a Button.
 */
package app.enrollment.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment_ViewBinding;

public class PasscodeDigitEntryListener extends DebouncingOnClickListener {
  public final SetupPasscodeFragment_ViewBinding binding;
  public final SetupPasscodeFragment fragment;

  public PasscodeDigitEntryListener(SetupPasscodeFragment_ViewBinding binding,
      SetupPasscodeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // castParam performs the cast and throws on a mismatch. The message names the source method
    // doClick, the target onDigitClicked and argument index 0, which points to the binding that is
    // at fault.
    this.fragment.onDigitClicked(Utils.<Button>castParam(view, "doClick", 0, "onDigitClicked", 0, Button.class));
  }
}
