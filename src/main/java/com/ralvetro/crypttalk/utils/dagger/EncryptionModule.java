/*
 * Supplies four singleton EncryptionService bindings, told apart only by their @Named qualifiers.
 * Each provider constructs its implementation directly, so any constructor failure shows up when
 * that binding is first resolved. The matching _Factory classes in this package call these methods
 * and reject a null result.
 */
package com.ralvetro.crypttalk.utils.dagger;

import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import app.crypto.FingerprintEncryption;
import app.crypto.PasscodeEncryption;
import app.crypto.SaltEncryption;
import app.security.prefs.AesGcmEncryptionService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Each provider rethrows the EncryptionException from its constructor as an
 * IllegalStateException that keeps it as the cause.
 */
@Module
public class EncryptionModule {

    @Provides
    @Singleton
    @Named("fingerprintEncryptionService")
    public EncryptionService providesFingerprintEncryptionService() {
        // The null start value never escapes, because a failing constructor leaves the method
        // through the throw in the catch block.
        EncryptionService service = null;
        try {
            service = new FingerprintEncryption();
        } catch (EncryptionException e) {
            // The failure is rethrown with its original cause.
            throw new IllegalStateException(e);
        }
        return service;
    }

    @Provides
    @Singleton
    @Named("passcodeEncryptionService")
    public EncryptionService providesPasscodeEncryptionService() {
        EncryptionService service = null;
        try {
            service = new PasscodeEncryption();
        } catch (EncryptionException e) {
            throw new IllegalStateException(e);
        }
        return service;
    }

    @Provides
    @Singleton
    @Named("saltEncryptionService")
    public EncryptionService providesSaltEncryptionService() {
        EncryptionService service = null;
        try {
            service = new SaltEncryption();
        } catch (EncryptionException e) {
            throw new IllegalStateException(e);
        }
        return service;
    }

    /**
     * Unlike the other three providers, this one builds its service from the app.security.prefs
     * package, which also holds the EncryptedSharedPreferences used in PreferencesModule.
     */
    @Provides
    @Singleton
    @Named("preferencesEncryptionService")
    public EncryptionService providesPreferencesEncryptionService() {
        EncryptionService service = null;
        try {
            service = new AesGcmEncryptionService();
        } catch (EncryptionException e) {
            throw new IllegalStateException(e);
        }
        return service;
    }

}
