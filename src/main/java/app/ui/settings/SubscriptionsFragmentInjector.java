/*
 * Dagger MembersInjector for SubscriptionsFragment that holds a provider for each of its six
 * injected fields; create builds it and injectMembers pulls one value from every provider and
 * writes it into the fragment.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.ConditionState;
import app.contract.PagedListController;
import app.enrollment.ContactManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionsFragmentInjector implements MembersInjector<SubscriptionsFragment> {
  @Override
  public void injectMembers(SubscriptionsFragment instance) {
    // Fields are set in a fixed order, session manager first and ABS service last, with one get
    // call per provider on each injectMembers call.
    injectSessionManager(instance, sessionManager.get());
    injectContactLimiter(instance, contactLimiter.get());
    injectStateMachine(instance, stateMachine.get());
    injectSubscriptionStore(instance, subscriptionStore.get());
    injectRemoteParameters(instance, remoteParameters.get());
    injectAbsService(instance, absService.get());
  }

  /**
   * Static factory; the constructor is private, so this is the only way to obtain an instance.
   */
  public static MembersInjector<SubscriptionsFragment> create(
      Provider<ConditionState> sessionManager,
      Provider<ContactManager> contactLimiter,
      Provider<ApplicationStateMachine> stateMachine,
      Provider<PagedListController> subscriptionStore,
      Provider<RemoteParametersManager> remoteParameters,
      Provider<ABSService> absService) {
    return new SubscriptionsFragmentInjector(sessionManager, contactLimiter, stateMachine, subscriptionStore, remoteParameters, absService);
  }

  /**
   * Each static injectX writes one public field directly, so a single dependency can be set
   * without going through the providers.
   */
  public static void injectSessionManager(SubscriptionsFragment instance,
      ConditionState sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectContactLimiter(SubscriptionsFragment instance,
      ContactManager contactLimiter) {
    instance.contactLimiter = contactLimiter;
  }

  public static void injectStateMachine(SubscriptionsFragment instance,
      ApplicationStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectSubscriptionStore(SubscriptionsFragment instance,
      PagedListController subscriptionStore) {
    instance.subscriptionStore = subscriptionStore;
  }

  public static void injectRemoteParameters(SubscriptionsFragment instance,
      RemoteParametersManager remoteParameters) {
    instance.remoteParameters = remoteParameters;
  }

  public static void injectAbsService(SubscriptionsFragment instance,
      ABSService absService) {
    instance.absService = absService;
  }

  /**
   * Providers are kept rather than values, so each injectMembers call fetches its values again.
   */
  private final Provider<ConditionState> sessionManager;
  private final Provider<ContactManager> contactLimiter;
  private final Provider<ApplicationStateMachine> stateMachine;
  private final Provider<PagedListController> subscriptionStore;
  private final Provider<RemoteParametersManager> remoteParameters;
  private final Provider<ABSService> absService;

  private SubscriptionsFragmentInjector(
      Provider<ConditionState> sessionManager,
      Provider<ContactManager> contactLimiter,
      Provider<ApplicationStateMachine> stateMachine,
      Provider<PagedListController> subscriptionStore,
      Provider<RemoteParametersManager> remoteParameters,
      Provider<ABSService> absService) {
    this.sessionManager = sessionManager;
    this.contactLimiter = contactLimiter;
    this.stateMachine = stateMachine;
    this.subscriptionStore = subscriptionStore;
    this.remoteParameters = remoteParameters;
    this.absService = absService;
  }
}
