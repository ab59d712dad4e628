/*
 * Assembles an EndpointManager from six dependencies and passes them to
 * AppModule2.provideSipAccount. The inputs are the Application, a TerminalSession, a
 * NativeStringProvider, the ApplicationStateMachine, a SecureMessenger and a NetworkService. The
 * constructor and create() only capture the providers. get() resolves each provider once per call
 * and checks the module's result, so a null raises NullPointerException. The static
 * provideSipAccount performs the same module call and check for callers that already hold all six
 * values.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.NativeStringProvider;
import app.audio.SecureMessenger;
import app.audio.TerminalSession;
import app.enrollment.EndpointManager;
import app.net2.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationStateFactory implements Factory<EndpointManager> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<TerminalSession> terminalSessionProvider;

  public final Provider<NativeStringProvider> nativeStringsProvider;

  public final Provider<ApplicationStateMachine> machineProvider;

  public final Provider<SecureMessenger> messengerProvider;

  public final Provider<NetworkService> networkServiceProvider;

  /**
   * Providers are kept exactly as passed. None is resolved here, so a dependency that is not yet
   * ready causes no failure until get() runs.
   */
  public ApplicationStateFactory(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<NativeStringProvider> nativeStringsProvider,
      Provider<ApplicationStateMachine> machineProvider,
      Provider<SecureMessenger> messengerProvider,
      Provider<NetworkService> networkServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.terminalSessionProvider = terminalSessionProvider;
    this.nativeStringsProvider = nativeStringsProvider;
    this.machineProvider = machineProvider;
    this.messengerProvider = messengerProvider;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public EndpointManager get() {
    // Providers are invoked in argument order, the Application first and the NetworkService last,
    // because Java evaluates arguments left to right. Any side effect of building one dependency
    // therefore happens before the next is requested. Each get() costs six lookups plus one module
    // call.
    return Preconditions.checkNotNull(
        module.provideSipAccount(
            applicationProvider.get(),
            terminalSessionProvider.get(),
            nativeStringsProvider.get(),
            machineProvider.get(),
            messengerProvider.get(),
            networkServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationStateFactory create(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<NativeStringProvider> nativeStringsProvider,
      Provider<ApplicationStateMachine> machineProvider,
      Provider<SecureMessenger> messengerProvider,
      Provider<NetworkService> networkServiceProvider) {
    return new ApplicationStateFactory(
        module,
        applicationProvider,
        terminalSessionProvider,
        nativeStringsProvider,
        machineProvider,
        messengerProvider,
        networkServiceProvider);
  }

  public static EndpointManager provideSipAccount(
      AppModule2 module,
      Application application,
      TerminalSession terminalSession,
      NativeStringProvider nativeStrings,
      ApplicationStateMachine machine,
      SecureMessenger messenger,
      NetworkService networkService) {
    // Reads no provider fields, so it can be called without a factory instance, given values
    // resolved elsewhere.
    return Preconditions.checkNotNull(
        module.provideSipAccount(
            application, terminalSession, nativeStrings, machine, messenger, networkService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
