/*
 * Bridges IdGeneratorModule.providesNotificationIdGeneratorService to Dagger's Factory interface.
 * create wraps the module, and get() calls the static helper. The helper invokes the module method
 * and rejects a null return through Preconditions.checkNotNull with the given message.
 */
package com.ralvetro.crypttalk.utils.dagger;

import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdGeneratorModule_ProvidesNotificationIdGeneratorServiceFactory implements Factory<IdGeneratorService> {

    public final IdGeneratorModule module;

    public IdGeneratorModule_ProvidesNotificationIdGeneratorServiceFactory(IdGeneratorModule module) {
        this.module=module;
    }

    /**
     * Builds a fresh MessageIdGenerator on the "notification_id" key each time, since this class
     * keeps no instance.
     */
    @Override
    public IdGeneratorService get() {
        return providesNotificationIdGeneratorService(this.module);
    }

    public static IdGeneratorModule_ProvidesNotificationIdGeneratorServiceFactory create(IdGeneratorModule module) {
        return new IdGeneratorModule_ProvidesNotificationIdGeneratorServiceFactory(module);
    }

    public static IdGeneratorService providesNotificationIdGeneratorService(IdGeneratorModule instance) {
        return Preconditions.checkNotNull(instance.providesNotificationIdGeneratorService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
