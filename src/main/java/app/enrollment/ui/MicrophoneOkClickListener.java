/*
 * Sends a click on the microphone setup screen's OK control to the fragment's onOkTap, with the
 * tapped view as the argument.
 */
package app.enrollment.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.enrollment.SetupMicrophoneFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SetupMicrophoneFragment_ViewBinding;

public class MicrophoneOkClickListener extends DebouncingOnClickListener {
  public final SetupMicrophoneFragment_ViewBinding binding;
  public final SetupMicrophoneFragment fragment;

  public MicrophoneOkClickListener(SetupMicrophoneFragment_ViewBinding binding,
      SetupMicrophoneFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The debouncing base class filters out repeat taps that arrive before it re-enables, so onOkTap
   * is not run over and over by a burst.
   */
  @Override
  public void doClick(View view) {
    this.fragment.onOkTap(view);
  }
}
