/*
 * Sends a click on the thank-you screen's next control to the fragment's onNextTap and passes the
 * tapped view through.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.ThankYouFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ThankYouFragment_ViewBinding;

public class ThankYouNextClickListener extends DebouncingOnClickListener {
  public final ThankYouFragment_ViewBinding binding;
  public final ThankYouFragment fragment;

  public ThankYouNextClickListener(ThankYouFragment_ViewBinding binding, ThankYouFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The debouncing base class calls doClick only while clicks are enabled, so rapid repeat taps
   * are dropped.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onNextTap(view);
  }
}
