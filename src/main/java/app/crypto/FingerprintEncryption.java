package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

/**
 * Key behind the fingerprint prompt: FingerprintAuthenticator wraps the cipher of initCipher in
 * the CryptoObject it authenticates. The key needs user authentication for every use, so only a
 * recognised finger makes that cipher usable.
 */
public class FingerprintEncryption extends AbstractKeyStoreEncryption implements EncryptionService {

    public FingerprintEncryption() throws EncryptionException {
        super("com.ralvetro.crypttalk.security.fingerprint.key");
    }

    @Override
    public KeyGenParameterSpec buildKeySpec() {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .setUserAuthenticationRequired(true)
                .build();
    }
}
