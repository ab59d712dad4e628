package app.enrollment.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

public class ActivationCodeCallback implements MaskedTextChangedListener.ValueListener {
  public final ActivationCodeFragment fragment;

  /**
   * Passes a received activation code on to the fragment.
   *
   * @param f the fragment that receives the code
   */
  public ActivationCodeCallback(ActivationCodeFragment f) {
    fragment = f;
  }

  @Override
  public void onTextChanged(final boolean success, @NonNull final String code) {
    // The code is passed on regardless of success. The flag reaches only the debug log under the
    // ACTCODE tag.
    ActivationCodeFragment.setActivationCode(fragment, code);

    Log.d("ACTCODE", String.valueOf(success));
  }
}
