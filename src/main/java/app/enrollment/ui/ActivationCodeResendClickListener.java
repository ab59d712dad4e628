/*
 * Sends a click on the activation code screen's resend control to the fragment's onResendPressed,
 * with the clicked view as the argument.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment_ViewBinding;

public class ActivationCodeResendClickListener extends DebouncingOnClickListener {
  public final ActivationCodeFragment_ViewBinding binding;
  public final ActivationCodeFragment fragment;

  public ActivationCodeResendClickListener(ActivationCodeFragment_ViewBinding binding,
      ActivationCodeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base class filters out rapid repeat clicks before it calls doClick, which keeps a quick
   * double tap from starting two resends.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onResendPressed(view);
  }
}
