/*
 * Derives keys from a PIN and a salt, then uses them with AES to protect an OTP key and to build a
 * database key; it also decrypts text payloads in two formats. deriveKey hashes the password with
 * SHA-512 and runs PBKDF2-HMAC-SHA1 to get 64 bytes. The OTP methods keep the first 32 of those
 * bytes as an AES-256 key for ECB without padding, and getDBKey chains two derivations. The
 * non-throwing methods log failures and return null.
 */
package com.ralvetro.crypttalk.utils.security;

import android.util.Base64;

import app.logging.LogManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureUtils {

    // iterations and keyLength are not used: the spec is always 4096 iterations and 512 bits
    public static byte[] deriveKey(byte[] password, byte[] salt, int iterations, int keyLength) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The SHA-512 digest is turned into a String with the default charset, and its chars
        // become the PBKDF2 password; the result is 512 bits, that is 64 bytes.
        byte[] passHash = sha512(password);
        KeySpec keySpec = new PBEKeySpec(new String(passHash).toCharArray(), salt, 4096, 512);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        return keyFactory.generateSecret(keySpec).getEncoded();
    }

    public static byte[] encryptAes(byte[] content, byte[] secretKeyBytes) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKey secretKey = new SecretKeySpec(secretKeyBytes, "AES");
        // With ECB and no padding, content length must be a multiple of 16 bytes or doFinal throws
        // IllegalBlockSizeException, and the key must be 16, 24 or 32 bytes; the output is as long
        // as the input.
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, secretKey);
        return aes.doFinal(content);
    }

    // expected format: base64(ciphertext).base64(iv).base64(salt)
    public static String decryptFCMContent(String encryptedData, String key) {
        try {
            // Returns null unless the input contains a dot and splits into exactly three parts:
            // "a.b" gives null, while "a.b.c" goes on.
            if (encryptedData.contains(".")) {
                // A part that is not valid Base64 makes Base64.decode throw
                // IllegalArgumentException, which the catch below does not cover, so it reaches
                // the caller.
                String[] cryptoContent = encryptedData.split("\\.");
                if (cryptoContent.length == 3) {
                    // The PBKDF2 password is the Base64 text of the key, not the raw key; the salt
                    // comes from the third part, and the 256-bit output gives a 32-byte AES-256
                    // key.
                    byte[] password = Base64.encode(key.getBytes(), Base64.NO_WRAP);
                    System.currentTimeMillis();
                    KeySpec keySpec = new PBEKeySpec(new String(password).toCharArray(), Base64.decode(cryptoContent[2],
                            Base64.NO_WRAP), 4096, 256);
                    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                    if (keyFactory != null) {
                        byte[] pbKey = keyFactory.generateSecret(keySpec).getEncoded();
                        System.currentTimeMillis();
                        SecretKey secretKey = new SecretKeySpec(pbKey, "AES");
                        byte[] iv = Base64.decode(cryptoContent[1], Base64.NO_WRAP);
                        // With a 128-bit GCM tag, doFinal checks the tag against key, IV and data
                        // and throws AEADBadTagException, a BadPaddingException, on mismatch; that
                        // is caught and the method returns null.
                        GCMParameterSpec param = new GCMParameterSpec(128, iv);
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        if (cipher != null) {
                            cipher.init(Cipher.DECRYPT_MODE, secretKey, param);
                            System.currentTimeMillis();
                            byte[] content = cipher.doFinal(Base64.decode(cryptoContent[0], Base64.NO_WRAP));
                            return new String(content);
                        }
                    }
                }
            }
        } catch (InvalidKeySpecException | InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            // The full stack trace is rendered to text so it can go both to standard output and to
            // the app log.
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            String err_msg = stringWriter.toString();
            System.out.println(err_msg);
            LogManager.appLogger.error(err_msg);
        }
        return null;
    }

    public static String decryptFCMContextLegacy(byte[] content, String key) {
        try {
            // SHA-256 turns a key string of any length into exactly 32 bytes, an AES-256 key;
            // because ECB runs without padding here, content must be a multiple of 16 bytes.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(key.getBytes());
            byte[] sh256key = md.digest();
            SecretKey secretKey = new SecretKeySpec(sh256key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decrypted = cipher.doFinal(content);
            return new String(decrypted);
        } catch (NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException e) {
            // Only the exception message is logged; the caller gets null.
            LogManager.appLogger.error(e.getMessage());
        }
        return null;
    }

    public static byte[] decryptAes(byte[] encodedContent, byte[] secretKeyBytes) throws NoSuchPaddingException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, InvalidKeyException {
        SecretKey secretKey = new SecretKeySpec(secretKeyBytes, "AES");
        // Inverse of encryptAes, with the same key sizes and 16-byte rule; it returns as many
        // bytes as it receives.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(encodedContent);
    }

    public static SecureString decryptOTPKey(SecureString encodedOtpKey, SecureString pin, SecureString authSalt) {
        byte[] encodedKey = encodedOtpKey.getBytes();
        try {
            byte[] keyDerivateBytes = SecureUtils.deriveKey(pin.getBytes(), authSalt.getBytes(), 4096, 512 / Byte.SIZE);
            if (keyDerivateBytes != null && keyDerivateBytes.length > 0) {
                // deriveKey returns 64 bytes, and copyOf keeps the first 256/8 = 32 as the AES-256
                // key; encryptOTPKey takes the same slice, so the two methods invert each other
                // for the same PIN and salt.
                byte[] derivedKeyBytes = Arrays.copyOf(keyDerivateBytes, 256 / Byte.SIZE);
                byte[] keyBytes = SecureUtils.decryptAes(encodedKey, derivedKeyBytes);
                return new SecureString(keyBytes, keyBytes.length);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | InvalidKeyException e) {
            LogManager.appLogger.error(e.getMessage());
        }
        return null;
    }

    public static SecureString encryptOTPKey(SecureString otpKey, SecureString pin, SecureString authSalt) {
        try {
            byte[] keyDerivateBytes = SecureUtils.deriveKey(pin.getBytes(), authSalt.getBytes(), 4096,
                    512 / Byte.SIZE);
            if (keyDerivateBytes != null && keyDerivateBytes.length > 0) {
                byte[] derivedKeyBytes = Arrays.copyOf(keyDerivateBytes, 256 / Byte.SIZE);
                // The otpKey length must be a multiple of 16 bytes; since the output is as long as
                // the input, the result fits back into a SecureString.
                byte[] encryptedContent = SecureUtils.encryptAes(otpKey.getBytes(), derivedKeyBytes);
                if (encryptedContent != null && encryptedContent.length > 0) {
                    return new SecureString(encryptedContent, encryptedContent.length);
                }
            }
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException e) {
            LogManager.appLogger.error(e.getMessage());
        }
        return null;
    }

    public static SecureString getDBKey(SecureString dictChallenge, SecureString pin, SecureString authSalt) {
        // If any argument is null, the method returns null without deriving anything.
        if (pin != null && authSalt != null && dictChallenge != null) {
            try {
                byte[] passphrase = SecureUtils.deriveKey(pin.getBytes(), authSalt.getBytes(), 4096, 512 /
                        Byte.SIZE);
                if (passphrase != null && passphrase.length > 0) {
                    // The 64-byte key from the PIN and salt becomes the salt for a second
                    // derivation over the challenge, and the full 64-byte result is returned
                    // without truncation.
                    byte[] keyDerivateBytes = SecureUtils.deriveKey(dictChallenge.getBytes(), passphrase, 4096, 512 /
                            Byte.SIZE);
                    return new SecureString(keyDerivateBytes, keyDerivateBytes.length);
                }
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                LogManager.appLogger.error(e.getMessage());
            }
        }
        return null;
    }

    public static byte[] sha512(byte[] in) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        digest.update(in);
        return digest.digest();
    }

}
