/*
 * Builds the security settings screen from XML and from the conditions passed in the fragment
 * arguments, then removes the entries that are not offered. A change to the fingerprint switch or
 * the re-authentication timeout goes ahead only once a secret can be read from the credential
 * store. Otherwise the Authenticator is asked to authenticate first, and a listener applies the
 * change on success. A passcode click authenticates, keeps the returned database key in
 * newPasscode and sets refreshPending. onResume then posts a ResetEvent, and onActivityResult
 * passes newPasscode along with the new secret to changePassword, whose outcome comes back through
 * onConfirmed or onCancelled.
 */
package app.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.security.keystore.UserNotAuthenticatedException;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.settings.SecuritySettingsConditions;
import com.ralvetro.crypttalk.utils.security.SecureString;

import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.enrollment.Authenticator;
import app.enrollment.ProfilePresenter;
import app.event.ProgressEvent;
import app.event.ResetEvent;
import app.model.MainNavigationProperties;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class SecuritySettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener, ProfilePresenter.ProfileCallback {

    public static SecuritySettingsFragment newInstance()
    {
        return new SecuritySettingsFragment();
    }

    private SecuritySettingsConditions conditions;

    @Inject
    SecureRecordStore databaseKeyManager;
    @Inject
    SecureCredentialStore passcodeManager;
    @Inject
    Authenticator executor;

    /**
     * Set by DatabaseKeyListener; onResume consumes it and clears it.
     */
    boolean refreshPending;
    /**
     * Filled by DatabaseKeyListener from the authentication response, then passed to
     * changePassword in onActivityResult.
     */
    SecureString newPasscode;

    /**
     * Always acts on the re-authentication preference, whatever preference triggered the call. The
     * progress event goes out before the worker thread starts, and SavePasscodeTask posts the
     * matching HIDE event when it finishes.
     */
    void saveTouchIdSetting(boolean newValue)
    {
        Preference reAuthPreference = findPreference(getString(R.string.re_authentication_key));
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.SAVE_PASSCODE));
        new Thread(new SavePasscodeTask(this, newValue, reAuthPreference)).start();
    }

    /**
     * Removes protectionCheck from its category and then drops the whole protection category from
     * the screen. It also removes advanced recovery and the recovery code from the recovery
     * category. The two fingerprint entries are removed only when the conditions report
     * fingerprint as not enabled.
     */
    private void hideUnavailablePreferences()
    {
        PreferenceCategory protection = (PreferenceCategory) findPreference(getString(R.string.protection1_key));
        Preference protectionCheck = findPreference(getString(R.string.protection_check_key));

        PreferenceCategory recovery = (PreferenceCategory) findPreference(getString(R.string.protection2_key));
        findPreference(getString(R.string.passcode_key));
        Preference advancedRecovery = findPreference(getString(R.string.advanced_recovery_key));

        Preference recoveryCode = findPreference(getString(R.string.recovery_code_key));

        Preference touchIdKey = findPreference(getString(R.string.touch_id_key));
        Preference touchIdReauth = findPreference(getString(R.string.re_authentication_key));

        // Both category lookups above are cast to PreferenceCategory, so the XML must declare
        // those keys as categories.
        protection.removePreference(protectionCheck);
        getPreferenceScreen().removePreference(protection);

        recovery.removePreference(advancedRecovery);
        recovery.removePreference(recoveryCode);

        if (!conditions.isFingerprintEnabled()) {
            recovery.removePreference(touchIdKey);
            recovery.removePreference(touchIdReauth);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 1 with a result intent is handled; the new secret arrives as a byte
        // array under the "NewPasscode" extra.
        if (requestCode == 1 && data != null) {
            byte[] newSecret = data.getByteArrayExtra("NewPasscode");
            SecureString newSecure = new SecureString(newSecret, newSecret.length);
            // This fragment is the ProfileCallback, so the change result comes back through
            // onConfirmed or onCancelled.
            passcodeManager.changePassword(newSecure, newPasscode, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        ((CryptTalkApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Injection runs before super.onCreate. PreferenceFragmentCompat calls onCreatePreferences
        // from onCreate, so the injected fields are already set by then.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        super.onCreatePreferences(savedInstanceState, rootKey);
        setActionBarConfig(MainNavigationProperties.builder()
                .needBottomNavigation(false)
                .titleResId(R.string.preferences_security_options)
                .needHomeBtn(true)
                .needOptions(true)
                .build());

        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.security_settings, rootKey);

        // conditions must be read before hideUnavailablePreferences, which reads its fingerprint
        // flag.
        conditions = getArguments().getParcelable("com.ralvetro.crypttalk.settings.security.conditions");

        Preference passcode = findPreference(getString(R.string.passcode_key));
        passcode.setOnPreferenceClickListener(this);

        Preference recoveryCode = findPreference(getString(R.string.recovery_code_key));
        recoveryCode.setOnPreferenceClickListener(this);

        // A missing stored value counts as fingerprint turned off.
        boolean enableTouchId = preferences.getBoolean(getString(R.string.touch_id_key), false);

        SwitchPreferenceCompat touchId = (SwitchPreferenceCompat) findPreference(getString(R.string.touch_id_key));
        touchId.setChecked(enableTouchId);
        touchId.setOnPreferenceChangeListener(this);

        ListPreference reauth = (ListPreference) findPreference(getString(R.string.re_authentication_key));
        // Change options state
        if (!enableTouchId) {
            reauth.setEnabled(false);
        }
        // "30" is shown when no timeout has been stored yet.
        reauth.setValue(preferences.getString(getString(R.string.re_authentication_key), "30"));
        reauth.setOnPreferenceChangeListener(this);

        hideUnavailablePreferences();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        String key = preference.getKey();
        if (key.equals(getContext().getString(R.string.re_authentication_key))) {
            String stringValue = (String) newValue;
            ListPreference reauth = (ListPreference) preference;
            // A null secret means the stored credential cannot be read yet. In that case
            // PasscodeChangeListener applies the value once the user has authenticated.
            if (passcodeManager.readSecret() == null) {
                executor.authenticateForPreferenceChange(new PasscodeChangeListener(this, reauth, key, stringValue));
            } else {
                String oldValue = reauth.getValue();
                try {
                    // The value is committed synchronously before the check, and on
                    // UserNotAuthenticatedException the old value is written back. The same steps
                    // run in PasscodeChangeListener.
                    preferences.edit().putString(key, stringValue).commit();
                    passcodeManager.checkAuthentication();
                    reauth.setValue(stringValue);
                } catch (UserNotAuthenticatedException e) {
                    preferences.edit().putString(key, oldValue).apply();
                }
            }
        } else if (key.equals(getString(R.string.touch_id_key))) {
            boolean boolValue = (boolean) newValue;
            SwitchPreferenceCompat touchId = (SwitchPreferenceCompat) preference;
            if (passcodeManager.readSecret() == null) {
                // TouchIdChangeListener repeats the else branch below once the user has
                // authenticated.
                executor.authenticateForPreferenceChange(new TouchIdChangeListener(this, boolValue, key, touchId));
            } else {
                saveTouchIdSetting(boolValue);
                preferences.edit().putBoolean(key, boolValue).apply();
                touchId.setChecked(boolValue);
            }
        }
        // Returning false stops the framework from storing or showing newValue itself. The
        // branches above set the stored value and the widget state themselves, so a failed or
        // pending authentication leaves both unchanged.
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        if (getString(R.string.passcode_key).equals(preference.getKey())) {
            // Authentication fills newPasscode through DatabaseKeyListener.
            executor.authenticateForPreferenceChange(new DatabaseKeyListener(this));
        } else {
            getString(R.string.recovery_code_key).equals(preference.getKey());
        }
        // true marks every click as handled, including keys with no branch of their own.
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Cleared after posting, so one authentication causes exactly one ResetEvent.
        if (refreshPending) {
            EventBus.getDefault().post(new ResetEvent());
            refreshPending = false;
        }
    }

    @Override
    public void onConfirmed(String preferenceKey)
    {
        if (getString(R.string.passcode_key).equals(preferenceKey)) {
            // The result may arrive off the UI thread, so the toast is posted with runOnUiThread;
            // keys other than the passcode show nothing.
            getActivity().runOnUiThread(new PasscodeChangedToast(this));
        }
    }

    @Override
    public void onCancelled(String preferenceKey)
    {
        // Nothing to do now
    }
}
