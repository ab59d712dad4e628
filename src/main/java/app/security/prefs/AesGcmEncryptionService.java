/*
 * Encrypts and decrypts byte arrays with an AES key held in the Android key store, using AES/GCM
 * with no padding. ensureKey creates the key only when its alias is missing. encrypt and decrypt
 * pass only non-null input on to the base class, and encrypt pairs the data with a fresh IV from
 * generateIv. The instance registers itself as the recovery notifier, and recovery for its own
 * alias deletes that key so that the next ensureKey generates a new one.
 */
package app.security.prefs;

import android.security.keystore.KeyProperties;

import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptedData;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionUtils;
import com.ralvetro.crypttalk.utils.security.encryption.KeystoreRecoveryNotifier;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

import app.crypto.AbstractKeyStoreEncryption;

public class AesGcmEncryptionService extends AbstractKeyStoreEncryption implements EncryptionService, KeystoreRecoveryNotifier {

    public AesGcmEncryptionService() throws EncryptionException {
        super("com.ralvetro.crypttalk.security.prefs.aes.key");
        // Assigns itself to the inherited notifier field, which makes onRecoveryRequired below the
        // handler for this instance.
        notifier = this;
    }

    @Override
    public boolean ensureKey() throws EncryptionException {
        // Returns true only when this call generated a key. When the alias already exists, the
        // method returns false and leaves the existing key untouched. Key parameters come from
        // buildKeySpec.
        boolean keyGenerated = false;
        try {
            if (!keyStore.containsAlias(alias)) {
                final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                keyGenerator.init(buildKeySpec());
                keyGenerator.generateKey();
                keyGenerated = true;
            }
        } catch (NoSuchAlgorithmException | KeyStoreException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            // All provider and parameter failures surface as a single EncryptionException type.
            throw new EncryptionException(e);
        }
        return keyGenerated;
    }

    @Override
    public byte[] decrypt(final EncryptedData encryptedData) throws EncryptionException {
        // Null input, or input whose data is null, gives null rather than an exception.
        byte[] decrypted = null;
        if (encryptedData != null && encryptedData.getData() != null) {
            decrypted = super.decrypt(encryptedData);
        }
        return decrypted;
    }

    @Override
    public EncryptedData encrypt(final byte[] data) throws EncryptionException {
        EncryptedData encryptedData = null;
        if (data != null) {
            // Each call takes a new IV from generateIv, because GCM needs a distinct IV for every
            // encryption under the same key. Null data gives null.
            encryptedData = super.encryptData(data, generateIv());
        }
        return encryptedData;
    }

    @Override
    public void setValiditySeconds(int duration) throws KeyStoreException {

    }

    @Override
    public Cipher initCipher(int encryptMode, final byte[] iv) throws EncryptionException {
        try {
            // Creates a new Cipher on each call and stores it in the inherited cipher field. The
            // 128 in GCMParameterSpec is the authentication tag length in bits, and decryption
            // must be given the same IV that encryption used.
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(encryptMode, secretKey, new GCMParameterSpec(128, iv));
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
            throw new EncryptionException(e);
        }
        return cipher;
    }

    @Override
    public boolean onRecoveryRequired(Exception e, KeyStore ks, String alias) {
        // Handles only its own alias, returning false for any other. For its own alias it deletes
        // the key store entry and returns true, or returns false if the deletion throws.
        final boolean recovered;
        if (!this.alias.equals(alias)) recovered = false;
        else {
            try {
                EncryptionUtils.clearKeyStore(ks, Arrays.asList(alias));
                recovered = true;
            } catch (KeyStoreException e1) {
                return false;
            }
        }
        return recovered;
    }

    @Override
    public void wipe() throws KeyStoreException {
        super.wipe();
    }
}
