package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptedData;
import com.ralvetro.crypttalk.utils.security.encryption.KeystoreRecoveryNotifier;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES/GCM encryption with one key kept in the "AndroidKeyStore" provider under the alias given to
 * the constructor. The constructor only opens the key store; the key is created and loaded on
 * first use, so a key that cannot be made yet (for example one that needs a secure lock screen)
 * fails that use and not the construction.
 */
public abstract class AbstractKeyStoreEncryption {

    public final String alias;
    public KeyStore keyStore;
    public SecretKey secretKey;
    public Cipher cipher;

    /**
     * Asked when the stored key cannot be read. When it returns true, the key is made again and
     * read once more.
     */
    public KeystoreRecoveryNotifier notifier;

    public AbstractKeyStoreEncryption(String alias) throws EncryptionException {
        this.alias = alias;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            throw new EncryptionException(e);
        }
    }

    /**
     * Spec of the AES key under alias: GCM without padding. Randomized encryption is off because
     * encrypt passes its own IV.
     */
    public KeyGenParameterSpec buildKeySpec() {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .build();
    }

    /**
     * Generates the AES key from buildKeySpec only when the alias is absent. Returns true only if
     * a new key was created.
     */
    public boolean ensureKey() throws EncryptionException {
        boolean keyGenerated = false;
        try {
            if (!keyStore.containsAlias(alias)) {
                final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                keyGenerator.init(buildKeySpec());
                keyGenerator.generateKey();
                keyGenerated = true;
            }
        } catch (NoSuchAlgorithmException | KeyStoreException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            throw new EncryptionException(e);
        }
        return keyGenerated;
    }

    /**
     * Makes sure the key exists and reads it into secretKey. A read failure goes to the notifier;
     * without one, or when it declines, the failure is thrown.
     */
    public void loadKey() throws EncryptionException {
        ensureKey();
        try {
            secretKey = (SecretKey) keyStore.getKey(alias, null);
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            if (notifier == null || !notifier.onRecoveryRequired(e, keyStore, alias)) {
                throw new EncryptionException(e);
            }
            ensureKey();
            try {
                secretKey = (SecretKey) keyStore.getKey(alias, null);
            } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e1) {
                throw new EncryptionException(e1);
            }
        }
    }

    /**
     * A GCM cipher on the key. A null IV lets the cipher pick one (read it back with getIV); a
     * failure to initialise, such as UserNotAuthenticatedException, is the cause of the thrown
     * EncryptionException.
     */
    public Cipher initCipher(int operationMode, byte[] iv) throws EncryptionException {
        if (secretKey == null) loadKey();
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            if (iv == null) {
                cipher.init(operationMode, secretKey);
            } else {
                cipher.init(operationMode, secretKey, new GCMParameterSpec(128, iv));
            }
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
            throw new EncryptionException(e);
        }
        return cipher;
    }

    /** A new random 12-byte GCM IV. */
    public byte[] generateIv() {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    public EncryptedData encrypt(byte[] data) throws EncryptionException {
        return encryptData(data, generateIv());
    }

    public EncryptedData encryptData(byte[] data, byte[] iv) throws EncryptionException {
        if (secretKey == null) loadKey();
        Cipher encryptCipher = initCipher(Cipher.ENCRYPT_MODE, iv);
        try {
            return new EncryptedData(iv, encryptCipher.doFinal(data), null);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionException(e);
        }
    }

    /** Fails with an EncryptionException when the data or its tag was altered or the key changed. */
    public byte[] decrypt(EncryptedData encryptedData) throws EncryptionException {
        if (secretKey == null) loadKey();
        Cipher decryptCipher = initCipher(Cipher.DECRYPT_MODE, encryptedData.getIV());
        try {
            return decryptCipher.doFinal(encryptedData.getData());
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionException(e);
        }
    }

    /** The key store keeps no validity unless a subclass makes its key depend on one. */
    public void setValiditySeconds(int seconds) throws KeyStoreException {
    }

    /** Deletes the key. The next use makes a new one, so data encrypted before cannot be read. */
    public void wipe() throws KeyStoreException {
        if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias);
        }
        secretKey = null;
        cipher = null;
    }
}
