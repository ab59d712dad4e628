/*
 * Sets the ABSService and SharedPreferences fields of a ContactManager. injectMembers calls get on
 * both Providers each time it runs, and the static methods each assign one field without a
 * Provider.
 */
package app.enrollment;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.abs.api.ABSService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ContactManagerMembersInjector implements MembersInjector<ContactManager> {
  private final Provider<ABSService> serviceProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Only stores the Providers; nothing is fetched here.
   */
  public ContactManagerMembersInjector(
      Provider<ABSService> serviceProvider, Provider<SharedPreferences> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(ContactManager instance) {
    instance.service = serviceProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectService(
      ContactManager instance, ABSService service) {
    instance.service = service;
  }

  public static void injectPreferences(
      ContactManager instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
