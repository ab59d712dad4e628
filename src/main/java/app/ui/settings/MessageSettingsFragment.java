/*
 * Shows the message preferences. After loading the XML screen, it removes the offline messaging
 * entry when the passed conditions are not enabled. It listens for preference changes only between
 * onResume and onPause, passing each changed key with the message key array to the base class
 * matcher.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.ralvetro.crypttalk.R;

import app.model.MainNavigationProperties;
import app.model.settings.MessageSettingsConditions;

public class MessageSettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set from the arguments bundle in onCreatePreferences, and needed before
     * removeOfflineMessagingIfDisabled runs.
     */
    public MessageSettingsConditions conditions;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);

        MainNavigationProperties navigationProperties = MainNavigationProperties.builder().needBottomNavigation(false).titleResId(R.string.preferences_message_options).needHomeBtn(true).needOptions(true).build();
        setActionBarConfig(navigationProperties);

        setPreferencesFromResource(R.xml.message_settings, rootKey);

        // Receive parameters for this settings fragment.
        conditions= getArguments().getParcelable("com.ralvetro.crypttalk.settings.message.conditions");

        // Remove Offline Messaging if not allowed
        removeOfflineMessagingIfDisabled();
    }

    /**
     * Requires conditions to be set. The entry is removed only while it still exists, so a repeat
     * call finds null and does nothing.
     */
    public final void removeOfflineMessagingIfDisabled() {
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference(getString(R.string.sending_and_receiving_key));
        Preference offlineMessaging = findPreference(getString(R.string.offline_messaging_key));
        if ((offlineMessaging!=null)&&(!conditions.isEnabled())) {
            preferenceCategory.removePreference(offlineMessaging);
        }
    }

    /**
     * The fragment has no arguments here, and onCreatePreferences reads getArguments() without a
     * null check, so callers must set arguments before it is shown.
     */
    public static MessageSettingsFragment newInstance() {
        return new MessageSettingsFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Register and unregister both use the base class preferences field, so they target the
        // same object.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] array = getContext().getResources().getStringArray(R.array.message_settings_key_array);
        findHashMatch(array, key);
    }
}
