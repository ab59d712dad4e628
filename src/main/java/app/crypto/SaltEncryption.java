package app.crypto;

import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

/**
 * Encrypts the stored OTP-key and database salts. Its key needs no user authentication, since the
 * salts are read right after the passcode is entered.
 */
public class SaltEncryption extends AbstractKeyStoreEncryption implements EncryptionService {

    public SaltEncryption() throws EncryptionException {
        super("com.ralvetro.crypttalk.security.salt.key");
    }
}
