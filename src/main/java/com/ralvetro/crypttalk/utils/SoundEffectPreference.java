/*
 * A preference that registers a click listener and can open a SoundEffectDialog listing entries
 * from string-array resources, preselecting the row whose value matches the one stored under the
 * preference key. The resource ids come from the XML attributes read in the constructor, and
 * init() must supply the FragmentManager and SharedPreferences before showDialog() runs. The
 * choice is passed to a SoundEffectHandler given this preference, the entry values and the key.
 */
package com.ralvetro.crypttalk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.ralvetro.crypttalk.R;

import app.dialogs.SoundEffectHandler;
import app.dialogs.SoundEffectPreferenceClickListener;
import app.dialogs.TonePlayer;

public class SoundEffectPreference extends Preference {
    public FragmentManager fragmentManager;
    public Context context;
    public int titleId;
    public int keyId;
    public int entriesId;
    public int entryValuesId;
    public TonePlayer dialog;
    public SharedPreferences preferences;

    public SoundEffectPreference(Context context) {
        this(context, null);
    }

    // Accessors used by the click and selection listeners
    public static void showDialogFor(SoundEffectPreference preference) {
        preference.showDialog();
    }

    public static void dismissDialogFor(SoundEffectPreference preference) {
        preference.dismissDialog();
    }

    public static SharedPreferences preferencesOf(SoundEffectPreference preference) {
        return preference.preferences;
    }

    public SoundEffectPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read resources id from defined preference XML layout
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String attr = attrs.getAttributeName(i);
            String val = attrs.getAttributeValue(i);
            if (attr.equals("entries")) {
                // A reference attribute arrives as "@" followed by the numeric id, so "@123" gives
                // 123; a literal value instead of a reference makes parseInt throw.
                entriesId = Integer.parseInt(val.substring(1));
            }
            if (attr.equals("entryValues")) {
                entryValuesId = Integer.parseInt(val.substring(1));
            }
            if (attr.equals("title")) {
                titleId = Integer.parseInt(val.substring(1));
            }
            if (attr.equals("key")) {
                keyId = Integer.parseInt(val.substring(1));
            }
        }

        // attrs may be null when created in code; the resource ids then stay 0 until set.
        this.context = context;
        setOnPreferenceClickListener(new SoundEffectPreferenceClickListener(this));
    }

    /**
     * Must run before showDialog(), which reads both fields.
     */
    public void init(FragmentManager fragmentManager, SharedPreferences preferences) {
        this.fragmentManager = fragmentManager;
        this.preferences = preferences;
    }

    public final void dismissDialog() {
        // Releases the tone player only if one is set, then drops the reference.
        if (dialog != null) {
            dialog.release();
            dialog = null;
        }
    }

    public final void showDialog() {
        String[] entries = context.getResources().getStringArray(entriesId);
        String[] entryValues = context.getResources().getStringArray(entryValuesId);
        String key = context.getResources().getString(keyId);
        String value = preferences.getString(key, "");
        String title = context.getResources().getString(titleId);
        int checkedItem = 0;

        // With no match the first row is preselected; with duplicate values the last match wins,
        // so values a, b, c with b stored give row 1.
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].equals(value)) {
                checkedItem = i;
            }
        }

        SoundEffectDialog.showDialog(fragmentManager, title, context.getString(R.string.global_uicontrol_ok),
                context.getString(R.string.global_uicontrol_cancel), entries, checkedItem,
                new SoundEffectHandler(this, entryValues, key));
    }
}
