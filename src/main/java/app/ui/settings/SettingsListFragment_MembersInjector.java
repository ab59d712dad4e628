/*
 * Dagger members injector for SettingsListFragment. It assigns three public injected fields (the
 * bottom-navigation controller, the notification store and the remote parameters) from providers
 * held since construction. Each injectMembers call takes one value from each provider, and create
 * is a static factory equivalent to the constructor.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import app.contract.BottomNavController;
import app.enrollment.NotificationManager2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsListFragment_MembersInjector
    implements MembersInjector<SettingsListFragment> {
  private final Provider<BottomNavController> notificationCounterProvider;

  private final Provider<NotificationManager2> notificationListProvider;

  private final Provider<RemoteParametersManager> remoteParametersProvider;

  public SettingsListFragment_MembersInjector(
      Provider<BottomNavController> notificationCounterProvider,
      Provider<NotificationManager2> notificationListProvider,
      Provider<RemoteParametersManager> remoteParametersProvider) {
    this.notificationCounterProvider = notificationCounterProvider;
    this.notificationListProvider = notificationListProvider;
    this.remoteParametersProvider = remoteParametersProvider;
  }

  public static MembersInjector<SettingsListFragment> create(
      Provider<BottomNavController> notificationCounterProvider,
      Provider<NotificationManager2> notificationListProvider,
      Provider<RemoteParametersManager> remoteParametersProvider) {
    return new SettingsListFragment_MembersInjector(
        notificationCounterProvider, notificationListProvider, remoteParametersProvider);
  }

  @Override
  public void injectMembers(SettingsListFragment instance) {
    // All three must be set before buildSettingsItems and onResume read them; the fragment
    // requests injection in onCreate, which runs earlier than both.
    instance.notificationCounter = notificationCounterProvider.get();
    instance.notificationList = notificationListProvider.get();
    instance.remoteParameters = remoteParametersProvider.get();
  }

  /**
   * Each static inject method sets one field from a value the caller already holds and leaves the
   * others unchanged.
   */
  public static void injectNotificationCounter(
      SettingsListFragment instance, BottomNavController notificationCounter) {
    instance.notificationCounter = notificationCounter;
  }

  public static void injectNotificationList(
      SettingsListFragment instance, NotificationManager2 notificationList) {
    instance.notificationList = notificationList;
  }

  public static void injectRemoteParameters(
      SettingsListFragment instance, RemoteParametersManager remoteParameters) {
    instance.remoteParameters = remoteParameters;
  }
}
