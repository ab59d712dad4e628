/*
 * Dagger MembersInjector that fills ApplicationSettingsFragment's profileManager field from a
 * Provider of ProfileStore; create wraps the provider and injectMembers asks it for a value on
 * each call.
 */
package app.ui.settings;

import app.enrollment.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationSettingsFragmentInjector implements MembersInjector<ApplicationSettingsFragment> {
  @Override
  public void injectMembers(ApplicationSettingsFragment instance) {
    // Only profileManager is set here; the base class fields have their own injector.
    injectProfileManager(instance, profileManager.get());
  }

  public static MembersInjector<ApplicationSettingsFragment> create(
      Provider<ProfileStore> profileManager) {
    return new ApplicationSettingsFragmentInjector(profileManager);
  }

  public static void injectProfileManager(ApplicationSettingsFragment instance,
      ProfileStore profileManager) {
    instance.profileManager = profileManager;
  }

  private final Provider<ProfileStore> profileManager;

  private ApplicationSettingsFragmentInjector(
      Provider<ProfileStore> profileManager) {
    this.profileManager = profileManager;
  }
}
