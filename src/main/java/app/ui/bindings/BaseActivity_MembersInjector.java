/*
 * Dagger members injector that fills thirteen BaseActivity fields, each from its own Provider. The
 * constructor only stores the providers. injectMembers then calls get on each one and passes the
 * result to a matching static setter, which writes the field directly. The listeners in this
 * package read several of these fields: the long-press handler uses preferences, appState,
 * remoteParameters and sessionManager, and the cancel and close handlers use callManager.
 */
package app.ui.bindings;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.activities.BaseActivity;
import com.ralvetro.crypttalk.interfaces.IFeatureValidationService;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.AlertPresenter;
import app.contract.BugReporter;
import app.contract.ConditionState;
import app.contract.ObserverRegistry;
import app.contract.ScreenTracker;
import app.dialogs.MicrophoneManager;
import app.enrollment.CallManager;
import app.enrollment.GsmManager;
import app.net2.NetworkService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  @Override
  public void injectMembers(BaseActivity instance) {
    // Fields are assigned one at a time in this fixed order. If a provider's get throws, the
    // fields after it keep their previous values, while those already set keep the new ones.
    injectPreferences(instance, preferencesProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectMaskStack(instance, maskStackProvider.get());
    injectRemoteParameters(instance, remoteParametersProvider.get());
    injectAlertPresenter(instance, alertPresenterProvider.get());
    injectCallManager(instance, callManagerProvider.get());
    injectScreenNavigator(instance, screenNavigatorProvider.get());
    injectAudioMonitor(instance, audioMonitorProvider.get());
    injectFeatureValidationService(instance, featureValidationServiceProvider.get());
    injectCallSession(instance, callSessionProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectContactLimits(instance, contactLimitsProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * The static setters let a caller set one field with an instance it already holds, without going
   * through a provider.
   */
  public static void injectPreferences(BaseActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAppState(BaseActivity instance, ApplicationStateMachine appState) {
    instance.appState = appState;
  }

  /**
   * The field name and the bound type differ here: maskStack receives an ObserverRegistry.
   */
  public static void injectMaskStack(BaseActivity instance, ObserverRegistry maskStack) {
    instance.maskStack = maskStack;
  }

  public static void injectRemoteParameters(BaseActivity instance, RemoteParametersManager remoteParameters) {
    instance.remoteParameters = remoteParameters;
  }

  public static void injectAlertPresenter(BaseActivity instance, AlertPresenter alertPresenter) {
    instance.alertPresenter = alertPresenter;
  }

  public static void injectCallManager(BaseActivity instance, CallManager callManager) {
    instance.callManager = callManager;
  }

  public static void injectScreenNavigator(BaseActivity instance, ScreenTracker screenNavigator) {
    instance.screenNavigator = screenNavigator;
  }

  /**
   * audioMonitor is typed GsmManager, and callSession below is typed MicrophoneManager. Both names
   * are kept as the activity declares them.
   */
  public static void injectAudioMonitor(BaseActivity instance, GsmManager audioMonitor) {
    instance.audioMonitor = audioMonitor;
  }

  public static void injectFeatureValidationService(BaseActivity instance,
      IFeatureValidationService featureValidationService) {
    instance.featureValidationService = featureValidationService;
  }

  public static void injectCallSession(BaseActivity instance, MicrophoneManager callSession) {
    instance.callSession = callSession;
  }

  public static void injectNetworkMonitor(BaseActivity instance, NetworkService networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  /**
   * contactLimits holds a ConditionState.
   */
  public static void injectContactLimits(BaseActivity instance, ConditionState contactLimits) {
    instance.contactLimits = contactLimits;
  }

  /**
   * sessionManager holds the BugReporter whose loadComponents the long-press handler calls when
   * the report preference is missing.
   */
  public static void injectSessionManager(BaseActivity instance, BugReporter sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Providers are resolved lazily: nothing is obtained until injectMembers calls get. Whether each
   * get returns a fresh or a shared object depends on how that type is bound.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ApplicationStateMachine> appStateProvider;

  private final Provider<ObserverRegistry> maskStackProvider;

  private final Provider<RemoteParametersManager> remoteParametersProvider;

  private final Provider<AlertPresenter> alertPresenterProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<ScreenTracker> screenNavigatorProvider;

  private final Provider<GsmManager> audioMonitorProvider;

  private final Provider<IFeatureValidationService> featureValidationServiceProvider;

  private final Provider<MicrophoneManager> callSessionProvider;

  private final Provider<NetworkService> networkMonitorProvider;

  private final Provider<ConditionState> contactLimitsProvider;

  private final Provider<BugReporter> sessionManagerProvider;

  /**
   * Each of the thirteen parameters has a distinct type, so the compiler rejects a provider passed
   * in the wrong position.
   */
  public BaseActivity_MembersInjector(Provider<SharedPreferences> preferencesProvider,
      Provider<ApplicationStateMachine> appStateProvider, Provider<ObserverRegistry> maskStackProvider,
      Provider<RemoteParametersManager> remoteParametersProvider,
      Provider<AlertPresenter> alertPresenterProvider, Provider<CallManager> callManagerProvider,
      Provider<ScreenTracker> screenNavigatorProvider, Provider<GsmManager> audioMonitorProvider,
      Provider<IFeatureValidationService> featureValidationServiceProvider,
      Provider<MicrophoneManager> callSessionProvider,
      Provider<NetworkService> networkMonitorProvider, Provider<ConditionState> contactLimitsProvider,
      Provider<BugReporter> sessionManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appStateProvider = appStateProvider;
    this.maskStackProvider = maskStackProvider;
    this.remoteParametersProvider = remoteParametersProvider;
    this.alertPresenterProvider = alertPresenterProvider;
    this.callManagerProvider = callManagerProvider;
    this.screenNavigatorProvider = screenNavigatorProvider;
    this.audioMonitorProvider = audioMonitorProvider;
    this.featureValidationServiceProvider = featureValidationServiceProvider;
    this.callSessionProvider = callSessionProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.contactLimitsProvider = contactLimitsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }
}
