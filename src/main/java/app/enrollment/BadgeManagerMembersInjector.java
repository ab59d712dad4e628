/*
 * Fills the six injected fields of a BadgeManager from Providers that are handed in at
 * construction. injectMembers calls get on each Provider once per call and assigns each result to
 * the matching public field. The static methods each assign one field directly from a value,
 * without going through a Provider.
 */
package app.enrollment;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.audio.SecureMessenger;
import app.contract.SecureSession;
import calls.repository.CallRepository;
import d.d.a.f.message.MessageRepository;
import d.d.a.f.repository.ItemRepository;

public final class BadgeManagerMembersInjector implements MembersInjector<BadgeManager> {
  private final Provider<CallRepository> notificationCounterProvider;

  private final Provider<SecureMessenger> messageCounterProvider;

  private final Provider<MessageRepository> incomingMessageCounterProvider;

  private final Provider<ItemRepository> callHistoryCounterProvider;

  private final Provider<SecureSession> sessionStateProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Only stores the Providers; nothing is fetched until injectMembers runs.
   */
  public BadgeManagerMembersInjector(
      Provider<CallRepository> notificationCounterProvider,
      Provider<SecureMessenger> messageCounterProvider,
      Provider<MessageRepository> incomingMessageCounterProvider,
      Provider<ItemRepository> callHistoryCounterProvider,
      Provider<SecureSession> sessionStateProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.notificationCounterProvider = notificationCounterProvider;
    this.messageCounterProvider = messageCounterProvider;
    this.incomingMessageCounterProvider = incomingMessageCounterProvider;
    this.callHistoryCounterProvider = callHistoryCounterProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(BadgeManager instance) {
    instance.notificationCounter = notificationCounterProvider.get();
    instance.messageCounter = messageCounterProvider.get();
    instance.incomingMessageCounter = incomingMessageCounterProvider.get();
    instance.callHistoryCounter = callHistoryCounterProvider.get();
    instance.sessionState = sessionStateProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * These setters assign a single field and leave the others untouched, so fields can be wired one
   * at a time.
   */
  public static void injectNotificationCounter(
      BadgeManager instance, CallRepository notificationCounter) {
    instance.notificationCounter = notificationCounter;
  }

  public static void injectMessageCounter(
      BadgeManager instance, SecureMessenger messageCounter) {
    instance.messageCounter = messageCounter;
  }

  public static void injectIncomingMessageCounter(
      BadgeManager instance, MessageRepository incomingMessageCounter) {
    instance.incomingMessageCounter = incomingMessageCounter;
  }

  public static void injectCallHistoryCounter(
      BadgeManager instance, ItemRepository callHistoryCounter) {
    instance.callHistoryCounter = callHistoryCounter;
  }

  public static void injectSessionState(
      BadgeManager instance, SecureSession sessionState) {
    instance.sessionState = sessionState;
  }

  public static void injectPreferences(
      BadgeManager instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
