/*
 * Dagger MembersInjector that sets BasePreferenceFragment's shared preferences and ProfileUpdater
 * fields from two providers; create captures them and injectMembers draws one value from each per
 * call.
 */
package app.ui.settings;

import android.content.SharedPreferences;

import app.contract.ProfileUpdater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePreferenceFragmentInjector implements MembersInjector<BasePreferenceFragment> {
  @Override
  public void injectMembers(BasePreferenceFragment instance) {
    // Sets preferences first, then appSettings; the static injectX methods can also set either
    // public field alone.
    injectPreferences(instance, preferences.get());
    injectAppSettings(instance, appSettings.get());
  }

  public static MembersInjector<BasePreferenceFragment> create(
      Provider<SharedPreferences> preferences, Provider<ProfileUpdater> appSettings) {
    return new BasePreferenceFragmentInjector(preferences, appSettings);
  }

  public static void injectPreferences(BasePreferenceFragment instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAppSettings(BasePreferenceFragment instance,
      ProfileUpdater appSettings) {
    instance.appSettings = appSettings;
  }

  private final Provider<SharedPreferences> preferences;
  private final Provider<ProfileUpdater> appSettings;

  private BasePreferenceFragmentInjector(
      Provider<SharedPreferences> preferences,
      Provider<ProfileUpdater> appSettings) {
    this.preferences = preferences;
    this.appSettings = appSettings;
  }
}
