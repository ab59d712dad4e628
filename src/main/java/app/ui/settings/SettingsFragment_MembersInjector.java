/*
 * Dagger members injector for SettingsFragment. It assigns three public injected fields (the
 * fingerprint authenticator, the login manager and the remote parameters) from providers held
 * since construction. Each injectMembers call takes one value from each provider, and create is a
 * static factory equivalent to the constructor. Each static inject method sets a single field from
 * a value the caller already holds and leaves the other fields unchanged.
 */
package app.ui.settings;

import app.contract.FingerprintAuthenticator;
import app.enrollment.LoginManager;

import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<FingerprintAuthenticator> settingsManagerProvider;

  private final Provider<LoginManager> accountManagerProvider;

  private final Provider<RemoteParametersManager> remoteParametersProvider;

  public SettingsFragment_MembersInjector(
      Provider<FingerprintAuthenticator> settingsManagerProvider,
      Provider<LoginManager> accountManagerProvider,
      Provider<RemoteParametersManager> remoteParametersProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteParametersProvider = remoteParametersProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<FingerprintAuthenticator> settingsManagerProvider,
      Provider<LoginManager> accountManagerProvider,
      Provider<RemoteParametersManager> remoteParametersProvider) {
    return new SettingsFragment_MembersInjector(
        settingsManagerProvider, accountManagerProvider, remoteParametersProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The fragment's onCreate reads settingsManager right after injection to build its security
    // conditions, so this assignment must have happened by then.
    instance.settingsManager = settingsManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.remoteParameters = remoteParametersProvider.get();
  }

  public static void injectSettingsManager(
      SettingsFragment instance, FingerprintAuthenticator settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAccountManager(
      SettingsFragment instance, LoginManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectRemoteParameters(
      SettingsFragment instance, RemoteParametersManager remoteParameters) {
    instance.remoteParameters = remoteParameters;
  }
}
