/*
 * Sends a click on the fingerprint setup screen's "not now" control to the fragment's onNotNowTap
 * and passes the tapped view through.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.SetupFingerprintFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupFingerprintFragment_ViewBinding;

public class FingerprintNotNowClickListener extends DebouncingOnClickListener {
  public final SetupFingerprintFragment_ViewBinding binding;
  public final SetupFingerprintFragment fragment;

  public FingerprintNotNowClickListener(SetupFingerprintFragment_ViewBinding binding,
      SetupFingerprintFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base class debounces clicks, so taps that arrive while a previous click is still being
   * handled never reach onNotNowTap.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onNotNowTap(view);
  }
}
