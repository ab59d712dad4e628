/*
 * Encrypts and decrypts byte arrays with AES-GCM under a key and nonce fixed when the object is
 * built. The static helpers supply those inputs: generateKey makes a random 256-bit AES key,
 * randomIv makes a random 12-byte nonce, and toSecretKey rebuilds a key from its encoded bytes.
 * Each encrypt or decrypt call then runs one complete cipher pass with those values.
 */
package app.crypto;

import com.ralvetro.crypttalk.utils.exception.EncryptionException;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.Builder;

/**
 * AES/GCM encryption of attachment contents with a per-file key and nonce.
 */
@Builder
public class FileEncryptor {

    public final Key key;

    public final byte[] nonce;

    public static Key generateKey() throws EncryptionException {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new EncryptionException(e);
        }
    }

    public static byte[] randomIv() {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    public static Key toSecretKey(byte[] encoded) {
        return new SecretKeySpec(encoded, "AES");
    }

    public byte[] encrypt(byte[] data) throws EncryptionException {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) throws EncryptionException {
        return run(Cipher.DECRYPT_MODE, data);
    }

    /**
     * GCM appends a 128-bit tag on encrypt and checks it on decrypt, so 100 input bytes become 116
     * and decrypt back to 100. A tag mismatch or a wrong key surfaces as an EncryptionException
     * that wraps the security exception.
     */
    private byte[] run(int mode, byte[] data) throws EncryptionException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, key, new GCMParameterSpec(128, nonce));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }
}
