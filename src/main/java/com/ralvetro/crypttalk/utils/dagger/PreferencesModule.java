/*
 * Supplies the single SharedPreferences binding as an EncryptedSharedPreferences built from the
 * application context and the EncryptionService passed to the constructor. The seven checked
 * exceptions that construction can raise are folded into one IllegalStateException, which keeps
 * the message and the cause. A caller of the provider therefore only has to deal with an unchecked
 * failure.
 */
package com.ralvetro.crypttalk.utils.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import app.security.prefs.EncryptedSharedPreferences;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.inject.Singleton;

@Module
public class PreferencesModule {

    public Application application;
    public EncryptionService service;

    /**
     * Both arguments are stored as given and are read only when providesSecuredPreferences runs,
     * so the module can be built before either is used.
     */
    public PreferencesModule(Application application, EncryptionService service) {
        this.application = application;
        this.service = service;
    }

    @Provides
    @Singleton
    public SharedPreferences providesSecuredPreferences() {
        SharedPreferences preferences = null;
        try {
            preferences = new EncryptedSharedPreferences(application.getApplicationContext(), service);
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException |
                UnrecoverableEntryException | NoSuchProviderException | InvalidAlgorithmParameterException |
                IOException e) {
            // The keystore, certificate, algorithm, provider and IO failures all end here with the
            // original exception attached as the cause.
            throw new IllegalStateException("Unable to create encrypted preferences", e);
        }
        return preferences;
    }

}
