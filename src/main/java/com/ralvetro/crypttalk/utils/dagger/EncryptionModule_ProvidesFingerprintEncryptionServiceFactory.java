/*
 * Adapts EncryptionModule.providesFingerprintEncryptionService to Dagger's Factory interface.
 * create wraps a module instance, and get() forwards to the static helper. That helper calls the
 * module method and, through Preconditions.checkNotNull, fails with the quoted message on a null
 * result.
 */
package com.ralvetro.crypttalk.utils.dagger;

import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncryptionModule_ProvidesFingerprintEncryptionServiceFactory implements Factory<EncryptionService> {

    public final EncryptionModule module;

    public EncryptionModule_ProvidesFingerprintEncryptionServiceFactory(EncryptionModule module) {
        this.module=module;
    }

    /**
     * Nothing is stored here, so each call runs the module method again and builds a new
     * FingerprintEncryption.
     */
    @Override
    public EncryptionService get() {
        return providesFingerprintEncryptionService(this.module);
    }

    public static EncryptionModule_ProvidesFingerprintEncryptionServiceFactory create(EncryptionModule module) {
        return new EncryptionModule_ProvidesFingerprintEncryptionServiceFactory(module);
    }

    public static EncryptionService providesFingerprintEncryptionService(EncryptionModule instance) {
        return Preconditions.checkNotNull(instance.providesFingerprintEncryptionService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
