/*
 * Supplies two singleton IdGeneratorService bindings. Both are MessageIdGenerator instances over
 * the same SharedPreferences given to the constructor. They differ only in their @Named qualifier
 * and in the key string each is built with.
 */
package com.ralvetro.crypttalk.utils.dagger;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import app.messaging.MessageIdGenerator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class IdGeneratorModule {

    /**
     * Read on each provider call and handed to MessageIdGenerator as is, so it must be set before
     * either provider runs.
     */
    public SharedPreferences preferences;

    public IdGeneratorModule(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Provides
    @Singleton
    @Named("notificationIdGeneratorService")
    public IdGeneratorService providesNotificationIdGeneratorService() {
        IdGeneratorService service = new MessageIdGenerator(preferences, "notification_id");
        return service;
    }

    @Provides
    @Singleton
    @Named("callHistoryIdGeneratorService")
    public IdGeneratorService providesCallHistoryIdGeneratorService() {
        IdGeneratorService service = new MessageIdGenerator(preferences, "call_history_id");
        return service;
    }

}
