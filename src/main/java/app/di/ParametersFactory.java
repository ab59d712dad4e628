/*
 * Derives a ConditionState from a RemoteParametersManager and a ContactManager by calling
 * AppModule2.provideSessionState. On every call, get() resolves the manager provider first and the
 * contact provider second, then rejects a null result with a NullPointerException. The static
 * provideSessionState performs the same call and check for callers that already hold both values.
 */
package app.di;

import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import app.contract.ConditionState;
import app.enrollment.ContactManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParametersFactory implements Factory<ConditionState> {
  public final AppModule2 module;

  public final Provider<RemoteParametersManager> managerProvider;

  /**
   * Resolved only inside get(), so constructing this factory never builds a ContactManager.
   */
  public final Provider<ContactManager> contactManagerProvider;

  public ParametersFactory(
      AppModule2 module,
      Provider<RemoteParametersManager> managerProvider,
      Provider<ContactManager> contactManagerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contactManagerProvider = contactManagerProvider;
  }

  @Override
  public ConditionState get() {
    // No result is kept, so a second get() calls the module again.
    return Preconditions.checkNotNull(
        module.provideSessionState(managerProvider.get(), contactManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ParametersFactory create(
      AppModule2 module,
      Provider<RemoteParametersManager> managerProvider,
      Provider<ContactManager> contactManagerProvider) {
    return new ParametersFactory(module, managerProvider, contactManagerProvider);
  }

  public static ConditionState provideSessionState(
      AppModule2 module, RemoteParametersManager manager, ContactManager contactManager) {
    return Preconditions.checkNotNull(
        module.provideSessionState(manager, contactManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
