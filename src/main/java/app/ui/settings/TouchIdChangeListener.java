/*
 * Applies a fingerprint switch change once the authentication asked for by onPreferenceChange has
 * succeeded. It follows the same steps as that method's branch for an already readable secret:
 * start the background save, store the flag, then update the switch.
 */
package app.ui.settings;

import androidx.preference.SwitchPreferenceCompat;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;

public class TouchIdChangeListener implements ABSEventListener<AuthenticateCustomerResponse> {

    private final SecuritySettingsFragment fragment;
    private final boolean enabled;
    private final String key;
    private final SwitchPreferenceCompat switchPreference;

    TouchIdChangeListener(SecuritySettingsFragment fragment, boolean enabled, String key, SwitchPreferenceCompat switchPreference)
    {

        this.fragment = fragment;
        this.enabled = enabled;
        this.key = key;
        this.switchPreference = switchPreference;
    }

    @Override
    public void onSuccess(AuthenticateCustomerResponse data)
    {
        // Starts the SavePasscodeTask thread, which unlocks or relocks records and then enables or
        // disables the re-authentication preference on the main looper.
        fragment.saveTouchIdSetting(enabled);
        fragment.preferences.edit().putBoolean(key, enabled).apply();
        // The switch has to be set here because onPreferenceChange returned false and the
        // framework left it unchanged.
        switchPreference.setChecked(enabled);
    }

    @Override
    public void onFailed(int returnCode)
    {
        // Do nothing
    }
}
