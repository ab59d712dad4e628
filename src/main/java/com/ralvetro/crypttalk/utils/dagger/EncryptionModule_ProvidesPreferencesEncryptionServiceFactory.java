/*
 * Exposes EncryptionModule.providesPreferencesEncryptionService through Dagger's Factory
 * interface. get() passes the stored module to the static helper, and that helper rejects a null
 * return with Preconditions.checkNotNull and the quoted message.
 */
package com.ralvetro.crypttalk.utils.dagger;

import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncryptionModule_ProvidesPreferencesEncryptionServiceFactory implements Factory<EncryptionService> {

    public final EncryptionModule module;

    public EncryptionModule_ProvidesPreferencesEncryptionServiceFactory(EncryptionModule module) {
        this.module=module;
    }

    /**
     * No result is cached, so each get() constructs a fresh AesGcmEncryptionService unless
     * something around this factory reuses the instance.
     */
    @Override
    public EncryptionService get() {
        return providesPreferencesEncryptionService(this.module);
    }

    public static EncryptionModule_ProvidesPreferencesEncryptionServiceFactory create(EncryptionModule module) {
        return new EncryptionModule_ProvidesPreferencesEncryptionServiceFactory(module);
    }

    public static EncryptionService providesPreferencesEncryptionService(EncryptionModule instance) {
        return Preconditions.checkNotNull(instance.providesPreferencesEncryptionService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
