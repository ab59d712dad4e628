/*
 * Contract for a service that turns bytes into EncryptedData and back and builds a Cipher from a
 * mode and IV; its validity and wipe operations can throw KeyStoreException.
 */
package com.ralvetro.crypttalk.utils.security.encryption;

import com.ralvetro.crypttalk.utils.exception.EncryptionException;

import java.security.KeyStoreException;

import javax.crypto.Cipher;

public interface EncryptionService {
    EncryptedData encrypt(byte[] arrayData) throws EncryptionException;
    byte[] decrypt(EncryptedData data) throws EncryptionException;
    Cipher initCipher(int operationMode, byte[] IV) throws EncryptionException;
    void setValiditySeconds(int subLong) throws KeyStoreException;
    void wipe() throws KeyStoreException;
}
