/*
 * Sends a debounced click on the passcode screen's delete key to onDelClicked, after narrowing the
 * clicked View to a Button, because that handler takes a Button parameter.
 */
package app.enrollment.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupPasscodeFragment_ViewBinding;

public class PasscodeDeleteClickListener extends DebouncingOnClickListener {
  public final SetupPasscodeFragment_ViewBinding binding;
  public final SetupPasscodeFragment fragment;

  public PasscodeDeleteClickListener(SetupPasscodeFragment_ViewBinding binding,
      SetupPasscodeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // castParam throws if the view is not a Button. Its message names doClick, onDelClicked and
    // argument index 0, so a listener attached to the wrong widget type fails on the first tap.
    this.fragment.onDelClicked(Utils.<Button>castParam(view, "doClick", 0, "onDelClicked", 0, Button.class));
  }
}
