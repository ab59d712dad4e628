/*
 * Sends a debounced click from the passcode keypad to onDigitClicked, after converting the clicked
 * View to the Button type that the handler declares.
 */
package app.enrollment.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment_ViewBinding;

public class PasscodeDigitKeypadListener extends DebouncingOnClickListener {
  public final SetupPasscodeFragment_ViewBinding binding;
  public final SetupPasscodeFragment fragment;

  public PasscodeDigitKeypadListener(SetupPasscodeFragment_ViewBinding binding,
      SetupPasscodeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // castParam throws if the view is not a Button. The message names doClick, onDigitClicked and
    // parameter index 0, so a listener set on some other widget fails as soon as it is tapped.
    this.fragment.onDigitClicked(Utils.<Button>castParam(view, "doClick", 0, "onDigitClicked", 0, Button.class));
  }
}
