/*
 * Turns EncryptionModule.providesSaltEncryptionService into a Factory. The constructor keeps the
 * module, get() forwards to the static helper, and that helper fails through
 * Preconditions.checkNotNull with the given message on null.
 */
package com.ralvetro.crypttalk.utils.dagger;

import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncryptionModule_ProvidesSaltEncryptionServiceFactory implements Factory<EncryptionService> {

    public final EncryptionModule module;

    public EncryptionModule_ProvidesSaltEncryptionServiceFactory(EncryptionModule module) {
        this.module=module;
    }

    /**
     * Runs the module method on each call; this class holds no previously built SaltEncryption.
     */
    @Override
    public EncryptionService get() {
        return providesSaltEncryptionService(this.module);
    }

    public static EncryptionModule_ProvidesSaltEncryptionServiceFactory create(EncryptionModule module) {
        return new EncryptionModule_ProvidesSaltEncryptionServiceFactory(module);
    }

    public static EncryptionService providesSaltEncryptionService(EncryptionModule instance) {
        return Preconditions.checkNotNull(instance.providesSaltEncryptionService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
