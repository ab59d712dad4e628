/*
 * Presents IdGeneratorModule.providesCallHistoryIdGeneratorService as a Factory. get() delegates
 * to the static helper, which calls the module and uses Preconditions.checkNotNull so that a null
 * result fails with the quoted message.
 */
package com.ralvetro.crypttalk.utils.dagger;

import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdGeneratorModule_ProvidesCallHistoryIdGeneratorServiceFactory implements Factory<IdGeneratorService> {

    public final IdGeneratorModule module;

    public IdGeneratorModule_ProvidesCallHistoryIdGeneratorServiceFactory(IdGeneratorModule module) {
        this.module=module;
    }

    /**
     * Nothing is cached here, so each call builds a new MessageIdGenerator on the
     * "call_history_id" key.
     */
    @Override
    public IdGeneratorService get() {
        return providesCallHistoryIdGeneratorService(this.module);
    }

    public static IdGeneratorModule_ProvidesCallHistoryIdGeneratorServiceFactory create(IdGeneratorModule module) {
        return new IdGeneratorModule_ProvidesCallHistoryIdGeneratorServiceFactory(module);
    }

    public static IdGeneratorService providesCallHistoryIdGeneratorService(IdGeneratorModule instance) {
        return Preconditions.checkNotNull(instance.providesCallHistoryIdGeneratorService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
