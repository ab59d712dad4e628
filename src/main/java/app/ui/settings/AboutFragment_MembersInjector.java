/*
 * Dagger members injector that fills the two public injected fields of AboutFragment from
 * providers held since construction. Each injectMembers call takes one value from each provider,
 * so whether the instances are fresh or shared depends on the providers. The static inject methods
 * each set a single field from a value the caller already holds.
 */
package app.ui.settings;

import android.content.SharedPreferences;

import app.enrollment.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<ProfileStore> profileRepositoryProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public AboutFragment_MembersInjector(
      Provider<ProfileStore> profileRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<ProfileStore> profileRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AboutFragment_MembersInjector(profileRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Both fields are public, which lets this class assign them directly.
    instance.profileRepository = profileRepositoryProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectProfileRepository(
      AboutFragment instance, ProfileStore profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectPreferences(
      AboutFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
