/*
 * Dagger MembersInjector for CallSettingsFragment holding providers for its profile store and
 * authenticator; create builds it and injectMembers sets profileManager, then authManager, from
 * one get call each.
 */
package app.ui.settings;

import app.enrollment.Authenticator;
import app.enrollment.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallSettingsFragmentInjector implements MembersInjector<CallSettingsFragment> {
  @Override
  public void injectMembers(CallSettingsFragment instance) {
    injectProfileManager(instance, profileManager.get());
    injectAuthManager(instance, authManager.get());
  }

  public static MembersInjector<CallSettingsFragment> create(
      Provider<ProfileStore> profileManager, Provider<Authenticator> authManager) {
    return new CallSettingsFragmentInjector(profileManager, authManager);
  }

  /**
   * The static setters write the public fields directly, so one dependency can be set alone
   * without the providers.
   */
  public static void injectProfileManager(CallSettingsFragment instance,
      ProfileStore profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectAuthManager(CallSettingsFragment instance,
      Authenticator authManager) {
    instance.authManager = authManager;
  }

  private final Provider<ProfileStore> profileManager;
  private final Provider<Authenticator> authManager;

  private CallSettingsFragmentInjector(
      Provider<ProfileStore> profileManager,
      Provider<Authenticator> authManager) {
    this.profileManager = profileManager;
    this.authManager = authManager;
  }
}
