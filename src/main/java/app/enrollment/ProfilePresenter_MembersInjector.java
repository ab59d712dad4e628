/*
 * Sets ProfilePresenter's five injected fields. The constructor keeps one Provider per field, and
 * injectMembers takes a value from each and assigns it through the matching static method in the
 * order api, profileStore, contactsCache, notificationStore, settingsStore. The static methods can
 * also set a single field directly.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSService;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.contract.SecureCredentialStore;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {

    /**
     * Providers, not values, are kept, so each injectMembers call asks them again; whether that
     * gives a new or shared instance depends on each provider's binding.
     */
    private final Provider<ABSService> api;
    private final Provider<ProfileStore> profileStore;
    private final Provider<CallHistoryManager> contactsCache;
    private final Provider<EndpointManager> notificationStore;
    private final Provider<SecureCredentialStore> settingsStore;

    public ProfilePresenter_MembersInjector(
            Provider<ABSService> api,
            Provider<ProfileStore> profileStore,
            Provider<CallHistoryManager> contactsCache,
            Provider<EndpointManager> notificationStore,
            Provider<SecureCredentialStore> settingsStore) {
        this.api = api;
        this.profileStore = profileStore;
        this.contactsCache = contactsCache;
        this.notificationStore = notificationStore;
        this.settingsStore = settingsStore;
    }

    /**
     * Writes the public field directly, replacing any earlier value.
     */
    public static void injectApi(ProfilePresenter instance, ABSService api) {
        instance.api = api;
    }

    public static void injectProfileStore(ProfilePresenter instance, ProfileStore profileStore) {
        instance.profileStore = profileStore;
    }

    public static void injectContactsCache(ProfilePresenter instance, CallHistoryManager contactsCache) {
        instance.contactsCache = contactsCache;
    }

    public static void injectNotificationStore(ProfilePresenter instance, EndpointManager notificationStore) {
        instance.notificationStore = notificationStore;
    }

    public static void injectSettingsStore(ProfilePresenter instance, SecureCredentialStore settingsStore) {
        instance.settingsStore = settingsStore;
    }

    /**
     * If a provider throws, fields earlier in the order stay set and later ones keep their old
     * values.
     */
    @Override
    public void injectMembers(ProfilePresenter instance) {
            injectApi(instance, api.get());
            injectProfileStore(instance, profileStore.get());
            injectContactsCache(instance, contactsCache.get());
            injectNotificationStore(instance, notificationStore.get());
            injectSettingsStore(instance, settingsStore.get());
        }
}
