package app.ui.settings;

import androidx.preference.SwitchPreferenceCompat;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;

import app.enrollment.ProfilePresenter;

/**
 * Handles authentication for turning call history on. On success it refreshes the profile with
 * true, checks the switch and stores the value. On failure the switch and the stored value are
 * left unchanged.
 */
public class AuthenticateCustomerListener implements ABSEventListener<AuthenticateCustomerResponse> {

    public final CallSettingsFragment fragment;

    public final SwitchPreferenceCompat preference;

    public final ProfilePresenter.ProfileCallback callback;

    public AuthenticateCustomerListener(CallSettingsFragment fragment, ProfilePresenter.ProfileCallback callback, SwitchPreferenceCompat preference) {
        this.fragment = fragment;
        this.callback = callback;
        this.preference = preference;
    }

    @Override
    public void onSuccess(AuthenticateCustomerResponse response) {

        fragment.appSettings.refreshProfile(
                fragment.getContext(),
                callback,
                true
        );

        // The switch is checked and the value stored only here, after authentication has succeeded.
        preference.setChecked(true);
        fragment.preferences.edit().putBoolean(preference.getKey(), true).commit();
    }

    @Override
    public void onFailed(int errorCode) {

    }
}
