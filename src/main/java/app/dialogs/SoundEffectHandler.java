/*
 * Reacts to sound-effect dialog events for one preference. Cancel closes the dialog. A tapped item
 * closes it and, only for the keys "ringtone" and "encryption_tone", previews the sound by playing
 * the raw resource whose name is values[index]. A confirmed item closes it and saves values[index]
 * under key in the preference's shared preferences. The dialog's item positions must line up with
 * the values array.
 */
package app.dialogs;

import com.ralvetro.crypttalk.utils.SoundEffectDialog;
import com.ralvetro.crypttalk.utils.SoundEffectPreference;

public class SoundEffectHandler implements SoundEffectDialog.SoundEffectDialogEventHandler {
    public final SoundEffectPreference preference;
    public final String[] values;
    public final String key;

    public SoundEffectHandler(SoundEffectPreference preference, String[] values, String key) {
        this.preference = preference;
        this.values = values;
        this.key = key;
    }

    @Override
    public void onCanceled() {
        SoundEffectPreference.dismissDialogFor(this.preference);
    }

    @Override
    public void onItemClicked(int index) {
        SoundEffectPreference.dismissDialogFor(this.preference);
        String sound = this.values[index];
        String packageName = this.preference.context.getPackageName();
        if (this.key.equals("ringtone")) {
            // Each preview creates a new TonePlayer and stores it on the preference in place of
            // the previous one.
            this.preference.dialog = new TonePlayer(this.preference.context);
            // getIdentifier returns 0 when no raw resource has that name; playRawResource then
            // fails inside its own try block and plays nothing.
            int res = this.preference.context.getResources().getIdentifier(sound, "raw", packageName);
            this.preference.dialog.playRawResource(res);
        }
        if (this.key.equals("encryption_tone"))
        {
            this.preference.dialog = new TonePlayer(this.preference.context);
            int res = this.preference.context.getResources().getIdentifier(sound, "raw", packageName);
            this.preference.dialog.playRawResource(res);
        }
    }

    @Override
    public void onItemSelected(int index) {
        SoundEffectPreference.dismissDialogFor(this.preference);
        // apply() writes the stored value in the background, so this method does not wait for the
        // disk write.
        SoundEffectPreference.preferencesOf(this.preference).edit().putString(this.key, this.values[index]).apply();
    }
}
