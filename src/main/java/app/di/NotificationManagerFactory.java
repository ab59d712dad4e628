/*
 * Produces a CallManager via AppModule2.provideConversations from four inputs: the Application, an
 * EndPoint, a TerminalSession and the ApplicationStateMachine. get() resolves each provider and
 * passes the values, with the stored module, to the static provideNotificationManager. That method
 * forwards them in the same order and throws NullPointerException if the module returns null.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.audio.EndPoint;
import app.audio.TerminalSession;
import app.enrollment.CallManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CallManager from AppModule2.provideConversations using the Application, an EndPoint, a
 * TerminalSession and the ApplicationStateMachine.
 */
public final class NotificationManagerFactory implements Factory<CallManager> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  /**
   * Supplies the EndPoint that reaches provideConversations as its second argument.
   */
  public final Provider<EndPoint> contactStoreProvider;

  /**
   * Supplies the TerminalSession passed third to provideConversations.
   */
  public final Provider<TerminalSession> configStoreProvider;

  public final Provider<ApplicationStateMachine> stateMachineProvider;

  public NotificationManagerFactory(AppModule2 module,
      Provider<Application> applicationProvider, Provider<EndPoint> contactStoreProvider,
      Provider<TerminalSession> configStoreProvider,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contactStoreProvider = contactStoreProvider;
    this.configStoreProvider = configStoreProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  @Override
  public CallManager get() {
    // All four providers are queried on every call before the module is invoked, in this order:
    // application, EndPoint, TerminalSession, state machine. If any provider throws, the build
    // stops before provideConversations runs.
    return provideNotificationManager(module, applicationProvider.get(), contactStoreProvider.get(), configStoreProvider.get(), stateMachineProvider.get());
  }

  public static NotificationManagerFactory create(AppModule2 module,
      Provider<Application> applicationProvider, Provider<EndPoint> contactStoreProvider,
      Provider<TerminalSession> configStoreProvider,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    return new NotificationManagerFactory(module, applicationProvider, contactStoreProvider, configStoreProvider, stateMachineProvider);
  }

  public static CallManager provideNotificationManager(AppModule2 instance,
      Application application, EndPoint contactStore, TerminalSession configStore,
      ApplicationStateMachine stateMachine) {
    return Preconditions.checkNotNull(instance.provideConversations(application, contactStore, configStore, stateMachine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
