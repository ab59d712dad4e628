/*
 * Produces an AudioRouter for injection. It collects five dependencies from providers: the
 * Application, SharedPreferences, TerminalSession, RingerController and ApplicationStateMachine.
 * It then passes them to the module's provideMessageStore method. The providers are fixed at
 * construction, and each get() asks every one of them again before delegating.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.audio.TerminalSession;
import app.contract.AudioRouter;
import app.messaging.audio.RingerController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<AudioRouter> {
  public final AppModule2 module;

  public final Provider<Application> applicationProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<TerminalSession> dataProvider;

  public final Provider<RingerController> utilsProvider;

  public final Provider<ApplicationStateMachine> stateMachineProvider;

  public ContextFactory(
      AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TerminalSession> dataProvider,
      Provider<RingerController> utilsProvider,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataProvider = dataProvider;
    this.utilsProvider = utilsProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  @Override
  public AudioRouter get() {
    // Java evaluates arguments left to right, so the providers run in the order the fields are
    // declared. A provider that throws stops the build before the later providers are called.
    return provideContext(module, applicationProvider.get(), preferencesProvider.get(), dataProvider.get(), utilsProvider.get(), stateMachineProvider.get());
  }

  public static ContextFactory create(AppModule2 module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TerminalSession> dataProvider,
      Provider<RingerController> utilsProvider,
      Provider<ApplicationStateMachine> stateMachineProvider) {
    return new ContextFactory(module, applicationProvider, preferencesProvider, dataProvider, utilsProvider, stateMachineProvider);
  }

  /**
   * The parameter order must match provideMessageStore's signature. The parameter names differ
   * from the field names, but the positions line up one to one.
   */
  public static AudioRouter provideContext(AppModule2 module, Application context,
      SharedPreferences sharedPreferences, TerminalSession dataManager, RingerController utils,
      ApplicationStateMachine stateMachine) {
    AudioRouter router = module.provideMessageStore(context, sharedPreferences, dataManager, utils, stateMachine);
    // Rejects a null router with NullPointerException instead of injecting it.
    Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method");
    return router;
  }
}
