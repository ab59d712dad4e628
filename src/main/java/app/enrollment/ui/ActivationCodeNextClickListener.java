/*
 * Sends a click on the activation code screen's next control to the fragment's onNextPressed and
 * passes the clicked view along unchanged.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment_ViewBinding;

public class ActivationCodeNextClickListener extends DebouncingOnClickListener {
  public final ActivationCodeFragment_ViewBinding binding;
  public final ActivationCodeFragment fragment;

  public ActivationCodeNextClickListener(ActivationCodeFragment_ViewBinding binding,
      ActivationCodeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The debouncing base class calls doClick only while clicks are enabled, so repeated taps that
   * arrive before it re-enables are dropped.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onNextPressed(view);
  }
}
