/*
 * Shows the call settings screen with switches for email notification, call history and the relay
 * server. onCreatePreferences seeds each switch, the email one from the profile and the other two
 * from the injected preferences, and makes this fragment their change listener. onPreferenceChange
 * applies each change itself: email goes into the profile store and appSettings, call history
 * turned on waits for authManager and AuthenticateCustomerListener, and call history turned off or
 * relay changes call appSettings and store the flag at once. Passed as the profile callback, the
 * fragment gets onCancelled, which flips a call history or relay switch back.
 */
package app.ui.settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.Profile;

import app.enrollment.Authenticator;
import app.enrollment.ProfileStore;
import app.enrollment.ProfilePresenter;
import app.model.MainNavigationProperties;

import javax.inject.Inject;

public class CallSettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener, ProfilePresenter.ProfileCallback {

    @Inject
    public ProfileStore profileManager;

    /**
     * Runs the authentication that must succeed before call history is turned on.
     */
    @Inject
    public Authenticator authManager;

    @Override
    public void onCancelled(String preferenceKey) {

        // Only the call history and relay switches are reverted; any other key is ignored.
        if( getString(R.string.call_history_key).equals(preferenceKey) ||
                getString(R.string.enable_relay_server_key).equals(preferenceKey)) {
            // revert
            SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference(preferenceKey);

            // The new value is the inverse of the current check state: a checked switch becomes
            // false, an unchecked one true, and the result is committed so the stored flag matches
            // the switch.
            boolean value = true;
            if (!switchPreferenceCompat.isChecked()) {
                // was unchecked and canceled so set back to true
                value = true;
            } else {
                value = false;
            }

            switchPreferenceCompat.setChecked(value);
            preferences.edit().putBoolean(preferenceKey, value).commit();
        }
    }

    @Override
    public void onConfirmed(String preferenceKey) {
    }

    public static CallSettingsFragment newInstance()
    {
        return new CallSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate because the base onCreate leads to
        // onCreatePreferences, which uses profileManager and preferences.
        CryptTalkApplication app = (CryptTalkApplication) getActivity().getApplication();
        app.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // The base call sets the preferences file name before call_settings is inflated below.
        super.onCreatePreferences(savedInstanceState, rootKey);
        MainNavigationProperties navigationProps = MainNavigationProperties.builder()
                .needBottomNavigation(false)
                .titleResId(R.string.preferences_call_options)
                .needHomeBtn(true)
                .needOptions(true)
                .build();
        setActionBarConfig(navigationProps);

        setPreferencesFromResource(R.xml.call_settings, rootKey);

        // get email notification preference
        Profile profile = profileManager.getProfile();
        // The email switch reflects the profile, not shared preferences.
        Preference switchPhoneWifi = (SwitchPreferenceCompat)findPreference(getContext().getResources().getString(R.string.send_email_notification_key));
        ((SwitchPreferenceCompat)switchPhoneWifi).setChecked(profile.emailNotificationAllowed());
        ((SwitchPreferenceCompat)switchPhoneWifi).setOnPreferenceChangeListener(this);

        // get call history settings
        String callhistoryKey = getContext().getResources().getString(R.string.call_history_key);

        SwitchPreferenceCompat callHistoryPreference = (SwitchPreferenceCompat)findPreference(callhistoryKey);
        // An unset call history flag shows as on.
        callHistoryPreference.setChecked(preferences.getBoolean(callhistoryKey, true));
        callHistoryPreference.setOnPreferenceChangeListener(this);

        String relayServerKey = getContext().getResources().getString(R.string.enable_relay_server_key);
        SwitchPreferenceCompat relayServerPreference = (SwitchPreferenceCompat) findPreference(relayServerKey);
        // The relay switch may be absent from call_settings; the other two are used without a null
        // check, so they must be present.
        if (relayServerPreference != null) {
            relayServerPreference.setChecked(preferences.getBoolean(relayServerKey, true));
            relayServerPreference.setOnPreferenceChangeListener(this);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        String key = preference.getKey();

        // Email is the only branch returning true, so the library also records the new switch
        // state; the profile is saved through both profileManager and appSettings.
        if( getString(R.string.send_email_notification_key).equals(key)  ) {
            Boolean value = (Boolean) newValue;

            Profile profile = profileManager.getProfile();
            profile.emailNotificationAllowed(value);

            profileManager.saveProfile(profile);

            appSettings.saveProfile(profile);

            return true;
        } else if (getContext().getString(R.string.call_history_key).equals(key)) {
            // we are changing the state of the call history setting
            boolean value = ((Boolean) newValue).booleanValue();

            SwitchPreferenceCompat switchPreferenceCompact = (SwitchPreferenceCompat)preference;

            // Turning call history on goes through authentication first. The value is
            // stored once authentication succeeds.
            if( value ) {
                // The switch is not changed here; it stays off unless
                // AuthenticateCustomerListener.onSuccess checks it. This fragment is passed both
                // as the owner and as the profile callback.
                authManager.authenticateForPreferenceChange(new AuthenticateCustomerListener( this, this, switchPreferenceCompact ) );
            } else {
                // Turning call history off needs no authentication: the profile refresh is started
                // with false, then the switch and stored flag change at once.
                appSettings.refreshProfile(
                        getContext(),
                        this,
                        false
                );

                switchPreferenceCompact.setChecked(false);
                // commit writes synchronously, so the flag is stored when this call returns.
                preferences.edit()
                        .putBoolean(key, value)
                        .commit();
            }

        } else if (getContext().getString(R.string.enable_relay_server_key).equals(key)) {
            // we are changing the state of the relay server setting
            boolean value = ((Boolean) newValue).booleanValue();

            SwitchPreferenceCompat switchPreferenceCompact = (SwitchPreferenceCompat)preference;

            // The relay value is stored and shown right after the fetch is started, without
            // waiting for its outcome.
            appSettings.fetchProfile(
                    getContext(),
                    this,
                    value
            );

            preferences.edit()
                    .putBoolean(key, value)
                    .commit();

            switchPreferenceCompact.setChecked(value);
        }
        // Returning false for call history and relay keeps the library from changing those
        // switches, so their state comes only from the setChecked calls here, the listener and
        // onCancelled.
        return false;
    }
}
