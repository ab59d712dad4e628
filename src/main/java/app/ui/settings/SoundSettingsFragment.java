/*
 * Preference screen for sound options. onCreatePreferences sets a toolbar with a home button,
 * loads the sound settings XML, and initializes the ringtone and encryption-tone pickers with the
 * activity's fragment manager and the inherited preferences field. While resumed, it listens for
 * shared preference changes and passes each changed key, together with the sound key array, to
 * findHashMatch.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.utils.SoundEffectPreference;

import app.model.MainNavigationProperties;

public class SoundSettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static SoundSettingsFragment newInstance() {
        return new SoundSettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        MainNavigationProperties actionBarConfig = MainNavigationProperties.builder()
                .needBottomNavigation(false)
                .titleResId(R.string.preferences_sound_options)
                .needHomeBtn(true)
                .needOptions(true)
                .build();
        setActionBarConfig(actionBarConfig);
        setPreferencesFromResource(R.xml.sound_settings, rootKey);
        // Both keys must be declared in the XML as SoundEffectPreference, or the cast or the init
        // call fails.
        SoundEffectPreference ringtone = (SoundEffectPreference) findPreference("ringtone");
        ringtone.init(getActivity().getSupportFragmentManager(), preferences);
        SoundEffectPreference encryptionTone = (SoundEffectPreference) findPreference("encryption_tone");
        encryptionTone.init(getActivity().getSupportFragmentManager(), preferences);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on pause, so changes made while the screen is not resumed are not reported
        // to it.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] keys = getContext().getResources().getStringArray(R.array.sound_settings_key_array);
        findHashMatch(keys, key);
    }
}
