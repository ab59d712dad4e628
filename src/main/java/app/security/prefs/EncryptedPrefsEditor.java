/*
 * A SharedPreferences.Editor that hashes each key with Utility.sha256 and stores each value in a
 * wrapped editor as an encrypted, encoded string. Numbers and booleans are written in their string
 * form, which the reading side parses back, and string sets are encrypted element by element.
 * Changes reach the store only after apply or commit, which delegate to the editor obtained from
 * prefs.edit() in the constructor. Failures are printed and swallowed, so the put methods return
 * this instead of throwing.
 */
package app.security.prefs;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.ralvetro.crypttalk.utils.Utility;
import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptedData;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;

public class EncryptedPrefsEditor implements SharedPreferences.Editor {

    public SharedPreferences prefs;
    public EncryptionService encryptionService;
    public SharedPreferences.Editor editor;

    public EncryptedPrefsEditor(final SharedPreferences prefs, final EncryptionService encryptionService) {
        this.prefs = prefs;
        this.encryptionService = encryptionService;
        editor = prefs.edit();
    }

    public final String encryptString(String input) {
        try {
            // Passes the UTF-8 bytes to encryptBytes. A null input throws NullPointerException
            // here, and putString catches it.
            return encryptBytes(input.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String encryptBytes(byte[] input) {
        // Stays null when encryption fails, and putString treats null as a reason to skip the
        // write.
        String result = null;
        try {
            EncryptedData encryptedData = encryptionService.encrypt(input);
            result = EncryptionUtils.encodeEncryptedData(encryptedData);
        } catch (EncryptionException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void apply() {
        editor.apply();
    }

    @Override
    public SharedPreferences.Editor clear() {
        // Acts on the wrapped editor, so on apply or commit it removes every entry in the file,
        // whether or not its key is hashed.
        editor.clear();
        return this;
    }

    @Override
    public boolean commit() {
        return editor.commit();
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        // For example, putBoolean(k, true) stores the encrypted text "true", which getBoolean
        // parses back.
        putString(key, Boolean.toString(value));
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        putString(key, Float.toString(value));
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        // For example, putInt(k, 42) stores the encrypted text "42", which getInt on the reading
        // side parses with Integer.parseInt.
        putString(key, Integer.toString(value));
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        putString(key, Long.toString(value));
        return this;
    }

    @Override
    public SharedPreferences.Editor putString(String key, @Nullable String value) {
        // Any failure is only printed, so a failed put leaves the entry unchanged. A null
        // encrypted value is not passed to the underlying editor.
        try {
            String hashedKey = Utility.sha256(key);
            String encryptedValue = encryptString(value);
            if (encryptedValue != null) {
                editor.putString(hashedKey, encryptedValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, @Nullable Set<String> values) {
        // A null set is ignored rather than removing the entry.
        if (values == null) {
            return this;
        }

        try {
            String hashedKey = Utility.sha256(key);
            Set<String> encryptionValues = new HashSet<>(values.size());
            for (String value : values) {
                // Each element is encrypted on its own, and getStringSet decrypts the elements one
                // by one in the same way.
                encryptionValues.add(encryptString(value));
            }
            editor.putStringSet(hashedKey, encryptionValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        try {
            // Hashes the key the same way the puts do, so that the removal matches the stored
            // entry.
            String hashedKey = Utility.sha256(key);
            editor.remove(hashedKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
