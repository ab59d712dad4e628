package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import java.security.KeyStoreException;

/**
 * Encrypts the stored passcode. The key is usable only for validitySeconds after the user last
 * authenticated to the device (fingerprint or lock screen); later uses fail with a
 * UserNotAuthenticatedException as the cause of the EncryptionException.
 */
public class PasscodeEncryption extends AbstractKeyStoreEncryption implements EncryptionService {

    /**
     * Validity the current key was made with in this process; -1 until setValiditySeconds is first
     * called.
     */
    public int validitySeconds = -1;

    public PasscodeEncryption() throws EncryptionException {
        super("com.ralvetro.crypttalk.security.passcode.key");
    }

    @Override
    public KeyGenParameterSpec buildKeySpec() {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .setUserAuthenticationRequired(true)
                .setUserAuthenticationValidityDurationSeconds(validitySeconds)
                .build();
    }

    /**
     * A key's validity is fixed when it is made, so a different value deletes the key and the next
     * use makes a new one with it. Data encrypted under the old key is then unreadable; the caller
     * encrypts the passcode again right after.
     */
    @Override
    public void setValiditySeconds(int seconds) throws KeyStoreException {
        if (seconds != validitySeconds) {
            validitySeconds = seconds;
            wipe();
        }
    }
}
