/*
 * Opens the sound-effect dialog for the preference it was built with whenever that preference is
 * clicked, and returns true so the click counts as handled.
 */
package app.dialogs;

import androidx.preference.Preference;

import com.ralvetro.crypttalk.utils.SoundEffectPreference;

public class SoundEffectPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SoundEffectPreference preference;

    public SoundEffectPreferenceClickListener(SoundEffectPreference preference) {
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SoundEffectPreference.showDialogFor(this.preference);
        return true;
    }
}
