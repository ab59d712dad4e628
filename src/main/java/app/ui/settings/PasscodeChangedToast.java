/*
 * Shows a short toast confirming the passcode change; onConfirmed posts it with runOnUiThread so
 * the toast is built on the UI thread.
 */
package app.ui.settings;

import android.widget.Toast;

import com.ralvetro.crypttalk.R;

public class PasscodeChangedToast implements Runnable {

    private final SecuritySettingsFragment fragment;

    PasscodeChangedToast(SecuritySettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.passcodeview_passcode_changed),
                Toast.LENGTH_SHORT).show();
    }
}
