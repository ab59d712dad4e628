/*
 * Sends a click on the fingerprint setup screen's "yes" control to the fragment's onYesTap, with
 * the tapped view as the argument.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.SetupFingerprintFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupFingerprintFragment_ViewBinding;

public class FingerprintYesClickListener extends DebouncingOnClickListener {
  public final SetupFingerprintFragment_ViewBinding binding;
  public final SetupFingerprintFragment fragment;

  public FingerprintYesClickListener(SetupFingerprintFragment_ViewBinding binding,
      SetupFingerprintFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The debouncing base class drops clicks that arrive before it re-enables, so a burst of taps
   * does not run onYesTap repeatedly.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onYesTap(view);
  }
}
