/*
 * Sends a click on the sign-in screen's control to the fragment's onSignInPressed, with the
 * clicked view as the argument.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment_ViewBinding;

public class SignInClickListener extends DebouncingOnClickListener {
  public final SignInFragment_ViewBinding binding;
  public final SignInFragment fragment;

  public SignInClickListener(SignInFragment_ViewBinding binding, SignInFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base class drops repeat clicks that arrive before it re-enables, so one burst of taps does
   * not start several sign-ins.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onSignInPressed(view);
  }
}
