/*
 * Gives read access to a private preferences file named CryptTalk_Preferences and hands out
 * EncryptedPrefsEditor instances for writes. Every typed getter goes through getString, which
 * hashes the key, decrypts the stored text and falls back to the default on failure; the typed
 * getters then parse the plaintext. getAll and the change listeners work with the stored hashed
 * keys, not the keys callers pass in.
 */
package app.security.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.ralvetro.crypttalk.utils.Utility;
import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptedData;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionUtils;
import com.ralvetro.crypttalk.utils.security.encryption.SecurityException;
import com.ralvetro.crypttalk.utils.security.preferences.SecuredPreferences;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Named;

/**
 * {@link SharedPreferences} implementation that stores keys as SHA-256 hashes and encrypts
 * values and string sets with the given {@link EncryptionService}.
 */

public class EncryptedSharedPreferences implements SecuredPreferences {

    public final String prefsName = "CryptTalk_Preferences";

    public SharedPreferences prefs;
    public EncryptionService encryptionService;

    public EncryptedSharedPreferences(final Context context, @Named("preferencesEncryptionService") final EncryptionService encryptionService) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException, NoSuchProviderException, InvalidAlgorithmParameterException, IOException {
        int sdkInt = Build.VERSION.SDK_INT;
        // Opens the file in private mode. The encryption service set below is shared with every
        // editor that edit returns.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        this.encryptionService = encryptionService;
    }

    public final String decryptString(String encryptedText) throws SecurityException {
        // Decodes the stored text into EncryptedData, decrypts it and reads the bytes as UTF-8.
        // Encryption and encoding errors are wrapped in SecurityException.
        EncryptedData encryptedData = EncryptionUtils.decodeEncryptedText(encryptedText);
        try {
            byte[] decryptedData = encryptionService.decrypt(encryptedData);
            return new String(decryptedData, 0, decryptedData.length, "UTF-8");
        } catch (EncryptionException | UnsupportedEncodingException e) {
            throw new SecurityException(e);
        }
    }

    @Override
    public boolean contains(String key) {
        try {
            // Hashes the key first, so callers pass the plain key; a failure while hashing reports
            // false.
            String hashedKey = Utility.sha256(key);
            return prefs.contains(hashedKey);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public SharedPreferences.Editor edit() {
        // Each call creates a new editor that wraps its own prefs.edit() and shares this
        // instance's encryption service.
        EncryptedPrefsEditor editor = new EncryptedPrefsEditor(prefs, encryptionService);
        return editor;
    }

    @Override
    public Map<String, ?> getAll() {
        // The returned keys are the stored hashed keys, not the keys callers used. Entries whose
        // value is not a String, such as string sets, fail the cast and are skipped, as are
        // entries that fail to decrypt.
        Map<String, ?> unmaskedAll = prefs.getAll();
        Map<String, String> unmasked = new HashMap<>(unmaskedAll.size());

        if (unmaskedAll.size() > 0) {
            for (String key : unmaskedAll.keySet()) {
                try {
                    String encryptedValue = (String) unmaskedAll.get(key);
                    String decryptedValue = decryptString(encryptedValue);
                    unmasked.put(key, decryptedValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return unmasked;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String result = getString(key, null);
        if (result != null) {
            // Boolean.parseBoolean returns true only for "true" in any letter case; any other
            // stored text gives false, not the default.
            return Boolean.parseBoolean(result);
        } else {
            return defaultValue;
        }
    }

    @Override
    public byte[] getBytes(String key, byte[] defaultValue) {
        String result = getString(key, null);
        if (result != null) {
            // Expects the stored plaintext to be Base64 with no line wraps.
            return Base64.decode(result, Base64.NO_WRAP);
        } else {
            return defaultValue;
        }
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        String result = getString(key, null);
        if (result != null) {
            // Parse errors are not caught here, so non-numeric text throws NumberFormatException
            // to the caller. A missing or undecryptable entry gives the default instead.
            return Float.parseFloat(result);
        } else {
            return defaultValue;
        }
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String result = getString(key, null);
        if (result != null) {
            // Throws NumberFormatException for text that is not a decimal int, just as getFloat
            // does for non-numeric text.
            return Integer.parseInt(result);
        } else {
            return defaultValue;
        }
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String result = getString(key, null);
        if (result != null) {
            return Long.parseLong(result);
        } else {
            return defaultValue;
        }
    }

    @Override
    public <T extends Serializable> T getObject(String key, @Nullable T defaultValue) {
        String result = getString(key, null);
        if (result != null) {
            Gson parser = new Gson();

            // The type comes from SecuredTypeToken, which is a TypeToken of Object, and the parsed
            // result is cast to T without a check.
            return (T) parser.fromJson(result, new SecuredTypeToken(this).getType());
        } else {
            return defaultValue;
        }
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defaultValue) {
        // A missing key returns the default. Any failure, whether in hashing, in decryption or
        // from a non-string value under the key, is printed and also returns the default.
        try {
            String hashedKey = Utility.sha256(key);
            String encryptedText = prefs.getString(hashedKey, null);
            if (encryptedText != null) {
                return decryptString(encryptedText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValues) {
        try {
            String hashedKey = Utility.sha256(key);
            Set<String> encryptedValues = prefs.getStringSet(hashedKey, null);
            if (encryptedValues != null) {
                Set<String> decryptedValues = new HashSet<>(encryptedValues.size());
                for (String value : encryptedValues) {
                    // If any one element fails to decrypt, the whole call falls through to the
                    // catch and returns defaultValues.
                    decryptedValues.add(decryptString(value));
                }
                return decryptedValues;
            } else {
                return defaultValues;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValues;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (prefs != null) {
            // Listeners receive the hashed key of the changed entry, exactly as it is stored in
            // the file.
            prefs.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
