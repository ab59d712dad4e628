/*
 * Adapts PreferencesModule.providesSecuredPreferences to Dagger's Factory interface. get()
 * forwards the stored module to the static helper. That helper calls the module method and fails
 * through Preconditions.checkNotNull with the quoted message if it returns null.
 */
package com.ralvetro.crypttalk.utils.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvidesSecuredPreferencesFactory implements Factory<SharedPreferences> {

    public final PreferencesModule module;

    public PreferencesModule_ProvidesSecuredPreferencesFactory(PreferencesModule module) {
        this.module=module;
    }

    /**
     * No preferences object is kept, so each call constructs a new EncryptedSharedPreferences.
     */
    @Override
    public SharedPreferences get() {
        return providesSecuredPreferences(this.module);
    }

    public static PreferencesModule_ProvidesSecuredPreferencesFactory create(PreferencesModule module) {
        return new PreferencesModule_ProvidesSecuredPreferencesFactory(module);
    }

    public static SharedPreferences providesSecuredPreferences(PreferencesModule instance) {
        return Preconditions.checkNotNull(instance.providesSecuredPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
