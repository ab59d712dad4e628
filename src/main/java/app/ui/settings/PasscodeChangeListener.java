/*
 * Applies a new re-authentication timeout after the user has passed the authentication that
 * onPreferenceChange asked for. It follows the same steps as that method's branch for an already
 * readable secret: it stores the value, then checks authentication and rolls the stored value back
 * if the check fails.
 */
package app.ui.settings;

import android.security.keystore.UserNotAuthenticatedException;

import androidx.preference.ListPreference;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;

public class PasscodeChangeListener implements ABSEventListener<AuthenticateCustomerResponse> {

    private final SecuritySettingsFragment fragment;
    private final ListPreference preference;
    private final String key;
    private final String value;

    PasscodeChangeListener(SecuritySettingsFragment fragment, ListPreference preference, String key, String value)
    {

        this.fragment = fragment;
        this.preference = preference;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onSuccess(AuthenticateCustomerResponse data)
    {
        // Taken before the write so the stored setting can be restored if the check fails.
        String oldValue = preference.getValue();
        try {
            // commit writes synchronously, so the new value is persisted before
            // checkAuthentication runs.
            fragment.preferences.edit().putString(key, value).commit();
            fragment.passcodeManager.checkAuthentication();
            preference.setValue(value);
        } catch (UserNotAuthenticatedException e) {
            fragment.preferences.edit().putString(key, oldValue).apply();
        }
    }

    @Override
    public void onFailed(int returnCode)
    {
        // Do nothing
    }
}
