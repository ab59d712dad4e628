/*
 * Wraps EncryptionModule.providesPasscodeEncryptionService as a Factory. get() delegates to the
 * static helper, which invokes the module and fails with the given message, through
 * Preconditions.checkNotNull, if the module returns null.
 */
package com.ralvetro.crypttalk.utils.dagger;

import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncryptionModule_ProvidesPasscodeEncryptionServiceFactory implements Factory<EncryptionService> {

    public final EncryptionModule module;

    public EncryptionModule_ProvidesPasscodeEncryptionServiceFactory(EncryptionModule module) {
        this.module=module;
    }

    @Override
    public EncryptionService get() {
        return providesPasscodeEncryptionService(this.module);
    }

    public static EncryptionModule_ProvidesPasscodeEncryptionServiceFactory create(EncryptionModule module) {
        return new EncryptionModule_ProvidesPasscodeEncryptionServiceFactory(module);
    }

    /**
     * Static so the provision can run without a factory object. A constructor failure inside the
     * module still arrives as IllegalStateException.
     */
    public static EncryptionService providesPasscodeEncryptionService(EncryptionModule instance) {
        return Preconditions.checkNotNull(instance.providesPasscodeEncryptionService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
