/*
 * Callback that receives an exception, a KeyStore and a key alias, and returns a boolean.
 */
package com.ralvetro.crypttalk.utils.security.encryption;

import java.security.KeyStore;

public interface KeystoreRecoveryNotifier {
    boolean onRecoveryRequired(Exception e, KeyStore keyStore, String keyAlias);
}
