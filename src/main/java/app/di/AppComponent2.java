/*
 * Builds and holds the application's Dagger object graph. initialize wraps each factory in a
 * DoubleCheck provider and stores it in a public field. The injectX methods then hand the
 * instances from those providers to activities, fragments, services and managers. ComponentBuilder
 * collects the modules, creates default EncryptionModule, ABSModule and AppModule objects when
 * none are set, and constructs the component, whose constructor runs initialize once. Each inject
 * overload forwards by the argument's static type to one injectX method, which runs any base-type
 * steps before the type's own steps. Because every provider memoizes, all objects injected by one
 * component receive the same instance of each dependency.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.ui.bindings.BaseActivity_MembersInjector;
import app.ui.bindings.BroadcastMessageActivity_MembersInjector;
import app.ui.bindings.BugReportActivity_MembersInjector;
import app.ui.bindings.CallActivityMembersInjector;
import app.ui.bindings.ContactPickerActivityMembersInjector;
import app.ui.bindings.EnrollmentActivityBaseMembersInjector;
import app.ui.bindings.EntryActivityMembersInjector;
import app.ui.bindings.FilePickerActivityInjector;
import app.ui.bindings.LoginActivityInjector;
import app.ui.bindings.MainActivityInjector;
import app.ui.bindings.PasscodeActivity_MembersInjector;
import app.ui.bindings.SecuredActivityMembersInjector;
import app.net2.NetworkService;
import app.enrollment.LoginManager;
import app.enrollment.LoginManagerMembersInjector;
import app.enrollment.RecentChatsPresenter;
import app.enrollment.FileInfoResolver;
import app.enrollment.BroadcastListManager;
import app.enrollment.BroadcastListManagerInjector;
import app.enrollment.BroadcastMessageRepository;
import app.enrollment.CallHistoryManager;
import app.enrollment.CallHistoryInjector;
import app.enrollment.CallManager;
import app.enrollment.CallManagerInjector;
import app.enrollment.NotificationManager2;
import app.enrollment.NotificationManagerMembersInjector;
import app.enrollment.ProximitySensorManager;
import app.enrollment.AudioEventSubscriber;
import app.enrollment.AudioEventSubscriberInjector;
import app.enrollment.ChatMessagesPresenter;
import app.enrollment.BadgeManagerMembersInjector;
import app.enrollment.EndpointManager;
import app.enrollment.ContactManager;
import app.enrollment.ContactManagerMembersInjector;
import app.enrollment.RecoveryViewModel;
import app.enrollment.EnrollmentBaseInjector;
import app.enrollment.GsmManager;
import app.enrollment.ProximityScreenLock;
import app.enrollment.ProfilePresenter;
import app.enrollment.ProfilePresenter_MembersInjector;
import app.enrollment.CallNotifier;
import app.enrollment.ProfileStore;
import app.enrollment.Authenticator;
import d.d.a.f.repository.ItemRepository;
import d.d.a.f.fetch.DataFetcher;
import d.d.a.f.message.MessageRepository;
import calls.repository.CallRepository;
import app.chat.net.GroupApi;
import app.chat.net.ChatApi;
import d.d.a.fcm.FcmMessageHandler_MembersInjector;
import d.d.a.ui.BaseFragment;
import d.d.a.ui.BaseFragment_MembersInjector;
import d.d.a.ui.CallDetailFragment_MembersInjector;
import d.d.a.ui.CallHistoryFragment_MembersInjector;
import app.ui.broadcast.wiring.BroadcastMessageFragmentInjector;
import app.ui.broadcast.wiring.BroadcastListFragmentInjector;
import app.ui.broadcast.wiring.CreateBroadcastFragmentInjector;
import app.contact.ui.ContactDetailFragment_MembersInjector;
import app.contact.ui.ContactListFragment_MembersInjector;
import app.enrollment.ui.ActivationCodeFragmentMembersInjector;
import app.enrollment.ui.SignInFragmentMembersInjector;
import app.enrollment.listeners.VerificationCodeFragmentInjector;
import app.invitation.ui.ConnectWithCodeFragmentInjector;
import app.invitation.ui.ContactSearchFragment;
import app.invitation.ui.ContactSearchFragmentInjector;
import app.invitation.ui.InviteByEmailFragmentInjector;
import app.message.listeners.BaseConversationFragment_MembersInjector;
import app.message.listeners.ConversationFragment_MembersInjector;
import app.message.listeners.ConversationListFragment_MembersInjector;
import app.message.listeners.FilePreviewFragment_MembersInjector;
import app.calls.listeners.CallFragment;
import app.calls.listeners.CallFragmentBaseInjector;
import app.ui.settings.AboutFragment;
import app.ui.settings.AboutFragment_MembersInjector;
import app.ui.settings.CallSettingsFragment;
import app.ui.settings.CallSettingsFragmentInjector;
import app.ui.settings.BasePreferenceFragment;
import app.ui.settings.BasePreferenceFragmentInjector;
import app.ui.settings.DiagnosticsSettingsFragment;
import app.ui.settings.StatusInjector;
import app.ui.settings.SettingsFragment;
import app.ui.settings.SettingsFragment_MembersInjector;
import app.ui.settings.NotificationsFragment;
import app.ui.settings.NotificationsFragmentInjector;
import app.ui.settings.SettingsListFragment;
import app.ui.settings.SettingsListFragment_MembersInjector;
import app.ui.settings.ApplicationSettingsFragment;
import app.ui.settings.ApplicationSettingsFragmentInjector;
import app.ui.settings.MyDetailsFragment;
import app.ui.settings.NotificationInjector;
import app.ui.settings.SecuritySettingsFragment;
import app.ui.settings.SecuritySettingsFragmentInjector;
import app.ui.settings.SubscriptionsFragment;
import app.ui.settings.SubscriptionsFragmentInjector;
import app.contract.AlertPresenter;
import app.contract.ConditionState;
import app.contract.SecureCredentialStore;
import app.enrollment.BadgeManager;
import app.contract.Refreshable;
import app.contract.BugReporter;
import app.contract.ScreenTracker;
import app.contract.ModelCache;
import app.contract.SecureRecordStore;
import app.contract.SequenceCounter;
import app.contract.AttachmentManager;
import app.contract.AudioRouter;
import app.contract.ProfileUpdater;
import app.contract.SecureSession;
import app.contract.MessageManager;
import app.contract.BottomNavController;
import app.contract.NotificationPoster;
import app.contract.FingerprintAuthenticator;
import app.contract.StringConverter;
import app.contract.PagedListController;
import app.contract.NativeStringProvider;
import app.contract.ObserverRegistry;
import app.contract.FileDownloader;
import app.audio.EndPoint;
import app.audio.TerminalSession;
import app.audio.AudioMuteController;
import app.audio.SecureMessenger;
import app.injection.NotificationCancelReceiverInjector;
import app.messaging.audio.RingerController;
import app.dialogs.DndStateProvider;
import app.dialogs.MicrophoneManager;

import com.ralvetro.crypttalk.abs.api.ABSNativeDataProvider;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;
import com.ralvetro.crypttalk.abs.dagger.ABSModule;
import com.ralvetro.crypttalk.abs.dagger.ABSModule_ProvidesABSServiceClientFactory;
import com.ralvetro.crypttalk.abs.dagger.ABSModule_ProvidesOTPServiceFactory;
import com.ralvetro.crypttalk.abs.otp.OTPRequestService;
import com.ralvetro.crypttalk.abs.otp.OTPService;
import com.ralvetro.crypttalk.activities.BaseActivity;
import com.ralvetro.crypttalk.activities.BroadcastMessageActivity;
import com.ralvetro.crypttalk.activities.BugReportActivity;
import com.ralvetro.crypttalk.activities.CallActivity;
import com.ralvetro.crypttalk.activities.ContactPickerActivity;
import com.ralvetro.crypttalk.activities.EnrollmentActivity;
import com.ralvetro.crypttalk.activities.EntryActivity;
import com.ralvetro.crypttalk.activities.FilePickerActivity;
import com.ralvetro.crypttalk.activities.LoginActivity;
import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.fcm.FcmMessageHandler;
import com.ralvetro.crypttalk.fragments.CallDetailFragment;
import com.ralvetro.crypttalk.fragments.CallHistoryFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactListFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ActivationCodeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.SignInFragment;
import com.ralvetro.crypttalk.fragments.enrollment.lite.VerificationCodeFragment;
import com.ralvetro.crypttalk.fragments.invitation.ConnectWithCodeFragment;
import com.ralvetro.crypttalk.fragments.invitation.InviteByEmailFragment;
import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationListFragment;
import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;
import com.ralvetro.crypttalk.interfaces.IFeatureValidationService;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.services.intent.NotificationCancelReceiver;
import com.ralvetro.crypttalk.utils.DatabaseCacheHandler;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;
import com.ralvetro.crypttalk.utils.dagger.EncryptionModule;
import com.ralvetro.crypttalk.utils.dagger.EncryptionModule_ProvidesFingerprintEncryptionServiceFactory;
import com.ralvetro.crypttalk.utils.dagger.EncryptionModule_ProvidesPasscodeEncryptionServiceFactory;
import com.ralvetro.crypttalk.utils.dagger.EncryptionModule_ProvidesSaltEncryptionServiceFactory;
import com.ralvetro.crypttalk.utils.dagger.IdGeneratorModule;
import com.ralvetro.crypttalk.utils.dagger.IdGeneratorModule_ProvidesCallHistoryIdGeneratorServiceFactory;
import com.ralvetro.crypttalk.utils.dagger.IdGeneratorModule_ProvidesNotificationIdGeneratorServiceFactory;
import com.ralvetro.crypttalk.utils.dagger.PreferencesModule;
import com.ralvetro.crypttalk.utils.dagger.PreferencesModule_ProvidesSecuredPreferencesFactory;
import com.ralvetro.crypttalk.utils.database.IdGeneratorService;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent with one field per binding, each holding a DoubleCheck-wrapped provider,
 * and one injectX method per target type that reads those fields. Field names do not always follow
 * the provided type: eventBus supplies a LoginManager, keyStore a ProfileStore and databaseManager
 * a ContactManager. Trace a dependency by the declared type and by the factory call in initialize.
 * The fields are public and non-final. Reassigning one after initialize changes what later inject
 * calls read, while factories that already received the old Provider object keep holding it.
 */
public final class AppComponent2 implements AppComponent {

  /**
   * The passcode, salt and fingerprint encryption services share the EncryptionService type and
   * all come from EncryptionModule. Which one a consumer gets depends only on which field
   * initialize passes. The first two go to the cryptoManager factory and the fingerprint one goes
   * to passcodeManager.
   */
  public Provider<EncryptionService> passcodeEncryptionService;
  public Provider<EncryptionService> saltEncryptionService;
  /**
   * SecureRecordStore provider built by KeyRepositoryFactory from preferences, both encryption
   * services and keyProvider. authManager, otpRequestService and syncService receive this
   * provider. PasscodeActivity, LoginManager, RecoveryViewModel and SecuritySettingsFragment
   * receive its instance directly.
   */
  public Provider<SecureRecordStore> cryptoManager;
  /**
   * SecureCredentialStore provider built from cryptoManager, applicationStateMachine and
   * remoteParametersManager. It also feeds otpRequestService and syncService, so those share one
   * credential store instance with every activity and fragment that receives authManager.
   */
  public Provider<SecureCredentialStore> authManager;
  public Provider<OTPRequestService> otpRequestService;
  /**
   * ABSService built from absServerClient, absServiceConfig, otpRequestService and preferences.
   * bugReportManager, syncService, fileTransferManager, broadcastRepository and purchaseManager
   * all receive this provider, so its first get() sits near the root of a large part of the graph.
   */
  public Provider<ABSService> absService;
  public Provider<FileInfoResolver> attachmentStore;
  public Provider<BugReporter> bugReportManager;
  public Provider<EncryptionService> fingerprintEncryptionService;
  public Provider<FingerprintAuthenticator> passcodeManager;
  /**
   * Supplies the LoginManager that PasscodeActivity, EntryActivity, MainActivity, LoginActivity,
   * BugReportActivity and SettingsFragment each receive as one shared instance.
   */
  public Provider<LoginManager> eventBus;
  /**
   * Authenticator provider built by RepositoryFactory2 from nine providers, the widest factory
   * before chatManager. It reaches PasscodeActivity, MainActivity, CallActivity, CallManager,
   * LoginManager, CallSettingsFragment and SecuritySettingsFragment.
   */
  public Provider<Authenticator> syncService;
  public Provider<NotificationPoster> badgeManager;
  public Provider<RecoveryViewModel> dialogHelper;
  public Provider<MessageRepository> callHistoryDao;
  public Provider<AttachmentManager> fileTransferManager;
  public Provider<BottomNavController> messageManager;
  /**
   * CallHistoryManager provider whose factory receives only application. absService, the stores,
   * the state machine and the call-history id generator are handed to an instance by
   * injectBroadcastService.
   */
  public Provider<CallHistoryManager> broadcastService;
  /**
   * NotificationManager2 provider. MainActivity, FcmMessageHandler, LoginManager,
   * NotificationsFragment and SettingsListFragment all receive this one instance.
   */
  public Provider<NotificationManager2> callNotifier;
  public Provider<DatabaseCacheHandler> databaseCacheHandler;
  public Provider<ModelCache> conversationCache;
  public Provider<SequenceCounter> fileCache;
  public Provider<CallNotifier> messageSender;
  public Provider<RingerController> remoteSync;
  public Provider<AudioRouter> groupManager;
  public Provider<MessageManager> chatManager;
  /**
   * SharedPreferences from PreferencesModule's secured-preferences factory. It is the single
   * preferences object for the component: every inject step that takes preferences reads this
   * provider, and many factories in initialize receive it.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;
  public Provider<RecentChatsPresenter> mediaStore;
  /**
   * One ApplicationStateMachine per component, built from preferences. Activities often receive it
   * two or three times, once per injector layer, and DoubleCheck makes each of those the same
   * object.
   */
  public Provider<ApplicationStateMachine> applicationStateMachine;
  public Provider<ProximitySensorManager> callStore;
  public Provider<ObserverRegistry> screenLockManager;
  public Provider<FloatingActionButtonHandler> floatingActionButtonHandler;
  /**
   * NetworkService provider. The application provider is built from it, so it must be assigned
   * before application.
   */
  public Provider<NetworkService> contextHolder;
  public Provider<AudioMuteController> pushClient;
  /**
   * The Application comes from ApplicationFactory over contextHolder rather than from a
   * constructor argument. More than twenty factories in initialize take this provider.
   */
  public Provider<Application> application;
  public Provider<ProximityScreenLock> fileUploader;
  public Provider<TerminalSession> httpClient;
  /**
   * Call-history id generator from IdGeneratorModule, given to CallManager and CallHistoryManager.
   * notificationIdGenerator is a separate provider of the same type, given to
   * NotificationManager2.
   */
  public Provider<IdGeneratorService> callHistoryIdGenerator;
  public Provider<NativeStringProvider> requestFactory;
  public Provider<DndStateProvider> accountStore;
  public Provider<SecureMessenger> serverConfig;
  public Provider<ProfileUpdater> inviteManager;
  public Provider<EndpointManager> databaseHelper;
  public Provider<Refreshable> broadcastRepository;
  public Provider<DataFetcher> cryptoProvider;
  public Provider<StringConverter> profileManager;
  public Provider<ProfileStore> keyStore;
  public Provider<FileDownloader> signInManager;
  /**
   * Built from preferences alone. It reaches most screens through BaseActivity, FilePickerActivity
   * and the fragment injectors, and it feeds apiClient, authManager, appMessageHandler,
   * attachmentStore and fileTransferManager.
   */
  public Provider<RemoteParametersManager> remoteParametersManager;
  /**
   * PagedListController provider. It is the only provider in initialize built from the AppModule
   * argument instead of AppModule2, which is why build() must still supply an AppModule.
   */
  public Provider<PagedListController> purchaseManager;
  public Provider<EndPoint> apiClient;
  public Provider<CallRepository> imageCache;
  /**
   * CallManager provider. BaseActivity's steps inject it into every activity, and
   * inject(CallManager) adds seventeen members through injectCallManager.
   */
  public Provider<CallManager> callManager;
  public Provider<IdGeneratorService> notificationIdGenerator;
  public Provider<MicrophoneManager> pinManager;
  public Provider<ItemRepository> attachmentCache;
  public Provider<GsmManager> fileStore;
  public Provider<ChatApi> messageDispatcher;
  public Provider<SecureSession> keyProvider;
  public Provider<ChatMessagesPresenter> conversationManager;
  public Provider<ScreenTracker> contactService;
  public Provider<BroadcastListManager> broadcastListManager;
  public Provider<AlertPresenter> accountManager;
  public Provider<GroupApi> clientFactory;
  /**
   * ContactManager provider built from application only. appMessageHandler, callHistoryDao,
   * chatManager, purchaseManager and several more factories take it, and most fragments receive
   * its instance.
   */
  public Provider<ContactManager> databaseManager;
  public Provider<BroadcastMessageRepository> broadcastSender;
  public Provider<ConditionState> appMessageHandler;
  public Provider<IFeatureValidationService> featureValidationService;
  /**
   * One ABSServiceConfig instance is shared by absServerClient and absService, so both see the
   * same configuration object.
   */
  public Provider<ABSServiceConfig> absServiceConfig;
  public Provider<ABSNativeDataProvider> absDataProvider;
  /**
   * Built through ABSModule from application, preferences, absServiceConfig and absDataProvider.
   * EntryActivity, LoginManager and RecoveryViewModel receive it directly, and absService receives
   * it indirectly.
   */
  public Provider<ABSServerServiceClient> absServerClient;
  /**
   * Comes from ABSModule alone. In initialize it is passed only to otpRequestService's factory.
   */
  public Provider<OTPService> otpService;

  /**
   * Delegates to the six-argument constructor, which runs initialize. ComponentBuilder.build()
   * reaches the component through this overload.
   */
  public AppComponent2(
      AppModule2 appModule2, EncryptionModule encryptionModule, PreferencesModule preferencesModule,
      ABSModule absModule, IdGeneratorModule idGeneratorModule, AppModule appModule, BaseModule marker) {
    this(appModule2, encryptionModule, preferencesModule, absModule, idGeneratorModule, appModule);
  }

  /** Returns a new builder for {@link AppComponent}. */
  public static ComponentBuilder createBuilder() {
    // Goes through the BaseModule constructor with null, which chains to the no-argument one. The
    // returned builder has no modules set, and build() fails until AppModule2, PreferencesModule
    // and IdGeneratorModule are supplied.
    return new ComponentBuilder(null);
  }

  /**
   * Runs the thirteen BaseActivity steps, then eight PasscodeActivity steps. Preferences and
   * applicationStateMachine each go in twice, once per injector, and DoubleCheck returns the same
   * instance both times.
   */
  public final PasscodeActivity injectPasscodeActivity(PasscodeActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    PasscodeActivity_MembersInjector.injectPasscodeStorage(instance, authManager.get());
    PasscodeActivity_MembersInjector.injectFingerprintAuthenticator(instance, passcodeManager.get());
    PasscodeActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    PasscodeActivity_MembersInjector.injectCallStateProvider(instance, cryptoManager.get());
    PasscodeActivity_MembersInjector.injectSignInController(instance, eventBus.get());
    PasscodeActivity_MembersInjector.injectStateMachine(instance, applicationStateMachine.get());
    PasscodeActivity_MembersInjector.injectCryptoHelper(instance, syncService.get());
    PasscodeActivity_MembersInjector.injectCallManager3(instance, callManager.get());
    PasscodeActivity_MembersInjector.injectSessionTimer(instance, badgeManager.get());
    return instance;
  }

  /**
   * Creates every provider by running initialize. initialize itself never calls get(), and
   * DoubleCheck defers the wrapped factory until a provider's first get(), so no binding instance
   * is requested while the component is constructed.
   */
  public AppComponent2(
      AppModule2 appModule2, EncryptionModule encryptionModule, PreferencesModule preferencesModule,
      ABSModule absModule, IdGeneratorModule idGeneratorModule, AppModule appModule) {
    initialize(appModule2, encryptionModule, preferencesModule, absModule, idGeneratorModule, appModule);
  }

  /**
   * Assigns all seventy-two provider fields, each wrapped by DoubleCheck.provider, so the first
   * get() builds the instance and later get() calls return it. Order matters: a factory receives
   * the Provider objects of its dependencies, and a field read before its own assignment would
   * still be null. Every factory call below takes only fields assigned above it. Calling
   * initialize again would install fresh wrappers; later get() calls would then build new
   * instances, while objects already injected keep the old ones.
   */
  public final void initialize(AppModule2 appModule2, EncryptionModule encryptionModule, PreferencesModule preferencesModule, ABSModule absModule, IdGeneratorModule idGeneratorModule, AppModule appModule) {
    // Assigned first because the state machine, the preference-backed stores and many later
    // factories take this provider.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(PreferencesModule_ProvidesSecuredPreferencesFactory.create(preferencesModule));
    // Needs preferences. screenLockManager on the next step, and many factories below, take this
    // provider in turn.
    this.applicationStateMachine =
        DoubleCheck.provider(
            StateMachineFactory.create(appModule2, sharedPreferencesProvider));
    this.screenLockManager =
        DoubleCheck.provider(
            ProvideStateMachineFactory.create(appModule2, applicationStateMachine));
    // contextHolder comes before application because ApplicationFactory takes it.
    this.contextHolder = DoubleCheck.provider(ProvideTokenFactory.create(appModule2));
    this.application =
        DoubleCheck.provider(ApplicationFactory.create(appModule2, contextHolder));
    this.httpClient = DoubleCheck.provider(ConfigFactory.create(appModule2));
    this.requestFactory = DoubleCheck.provider(CryptoProviderFactory.create(appModule2));
    this.serverConfig = DoubleCheck.provider(ProfileFactory.create(appModule2));
    // EndpointManager from six providers, each assigned above. apiClient below depends on this
    // result, so this step cannot move after it.
    this.databaseHelper =
        DoubleCheck.provider(
            ApplicationStateFactory.create(
                appModule2, application, httpClient, requestFactory, applicationStateMachine,
                serverConfig, contextHolder));
    // DataFetcher provider from appModule2 alone. keyStore, profileManager, broadcastRepository,
    // chatManager and several inject methods take it.
    this.cryptoProvider = DoubleCheck.provider(ReminderServiceFactory.create(appModule2));
    this.keyStore =
        DoubleCheck.provider(
            PreferencesStoreFactory.create(appModule2, sharedPreferencesProvider, cryptoProvider));
    this.remoteParametersManager =
        DoubleCheck.provider(
            RemoteParametersFactory.create(appModule2, sharedPreferencesProvider));
    // EndPoint from databaseHelper, keyStore, remoteParametersManager and preferences.
    // callManager, syncService and inviteManager build on it, so it must precede them.
    this.apiClient =
        DoubleCheck.provider(
            RemoteConfigFactory.create(
                appModule2, databaseHelper, keyStore, remoteParametersManager, sharedPreferencesProvider));
    // The CallManager factory sees only these four dependencies. The remaining seventeen members
    // are handed over by injectCallManager.
    this.callManager =
        DoubleCheck.provider(
            NotificationManagerFactory.create(
                appModule2, application, apiClient, httpClient, applicationStateMachine));
    this.pinManager = DoubleCheck.provider(ProvideSessionFactory.create(appModule2));
    this.fileStore = DoubleCheck.provider(ClockFactory.create(appModule2));
    // SecureSession from application and serverConfig. It must come before contactService,
    // cryptoManager, syncService and databaseCacheHandler, which all take it.
    this.keyProvider =
        DoubleCheck.provider(
            AccountManagerFactory.create(appModule2, application, serverConfig));
    this.contactService =
        DoubleCheck.provider(
            SessionFactory.create(
                appModule2, application, applicationStateMachine, keyProvider));
    this.accountManager = DoubleCheck.provider(KeyStoreFactory2.create(appModule2));
    // appMessageHandler on the next step reads this provider, so the ContactManager provider is
    // assigned first.
    this.databaseManager =
        DoubleCheck.provider(ApplicationInfoFactory.create(appModule2, application));
    this.appMessageHandler =
        DoubleCheck.provider(
            ParametersFactory.create(
                appModule2, remoteParametersManager, databaseManager));
    this.featureValidationService =
        DoubleCheck.provider(FeatureValidationFactory.create(appModule2));
    this.absServiceConfig =
        DoubleCheck.provider(ServiceConfigFactory.create(appModule2));
    this.absDataProvider =
        DoubleCheck.provider(ABSNativeDataProviderFactory.create(appModule2));
    // The ABS client takes two providers created on the lines just above, plus application and
    // preferences, and uses absModule rather than appModule2.
    this.absServerClient =
        DoubleCheck.provider(
            ABSModule_ProvidesABSServiceClientFactory.create(
                absModule, application, sharedPreferencesProvider, absServiceConfig, absDataProvider));
    // otpService and the two encryption services below are created before cryptoManager and
    // otpRequestService, which consume them.
    this.otpService = DoubleCheck.provider(ABSModule_ProvidesOTPServiceFactory.create(absModule));
    this.passcodeEncryptionService =
        DoubleCheck.provider(
            EncryptionModule_ProvidesPasscodeEncryptionServiceFactory.create(encryptionModule));
    this.saltEncryptionService =
        DoubleCheck.provider(EncryptionModule_ProvidesSaltEncryptionServiceFactory.create(encryptionModule));
    // Takes both encryption services and keyProvider. authManager, otpRequestService and
    // syncService depend on this provider, so it must precede all three.
    this.cryptoManager =
        DoubleCheck.provider(
            KeyRepositoryFactory.create(
                appModule2, sharedPreferencesProvider, passcodeEncryptionService, saltEncryptionService,
                keyProvider));
    this.authManager =
        DoubleCheck.provider(
            ControllerFactory.create(
                appModule2, cryptoManager, applicationStateMachine, remoteParametersManager));
    // Needs otpService, authManager and cryptoManager, all assigned above. absService on the next
    // step takes this provider.
    this.otpRequestService =
        DoubleCheck.provider(
            OTPRequestServiceFactory.create(
                appModule2, otpService, authManager, cryptoManager));
    this.absService =
        DoubleCheck.provider(
            ABSServiceFactory2.create(
                appModule2, absServerClient, absServiceConfig, otpRequestService, sharedPreferencesProvider));
    // FileInfoResolver from application and remoteParametersManager. bugReportManager and
    // fileTransferManager below take it.
    this.attachmentStore =
        DoubleCheck.provider(
            RemoteParametersFactory2.create(appModule2, application, remoteParametersManager));
    // BugReporter from application, absService and attachmentStore. Every activity receives it
    // through BaseActivity's session-manager step, and BugReportActivity receives it a second time
    // as its bug reporter.
    this.bugReportManager =
        DoubleCheck.provider(
            ABSServiceFactory.create(
                appModule2, application, absService, attachmentStore));
    this.fingerprintEncryptionService =
        DoubleCheck.provider(
            EncryptionModule_ProvidesFingerprintEncryptionServiceFactory.create(encryptionModule));
    // FingerprintAuthenticator from application and the fingerprint encryption service. It is
    // passed by instance to PasscodeActivity, EnrollmentActivity, MainActivity, CallFragment,
    // SettingsFragment and RecoveryViewModel.
    this.passcodeManager =
        DoubleCheck.provider(
            CryptoManagerFactory.create(
                appModule2, application, fingerprintEncryptionService));
    // The LoginManager factory receives only applicationStateMachine.
    this.eventBus =
        DoubleCheck.provider(ActionDispatcherFactory.create(appModule2, applicationStateMachine));
    // Nine providers go into this factory, and every one is assigned above. Moving this step
    // earlier would pass null for any provider not yet set.
    this.syncService =
        DoubleCheck.provider(
            RepositoryFactory2.create(
                appModule2, absService, sharedPreferencesProvider, apiClient, appMessageHandler,
                applicationStateMachine, authManager, cryptoManager, serverConfig, keyProvider));
    this.badgeManager = DoubleCheck.provider(ProvideSettingsFactory.create(appModule2));
    // RecoveryViewModel from application and preferences. The same instance reaches
    // EnrollmentActivity, EntryActivity, LoginActivity, LoginManager, and the activation-code,
    // sign-in and verification-code fragments.
    this.dialogHelper =
        DoubleCheck.provider(
            SharedCacheFactory.create(appModule2, application, sharedPreferencesProvider));
    // MessageRepository from databaseManager. fileTransferManager, chatManager, mediaStore and
    // conversationManager take it, so it must precede all four.
    this.callHistoryDao =
        DoubleCheck.provider(ProvideMessageStoreFactory.create(appModule2, databaseManager));
    // AttachmentManager from absService, application, remoteParametersManager, attachmentStore and
    // callHistoryDao. chatManager and mediaStore take it below.
    this.fileTransferManager =
        DoubleCheck.provider(
            ConnectionManagerFactory.create(
                appModule2, absService, application, remoteParametersManager, attachmentStore,
                callHistoryDao));
    // The next three factories take only application. broadcastService and callNotifier receive
    // their further members through injectBroadcastService and injectCallNotifier.
    this.messageManager =
        DoubleCheck.provider(RepositoryFactory.create(appModule2, application));
    this.broadcastService =
        DoubleCheck.provider(StorageFactory.create(appModule2, application));
    this.callNotifier =
        DoubleCheck.provider(TaskManagerFactory.create(appModule2, application));
    // databaseCacheHandler must precede conversationCache, whose factory takes it.
    this.databaseCacheHandler =
        DoubleCheck.provider(
            DatabaseCacheHandlerFactory.create(
                appModule2, sharedPreferencesProvider, keyProvider));
    this.conversationCache =
        DoubleCheck.provider(
            PreferencesCacheFactory.create(
                appModule2, databaseCacheHandler, sharedPreferencesProvider));
    this.fileCache =
        DoubleCheck.provider(
            SettingsStoreFactory.create(appModule2, sharedPreferencesProvider));
    // CallNotifier from application, badgeManager and preferences, with badgeManager assigned
    // above. chatManager and CallManager take it.
    this.messageSender =
        DoubleCheck.provider(
            ProvideDatabaseFactory.create(
                appModule2, application, badgeManager, sharedPreferencesProvider));
    this.remoteSync =
        DoubleCheck.provider(
            ImageCacheFactory.create(appModule2, application, sharedPreferencesProvider));
    // AudioRouter from application, preferences, httpClient, remoteSync and
    // applicationStateMachine, with remoteSync assigned on the step just before.
    this.groupManager =
        DoubleCheck.provider(
            ContextFactory.create(
                appModule2, application, sharedPreferencesProvider, httpClient, remoteSync,
                applicationStateMachine));
    // MessageManager from eleven providers, the largest factory here. mediaStore,
    // conversationManager and broadcastSender build on this provider, so its first get() may pull
    // in much of the chat-related graph.
    this.chatManager =
        DoubleCheck.provider(
            SessionManagerFactory2.create(
                appModule2, serverConfig, conversationCache, sharedPreferencesProvider, fileCache,
                callHistoryDao, cryptoProvider, databaseManager, applicationStateMachine, messageSender,
                groupManager, fileTransferManager));
    // RecentChatsPresenter from chatManager and five other providers. Only MainActivity and
    // ConversationListFragment receive it.
    this.mediaStore =
        DoubleCheck.provider(
            ContactManagerFactory.create(
                appModule2, chatManager, callHistoryDao, serverConfig, databaseManager, keyProvider,
                fileTransferManager));
    this.callStore = DoubleCheck.provider(DatabaseFactory.create(appModule2, application));
    this.floatingActionButtonHandler =
        DoubleCheck.provider(FloatingActionButtonHandlerFactory.create(appModule2));
    this.pushClient =
        DoubleCheck.provider(AppContextFactory.create(appModule2, application));
    this.fileUploader =
        DoubleCheck.provider(
            AppStorageFactory.create(appModule2, application, applicationStateMachine));
    this.callHistoryIdGenerator =
        DoubleCheck.provider(
            IdGeneratorModule_ProvidesCallHistoryIdGeneratorServiceFactory.create(idGeneratorModule));
    this.accountStore = DoubleCheck.provider(NetworkClientFactory.create(appModule2));
    this.inviteManager =
        DoubleCheck.provider(AppManagerFactory.create(appModule2, application, apiClient));
    this.broadcastRepository =
        DoubleCheck.provider(
            ContactManagerFactory2.create(
                appModule2, serverConfig, absService, databaseManager, cryptoProvider));
    this.profileManager =
        DoubleCheck.provider(
            SessionStoreFactory.create(appModule2, sharedPreferencesProvider, cryptoProvider));
    this.signInManager =
        DoubleCheck.provider(
            ProvidePreferencesStoreFactory.create(appModule2, sharedPreferencesProvider));
    // Uses appModule, the AppModule argument, not appModule2. The five providers it takes are all
    // assigned above.
    this.purchaseManager =
        DoubleCheck.provider(
            SessionManagerFactory.create(
                appModule, application, absService, appMessageHandler, databaseManager,
                applicationStateMachine));
    this.imageCache = DoubleCheck.provider(ProvideKeyStoreFactory.create(appModule2));
    this.notificationIdGenerator =
        DoubleCheck.provider(
            IdGeneratorModule_ProvidesNotificationIdGeneratorServiceFactory.create(idGeneratorModule));
    this.attachmentCache = DoubleCheck.provider(DatabaseFactory2.create(appModule2));
    this.messageDispatcher =
        DoubleCheck.provider(ApiServiceFactory.create(appModule2, databaseManager));
    // ChatMessagesPresenter from six providers, including chatManager. It must precede
    // broadcastSender.
    this.conversationManager =
        DoubleCheck.provider(
            LocalStoreFactory.create(
                appModule2, callHistoryDao, serverConfig, conversationCache, chatManager, databaseManager,
                sharedPreferencesProvider));
    this.broadcastListManager =
        DoubleCheck.provider(ProvideRepositoryFactory.create(appModule2, application));
    this.clientFactory = DoubleCheck.provider(KeyStoreFactory.create(appModule2));
    // Assigned last because it takes clientFactory and conversationManager, the two most recent
    // providers.
    this.broadcastSender =
        DoubleCheck.provider(
            SyncRepositoryFactory.create(
                appModule2, clientFactory, conversationCache, fileCache, chatManager, conversationManager));
  }

  /**
   * Runs the thirteen BaseActivity steps, then three enrollment steps. Unlike MainActivity and
   * CallActivity there is no SecuredActivity step.
   */
  public final EnrollmentActivity injectEnrollmentActivity(EnrollmentActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    EnrollmentActivityBaseMembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    EnrollmentActivityBaseMembersInjector.injectAccountManager(instance, dialogHelper.get());
    EnrollmentActivityBaseMembersInjector.injectSessionManager(instance, passcodeManager.get());
    return instance;
  }

  /**
   * Runs the BaseActivity steps plus four of its own, including absServerClient directly. There is
   * no SecuredActivity step here either.
   */
  public final EntryActivity injectEntryActivity(EntryActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    EntryActivityMembersInjector.injectEntryNavigator(instance, eventBus.get());
    EntryActivityMembersInjector.injectAccountManager(instance, dialogHelper.get());
    EntryActivityMembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    EntryActivityMembersInjector.injectServiceClient(instance, absServerClient.get());
    return instance;
  }

  /**
   * Layers four injectors in order: BaseActivity, SecuredActivity, FilePickerActivity, then
   * fifteen MainActivity steps. Because each layer passes values through its own injector, the
   * state machine goes in three times, and contactService, preferences, remoteParametersManager
   * and appMessageHandler twice. Each repeat is the same DoubleCheck instance.
   */
  public final MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    SecuredActivityMembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    // These three steps match injectFilePickerActivity. If that set changes, this copy and the
    // ones in injectBroadcastMessageActivity and injectBugReportActivity need the same change.
    FilePickerActivityInjector.injectPresenter(instance, fileTransferManager.get());
    FilePickerActivityInjector.injectHelper(instance, contactService.get());
    FilePickerActivityInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    MainActivityInjector.injectNotificationController(instance, httpClient.get());
    MainActivityInjector.injectBottomNavController(instance, messageManager.get());
    MainActivityInjector.injectStateMachine(instance, applicationStateMachine.get());
    MainActivityInjector.injectContactManager(instance, databaseManager.get());
    MainActivityInjector.injectMessageManager(instance, keyStore.get());
    MainActivityInjector.injectFileManager(instance, broadcastService.get());
    MainActivityInjector.injectPreferenceHelper(instance, callNotifier.get());
    MainActivityInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    MainActivityInjector.injectScreenController(instance, authManager.get());
    MainActivityInjector.injectFingerprintAuthenticator(instance, passcodeManager.get());
    MainActivityInjector.injectSubscriptionManager(instance, mediaStore.get());
    MainActivityInjector.injectPasscodeHelper(instance, syncService.get());
    MainActivityInjector.injectSyncManager(instance, eventBus.get());
    MainActivityInjector.injectLicenseLimits(instance, appMessageHandler.get());
    MainActivityInjector.injectUpdateChecker(instance, badgeManager.get());
    return instance;
  }

  /**
   * Each inject overload forwards to its injectX method and drops the return value, which is
   * always the argument itself. Java picks the overload from the static type at the call site, so
   * an object held by a base-type reference receives only the base type's steps.
   */
  @Override
  public void inject(PasscodeActivity passcodeActivity) {
    injectPasscodeActivity(passcodeActivity);
  }

  @Override
  public void inject(EnrollmentActivity enrollmentActivity) {
    injectEnrollmentActivity(enrollmentActivity);
  }

  @Override
  public void inject(EntryActivity entryActivity) {
    injectEntryActivity(entryActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(CallActivity callActivity) {
    injectCallActivity(callActivity);
  }

  /**
   * Selected by static type. A CallFragment passed as a BaseFragment receives only
   * applicationStateMachine and none of its own four fields.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(CallFragment passcodeFragment) {
    injectPasscodeFragment(passcodeFragment);
  }

  @Override
  public void inject(SettingsFragment lockSettingsFragment) {
    injectLockSettingsFragment(lockSettingsFragment);
  }

  @Override
  public void inject(ProfilePresenter incomingCallService) {
    injectIncomingCallService(incomingCallService);
  }

  @Override
  public void inject(FcmMessageHandler fcmMessageHandler) {
    injectFcmMessageHandler(fcmMessageHandler);
  }

  @Override
  public void inject(ContactListFragment contactListFragment) {
    injectContactListFragment(contactListFragment);
  }

  @Override
  public void inject(AudioEventSubscriber connectivityReceiver) {
    injectConnectivityReceiver(connectivityReceiver);
  }

  /**
   * Runs the BaseActivity and SecuredActivity steps, then seven CallActivity steps. callManager
   * goes in twice, once as the BaseActivity call manager and once as call settings, and callStore
   * is read by no other inject method.
   */
  public final CallActivity injectCallActivity(CallActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    SecuredActivityMembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    CallActivityMembersInjector.injectCallSettings(instance, callManager.get());
    CallActivityMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CallActivityMembersInjector.injectPreferenceStore(instance, authManager.get());
    CallActivityMembersInjector.injectCallStateStore(instance, callStore.get());
    CallActivityMembersInjector.injectAudioRouter(instance, appMessageHandler.get());
    CallActivityMembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    CallActivityMembersInjector.injectCallNotifier(instance, syncService.get());
    return instance;
  }

  @Override
  public void inject(CallManager callManager) {
    injectCallManager(callManager);
  }

  @Override
  public void inject(ContactDetailFragment contactDetailFragment) {
    injectContactDetailFragment(contactDetailFragment);
  }

  @Override
  public void inject(NotificationsFragment notificationChannelFragment) {
    injectNotificationChannelFragment(notificationChannelFragment);
  }

  @Override
  public void inject(ContactManager databaseManager) {
    injectDatabaseManager(databaseManager);
  }

  @Override
  public void inject(CallHistoryFragment callHistoryFragment) {
    injectCallHistoryFragment(callHistoryFragment);
  }

  @Override
  public void inject(SettingsListFragment notificationSettingsFragment) {
    injectNotificationSettingsFragment(notificationSettingsFragment);
  }

  /**
   * A settings fragment passed through this overload receives only preferences and inviteManager.
   * The typed overloads for each settings fragment add its own members.
   */
  @Override
  public void inject(BasePreferenceFragment basePreferenceFragment) {
    injectBasePreferenceFragment(basePreferenceFragment);
  }

  @Override
  public void inject(LoginManager appEventBus) {
    injectAppEventBus(appEventBus);
  }

  @Override
  public void inject(RecoveryViewModel dialogHelper) {
    injectDialogHelper(dialogHelper);
  }

  @Override
  public void inject(ActivationCodeFragment activationCodeFragment) {
    injectActivationCodeFragment(activationCodeFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(ContactPickerActivity contactPickerActivity) {
    injectContactPickerActivity(contactPickerActivity);
  }

  @Override
  public void inject(NotificationCancelReceiver notificationCancelReceiver) {
    injectNotificationCancelReceiver(notificationCancelReceiver);
  }

  @Override
  public void inject(NotificationManager2 callNotifier) {
    injectCallNotifier(callNotifier);
  }

  @Override
  public void inject(ConversationListFragment conversationListFragment) {
    injectConversationListFragment(conversationListFragment);
  }

  @Override
  public void inject(CallDetailFragment callDetailFragment) {
    injectCallDetailFragment(callDetailFragment);
  }

  @Override
  public void inject(ConversationFragment conversationFragment) {
    injectConversationFragment(conversationFragment);
  }

  @Override
  public void inject(MyDetailsFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(ContactSearchFragment invitationFragment) {
    injectInvitationFragment(invitationFragment);
  }

  @Override
  public void inject(ApplicationSettingsFragment privacySettingsFragment) {
    injectPrivacySettingsFragment(privacySettingsFragment);
  }

  @Override
  public void inject(CallHistoryManager broadcastService) {
    injectBroadcastService(broadcastService);
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    injectAboutFragment(aboutFragment);
  }

  @Override
  public void inject(DiagnosticsSettingsFragment generalSettingsFragment) {
    injectGeneralSettingsFragment(generalSettingsFragment);
  }

  @Override
  public void inject(CallSettingsFragment accountSettingsFragment) {
    injectAccountSettingsFragment(accountSettingsFragment);
  }

  @Override
  public void inject(BadgeManager dataCleanupService) {
    injectDataCleanupService(dataCleanupService);
  }

  @Override
  public void inject(ConnectWithCodeFragment connectWithCodeFragment) {
    injectConnectWithCodeFragment(connectWithCodeFragment);
  }

  @Override
  public void inject(InviteByEmailFragment inviteByEmailFragment) {
    injectInviteByEmailFragment(inviteByEmailFragment);
  }

  /**
   * A subclass passed through this overload receives only the thirteen BaseActivity steps, without
   * the SecuredActivity, FilePickerActivity or subclass steps.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(SecuritySettingsFragment securitySettingsFragment) {
    injectSecuritySettingsFragment(securitySettingsFragment);
  }

  @Override
  public void inject(SignInFragment signInFragment) {
    injectSignInFragment(signInFragment);
  }

  @Override
  public void inject(CreateBroadcastMessageListFragment createBroadcastMessageListFragment) {
    injectCreateBroadcastMessageListFragment(createBroadcastMessageListFragment);
  }

  @Override
  public void inject(BroadcastMessageListFragment broadcastMessageListFragment) {
    injectBroadcastMessageListFragment(broadcastMessageListFragment);
  }

  @Override
  public void inject(BroadcastMessageFragment broadcastMessageFragment) {
    injectBroadcastMessageFragment(broadcastMessageFragment);
  }

  @Override
  public void inject(BroadcastListManager broadcastListManager) {
    injectBroadcastListManager(broadcastListManager);
  }

  @Override
  public void inject(BroadcastMessageActivity broadcastMessageActivity) {
    injectBroadcastMessageActivity(broadcastMessageActivity);
  }

  @Override
  public void inject(FilePreviewFragment filePreviewFragment) {
    injectFilePreviewFragment(filePreviewFragment);
  }

  @Override
  public void inject(FilePickerActivity filePickerActivity) {
    injectFilePickerActivity(filePickerActivity);
  }

  /**
   * A ConversationFragment or BroadcastMessageFragment typed as BaseConversationFragment receives
   * only the six shared steps and none of its own.
   */
  @Override
  public void inject(BaseConversationFragment baseConversationFragment) {
    injectBaseConversationFragment(baseConversationFragment);
  }

  @Override
  public void inject(BugReportActivity bugReportActivity) {
    injectBugReportActivity(bugReportActivity);
  }

  @Override
  public void inject(SubscriptionsFragment subscriptionFragment) {
    injectSubscriptionFragment(subscriptionFragment);
  }

  @Override
  public void inject(VerificationCodeFragment verificationCodeFragment) {
    injectVerificationCodeFragment(verificationCodeFragment);
  }

  public final BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectStateMachine(instance, applicationStateMachine.get());
    return instance;
  }

  /**
   * Runs the BaseFragment step before the CallFragment fields.
   */
  public final CallFragment injectPasscodeFragment(CallFragment instance) {
    BaseFragment_MembersInjector.injectStateMachine(instance, applicationStateMachine.get());
    CallFragmentBaseInjector.injectCallRepository(instance, callManager.get());
    CallFragmentBaseInjector.injectPreferences(instance, databaseManager.get());
    CallFragmentBaseInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    CallFragmentBaseInjector.injectCallStateStore(instance, passcodeManager.get());
    return instance;
  }

  /**
   * SettingsFragment gets three members and no BaseFragment or BasePreferenceFragment step. Here
   * passcodeManager is the FingerprintAuthenticator and eventBus is the LoginManager.
   */
  public final SettingsFragment injectLockSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSettingsManager(instance, passcodeManager.get());
    SettingsFragment_MembersInjector.injectAccountManager(instance, eventBus.get());
    SettingsFragment_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    return instance;
  }

  /**
   * ProfilePresenter receives five members. Each provider is matched to an injector parameter by
   * type, not by the field name, for example keyStore to the profile store and databaseHelper to
   * the notification store.
   */
  public final ProfilePresenter injectIncomingCallService(ProfilePresenter instance) {
    ProfilePresenter_MembersInjector.injectApi(instance, absService.get());
    ProfilePresenter_MembersInjector.injectProfileStore(instance, keyStore.get());
    ProfilePresenter_MembersInjector.injectContactsCache(instance, broadcastService.get());
    ProfilePresenter_MembersInjector.injectNotificationStore(instance, databaseHelper.get());
    ProfilePresenter_MembersInjector.injectSettingsStore(instance, authManager.get());
    return instance;
  }

  /**
   * Ten members, handed over in the order listed. If no activity ran first, this call may be the
   * first get() of databaseHelper, callManager and chatManager, so their construction cost falls
   * here.
   */
  public final FcmMessageHandler injectFcmMessageHandler(FcmMessageHandler instance) {
    FcmMessageHandler_MembersInjector.injectSettings(instance, databaseHelper.get());
    FcmMessageHandler_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    FcmMessageHandler_MembersInjector.injectNetworkClient(instance, callManager.get());
    FcmMessageHandler_MembersInjector.injectCallRepository(instance, databaseManager.get());
    FcmMessageHandler_MembersInjector.injectAccountStore(instance, chatManager.get());
    FcmMessageHandler_MembersInjector.injectStateMachine(
        instance, applicationStateMachine.get());
    FcmMessageHandler_MembersInjector.injectMessageStore(instance, contactService.get());
    FcmMessageHandler_MembersInjector.injectContactRepository(instance, messageManager.get());
    FcmMessageHandler_MembersInjector.injectNotifier(instance, callNotifier.get());
    FcmMessageHandler_MembersInjector.injectSyncScheduler(instance, keyStore.get());
    return instance;
  }

  /**
   * Five members. The floatingActionButtonHandler instance is shared with ContactDetailFragment,
   * ConversationListFragment and CallDetailFragment.
   */
  public final ContactListFragment injectContactListFragment(ContactListFragment instance) {
    ContactListFragment_MembersInjector.injectPresenter(instance, databaseManager.get());
    ContactListFragment_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    ContactListFragment_MembersInjector.injectSettings(instance, contactService.get());
    ContactListFragment_MembersInjector.injectFloatingActionButtonHandler(
        instance, floatingActionButtonHandler.get());
    ContactListFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    return instance;
  }

  /**
   * AudioEventSubscriber gets one member, the TerminalSession held in httpClient.
   */
  public final AudioEventSubscriber injectConnectivityReceiver(AudioEventSubscriber instance) {
    AudioEventSubscriberInjector.injectAudioManager(instance, httpClient.get());
    return instance;
  }

  /**
   * Seventeen members, one per step. A provider get() here for the first time, such as
   * groupManager, pushClient or fileUploader, is constructed during this call.
   */
  public final CallManager injectCallManager(CallManager instance) {
    CallManagerInjector.injectAbsService(instance, absService.get());
    CallManagerInjector.injectGsmState(instance, fileStore.get());
    CallManagerInjector.injectContactLookup(instance, databaseManager.get());
    CallManagerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CallManagerInjector.injectCallLimits(instance, appMessageHandler.get());
    CallManagerInjector.injectCallNotifier(instance, messageSender.get());
    CallManagerInjector.injectAudioManager(instance, groupManager.get());
    CallManagerInjector.injectMuteController(instance, pushClient.get());
    CallManagerInjector.injectHoldController(instance, fileUploader.get());
    CallManagerInjector.injectCallUiNavigator(instance, pinManager.get());
    CallManagerInjector.injectCallLog(instance, conversationCache.get());
    CallManagerInjector.injectTaskExecutor(instance, cryptoProvider.get());
    CallManagerInjector.injectAuthenticator(instance, syncService.get());
    CallManagerInjector.injectCallIdGenerator(instance, callHistoryIdGenerator.get());
    CallManagerInjector.injectCallHistoryStore(instance, authManager.get());
    CallManagerInjector.injectAppSettings(instance, contactService.get());
    CallManagerInjector.injectDoNotDisturb(instance, accountStore.get());
    return instance;
  }

  /**
   * Three members; unlike ContactListFragment it does not receive contactService or
   * remoteParametersManager.
   */
  public final ContactDetailFragment injectContactDetailFragment(ContactDetailFragment instance) {
    ContactDetailFragment_MembersInjector.injectPresenter(instance, databaseManager.get());
    ContactDetailFragment_MembersInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    ContactDetailFragment_MembersInjector.injectFloatingActionButtonHandler(
        instance, floatingActionButtonHandler.get());
    return instance;
  }

  /**
   * Two members: the NotificationManager2 and the ContactManager.
   */
  public final NotificationsFragment injectNotificationChannelFragment(
      NotificationsFragment instance) {
    NotificationsFragmentInjector.injectNotificationStore(instance, callNotifier.get());
    NotificationsFragmentInjector.injectContactManager(instance, databaseManager.get());
    return instance;
  }

  /**
   * The databaseManager factory received only application. absService and shared preferences reach
   * a ContactManager only through this method.
   */
  public final ContactManager injectDatabaseManager(ContactManager instance) {
    ContactManagerMembersInjector.injectService(instance, absService.get());
    ContactManagerMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Receives databaseManager and broadcastService; CallDetailFragment gets the same pair plus two
   * more.
   */
  public final CallHistoryFragment injectCallHistoryFragment(CallHistoryFragment instance) {
    CallHistoryFragment_MembersInjector.injectCallRepository(instance, databaseManager.get());
    CallHistoryFragment_MembersInjector.injectCallCoordinator(instance, broadcastService.get());
    return instance;
  }

  /**
   * Runs BasePreferenceFragment's two steps first, then three SettingsListFragment steps. Any
   * change to that base pair must be mirrored here, in injectBasePreferenceFragment and in the
   * four other settings fragments that repeat it.
   */
  public final SettingsListFragment injectNotificationSettingsFragment(
      SettingsListFragment instance) {
    BasePreferenceFragmentInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragmentInjector.injectAppSettings(instance, inviteManager.get());
    SettingsListFragment_MembersInjector.injectNotificationCounter(instance, messageManager.get());
    SettingsListFragment_MembersInjector.injectNotificationList(instance, callNotifier.get());
    SettingsListFragment_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    return instance;
  }

  /**
   * Sets the two members shared by every settings fragment injector in this component.
   */
  public final BasePreferenceFragment injectBasePreferenceFragment(BasePreferenceFragment instance) {
    BasePreferenceFragmentInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragmentInjector.injectAppSettings(instance, inviteManager.get());
    return instance;
  }

  /**
   * Sets eighteen members. The eventBus provider passes only applicationStateMachine to its
   * factory, so the rest of these arrive only through inject(LoginManager). The first call may
   * build much of the graph, including absService, syncService and purchaseManager.
   */
  public final LoginManager injectAppEventBus(LoginManager instance) {
    LoginManagerMembersInjector.setAbsService(instance, absService.get());
    LoginManagerMembersInjector.setSecureStorage(instance, authManager.get());
    LoginManagerMembersInjector.setSipClient(instance, databaseHelper.get());
    LoginManagerMembersInjector.setAuthenticator(instance, syncService.get());
    LoginManagerMembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
    LoginManagerMembersInjector.setInvitationManager(instance, databaseManager.get());
    LoginManagerMembersInjector.setContactManager(instance, keyStore.get());
    LoginManagerMembersInjector.setRemoteParameters(instance, remoteParametersManager.get());
    LoginManagerMembersInjector.setConfigStore(instance, cryptoManager.get());
    LoginManagerMembersInjector.setAbsServerClient(instance, absServerClient.get());
    LoginManagerMembersInjector.setUserSettings(instance, screenLockManager.get());
    LoginManagerMembersInjector.setAccountStore(instance, broadcastRepository.get());
    LoginManagerMembersInjector.setSessionManager(instance, callNotifier.get());
    LoginManagerMembersInjector.setKeyManager(instance, profileManager.get());
    LoginManagerMembersInjector.setCustomerManager(instance, dialogHelper.get());
    LoginManagerMembersInjector.setContactRepository(instance, cryptoProvider.get());
    LoginManagerMembersInjector.setRegistrationService(instance, signInManager.get());
    LoginManagerMembersInjector.setSecurityManager(instance, purchaseManager.get());
    return instance;
  }

  /**
   * Sets twelve members. The dialogHelper provider's factory received only application and shared
   * preferences, so the rest arrive only through inject(RecoveryViewModel). chatManager.get() here may
   * build the large chat graph on first use.
   */
  public final RecoveryViewModel injectDialogHelper(RecoveryViewModel instance) {
    EnrollmentBaseInjector.injectStateMachine(instance, applicationStateMachine.get());
    EnrollmentBaseInjector.injectAbsService(instance, absService.get());
    EnrollmentBaseInjector.injectPasscodeManager(instance, authManager.get());
    EnrollmentBaseInjector.injectFingerprintManager(instance, passcodeManager.get());
    EnrollmentBaseInjector.injectPermissionChecker(instance, pinManager.get());
    EnrollmentBaseInjector.injectConfigStore(instance, cryptoManager.get());
    EnrollmentBaseInjector.injectKeyManager(instance, profileManager.get());
    EnrollmentBaseInjector.injectServerClient(instance, absServerClient.get());
    EnrollmentBaseInjector.injectMediaRouter(instance, cryptoProvider.get());
    EnrollmentBaseInjector.injectNotifier(instance, chatManager.get());
    EnrollmentBaseInjector.injectStateStore(instance, keyProvider.get());
    EnrollmentBaseInjector.injectIdGenerator(instance, bugReportManager.get());
    return instance;
  }

  /**
   * One member. SignInFragment and VerificationCodeFragment receive this same RecoveryViewModel
   * instance.
   */
  public final ActivationCodeFragment injectActivationCodeFragment(ActivationCodeFragment instance) {
    ActivationCodeFragmentMembersInjector.injectEnrollmentState(instance, dialogHelper.get());
    return instance;
  }

  /**
   * Runs the BaseActivity steps, then four LoginActivity steps. There is no SecuredActivity step,
   * as with the other enrollment-side activities.
   */
  public final LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    LoginActivityInjector.injectAuthenticator(instance, eventBus.get());
    LoginActivityInjector.injectEnrollmentManager(instance, dialogHelper.get());
    LoginActivityInjector.injectStateMachine(instance, applicationStateMachine.get());
    LoginActivityInjector.injectJailbreakChecker(instance, callManager.get());
    return instance;
  }

  /**
   * Runs the BaseActivity and SecuredActivity steps, then two own steps: databaseManager and
   * preferences.
   */
  public final ContactPickerActivity injectContactPickerActivity(ContactPickerActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    SecuredActivityMembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    ContactPickerActivityMembersInjector.injectContactRepository(instance, databaseManager.get());
    ContactPickerActivityMembersInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Two members: badgeManager, the NotificationPoster, and callManager.
   */
  public final NotificationCancelReceiver injectNotificationCancelReceiver(
      NotificationCancelReceiver instance) {
    NotificationCancelReceiverInjector.injectNotificationActionHandler(instance, badgeManager.get());
    NotificationCancelReceiverInjector.injectNotificationSettings(instance, callManager.get());
    return instance;
  }

  /**
   * The callNotifier factory received only application. These eight members arrive only through
   * inject(NotificationManager2).
   */
  public final NotificationManager2 injectCallNotifier(NotificationManager2 instance) {
    NotificationManagerMembersInjector.injectPushNotifier(instance, messageSender.get());
    NotificationManagerMembersInjector.injectContactRepository(instance, databaseManager.get());
    NotificationManagerMembersInjector.injectNotificationDao(instance, imageCache.get());
    NotificationManagerMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    NotificationManagerMembersInjector.injectNotificationStore(instance, conversationCache.get());
    NotificationManagerMembersInjector.injectDatabase(instance, keyProvider.get());
    NotificationManagerMembersInjector.injectStateMachine(instance, applicationStateMachine.get());
    NotificationManagerMembersInjector.injectIdGenerator(instance, notificationIdGenerator.get());
    return instance;
  }

  /**
   * Six members, among them the mediaStore presenter, which MainActivity also receives.
   */
  public final ConversationListFragment injectConversationListFragment(
      ConversationListFragment instance) {
    ConversationListFragment_MembersInjector.injectConversationsManager(instance, mediaStore.get());
    ConversationListFragment_MembersInjector.injectContactsRepository(instance, databaseManager.get());
    ConversationListFragment_MembersInjector.injectFabController(instance, messageManager.get());
    ConversationListFragment_MembersInjector.injectFloatingActionButtonHandler(
        instance, floatingActionButtonHandler.get());
    ConversationListFragment_MembersInjector.injectNavigator(instance, contactService.get());
    ConversationListFragment_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    return instance;
  }

  /**
   * Four members. attachmentCache, the ItemRepository, reaches this fragment, CallHistoryManager
   * and BadgeManager.
   */
  public final CallDetailFragment injectCallDetailFragment(CallDetailFragment instance) {
    CallDetailFragment_MembersInjector.injectViewModelFactory(instance, attachmentCache.get());
    CallDetailFragment_MembersInjector.injectCallRepository(instance, databaseManager.get());
    CallDetailFragment_MembersInjector.injectCallCoordinator(instance, broadcastService.get());
    CallDetailFragment_MembersInjector.injectFabHandler(
        instance, floatingActionButtonHandler.get());
    return instance;
  }

  /**
   * Runs the six BaseConversationFragment steps, then three ConversationFragment steps.
   * chatManager and conversationManager each go in once here.
   */
  public final ConversationFragment injectConversationFragment(ConversationFragment instance) {
    BaseConversationFragment_MembersInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    BaseConversationFragment_MembersInjector.injectNavigator(
        instance, fileTransferManager.get());
    BaseConversationFragment_MembersInjector.injectConversationManager(instance, contactService.get());
    BaseConversationFragment_MembersInjector.injectAccount(instance, chatManager.get());
    BaseConversationFragment_MembersInjector.injectFileUploader(instance, messageDispatcher.get());
    BaseConversationFragment_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    ConversationFragment_MembersInjector.injectConversationsRepository(instance, databaseManager.get());
    ConversationFragment_MembersInjector.injectSessionManager(instance, keyProvider.get());
    ConversationFragment_MembersInjector.injectMessageManager2(instance, conversationManager.get());
    return instance;
  }

  /**
   * Two members: the ProfileStore and the ProfileUpdater.
   */
  public final MyDetailsFragment injectProfileFragment(MyDetailsFragment instance) {
    NotificationInjector.injectProfileManager(instance, keyStore.get());
    NotificationInjector.injectContactService(instance, inviteManager.get());
    return instance;
  }

  /**
   * One member. ConnectWithCodeFragment and InviteByEmailFragment receive the same ContactManager.
   */
  public final ContactSearchFragment injectInvitationFragment(ContactSearchFragment instance) {
    ContactSearchFragmentInjector.injectService(instance, databaseManager.get());
    return instance;
  }

  /**
   * Runs the base preference pair, then the ProfileStore.
   */
  public final ApplicationSettingsFragment injectPrivacySettingsFragment(ApplicationSettingsFragment instance) {
    BasePreferenceFragmentInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragmentInjector.injectAppSettings(instance, inviteManager.get());
    ApplicationSettingsFragmentInjector.injectProfileManager(instance, keyStore.get());
    return instance;
  }

  /**
   * Seven members are handed to a CallHistoryManager, whose provider factory received only
   * application.
   */
  public final CallHistoryManager injectBroadcastService(CallHistoryManager instance) {
    CallHistoryInjector.setAbsService(instance, absService.get());
    CallHistoryInjector.setCallHistoryDao(instance, attachmentCache.get());
    CallHistoryInjector.setContactRepository(instance, databaseManager.get());
    CallHistoryInjector.setCallHistoryRepository(instance, conversationCache.get());
    CallHistoryInjector.setDatabase(instance, keyProvider.get());
    CallHistoryInjector.setStateMachine(
        instance, applicationStateMachine.get());
    CallHistoryInjector.setIdGenerator(
        instance, callHistoryIdGenerator.get());
    return instance;
  }

  /**
   * Two members: the ProfileStore and preferences.
   */
  public final AboutFragment injectAboutFragment(AboutFragment instance) {
    AboutFragment_MembersInjector.injectProfileRepository(instance, keyStore.get());
    AboutFragment_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Runs the base preference pair, then four status steps. Preferences go in twice, once per
   * injector, as the same instance.
   */
  public final DiagnosticsSettingsFragment injectGeneralSettingsFragment(DiagnosticsSettingsFragment instance) {
    BasePreferenceFragmentInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragmentInjector.injectAppSettings(instance, inviteManager.get());
    StatusInjector.injectProfileManager(instance, keyStore.get());
    StatusInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    StatusInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    StatusInjector.injectNavigator(instance, contactService.get());
    return instance;
  }

  /**
   * Runs the base preference pair, then the ProfileStore and the Authenticator.
   */
  public final CallSettingsFragment injectAccountSettingsFragment(CallSettingsFragment instance) {
    BasePreferenceFragmentInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragmentInjector.injectAppSettings(instance, inviteManager.get());
    CallSettingsFragmentInjector.injectProfileManager(instance, keyStore.get());
    CallSettingsFragmentInjector.injectAuthManager(instance, syncService.get());
    return instance;
  }

  /**
   * BadgeManager gets six members, four of them counters from different providers matched by type.
   */
  public final BadgeManager injectDataCleanupService(BadgeManager instance) {
    BadgeManagerMembersInjector.injectCallHistoryCounter(instance, attachmentCache.get());
    BadgeManagerMembersInjector.injectMessageCounter(instance, serverConfig.get());
    BadgeManagerMembersInjector.injectNotificationCounter(instance, imageCache.get());
    BadgeManagerMembersInjector.injectIncomingMessageCounter(instance, callHistoryDao.get());
    BadgeManagerMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BadgeManagerMembersInjector.injectSessionState(instance, keyProvider.get());
    return instance;
  }

  public final ConnectWithCodeFragment injectConnectWithCodeFragment(ConnectWithCodeFragment instance) {
    ConnectWithCodeFragmentInjector.injectContactService(instance, databaseManager.get());
    return instance;
  }

  public final InviteByEmailFragment injectInviteByEmailFragment(InviteByEmailFragment instance) {
    InviteByEmailFragmentInjector.injectContactService(instance, databaseManager.get());
    InviteByEmailFragmentInjector.injectInviteService(instance, keyStore.get());
    return instance;
  }

  /**
   * These thirteen steps are repeated verbatim at the start of every activity injector. A change
   * to BaseActivity's members has to be made here and in each copy.
   */
  public final BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    return instance;
  }

  /**
   * Runs the base preference pair, then cryptoManager, authManager and syncService, the
   * credential-related providers built from the encryption services.
   */
  public final SecuritySettingsFragment injectSecuritySettingsFragment(SecuritySettingsFragment instance) {
    BasePreferenceFragmentInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragmentInjector.injectAppSettings(instance, inviteManager.get());
    SecuritySettingsFragmentInjector.injectDatabaseKeyManager(instance, cryptoManager.get());
    SecuritySettingsFragmentInjector.injectPasscodeManager(instance, authManager.get());
    SecuritySettingsFragmentInjector.injectExecutor(instance, syncService.get());
    return instance;
  }

  /**
   * One member, the shared RecoveryViewModel.
   */
  public final SignInFragment injectSignInFragment(SignInFragment instance) {
    SignInFragmentMembersInjector.injectRecoveryViewModel(instance, dialogHelper.get());
    return instance;
  }

  /**
   * Three members. broadcastListManager is the BroadcastListManager instance that
   * BroadcastMessageListFragment also receives.
   */
  public final CreateBroadcastMessageListFragment injectCreateBroadcastMessageListFragment(
      CreateBroadcastMessageListFragment instance) {
    CreateBroadcastFragmentInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    CreateBroadcastFragmentInjector.injectPreferences(
        instance, databaseManager.get());
    CreateBroadcastFragmentInjector.injectResultCallbacks(
        instance, broadcastListManager.get());
    return instance;
  }

  /**
   * Two members: databaseManager and broadcastListManager.
   */
  public final BroadcastMessageListFragment injectBroadcastMessageListFragment(
      BroadcastMessageListFragment instance) {
    BroadcastListFragmentInjector.injectPreferences(instance, databaseManager.get());
    BroadcastListFragmentInjector.injectResultCallbacks(
        instance, broadcastListManager.get());
    return instance;
  }

  /**
   * Runs the six BaseConversationFragment steps, then two of its own. chatManager goes in twice,
   * once as account and once as result callbacks, as the same instance.
   */
  public final BroadcastMessageFragment injectBroadcastMessageFragment(BroadcastMessageFragment instance) {
    BaseConversationFragment_MembersInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    BaseConversationFragment_MembersInjector.injectNavigator(
        instance, fileTransferManager.get());
    BaseConversationFragment_MembersInjector.injectConversationManager(instance, contactService.get());
    BaseConversationFragment_MembersInjector.injectAccount(instance, chatManager.get());
    BaseConversationFragment_MembersInjector.injectFileUploader(instance, messageDispatcher.get());
    BaseConversationFragment_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BroadcastMessageFragmentInjector.injectListLoader(instance, broadcastSender.get());
    BroadcastMessageFragmentInjector.injectResultCallbacks(instance, chatManager.get());
    return instance;
  }

  /**
   * Six members are handed to a BroadcastListManager, whose provider factory received only
   * application.
   */
  public final BroadcastListManager injectBroadcastListManager(BroadcastListManager instance) {
    BroadcastListManagerInjector.injectService(instance, absService.get());
    BroadcastListManagerInjector.injectSession(instance, keyProvider.get());
    BroadcastListManagerInjector.injectStateMachine(
        instance, applicationStateMachine.get());
    BroadcastListManagerInjector.injectContactRepository(instance, databaseManager.get());
    BroadcastListManagerInjector.injectTaskExecutor(instance, messageDispatcher.get());
    BroadcastListManagerInjector.injectMessageRepository(instance, broadcastSender.get());
    return instance;
  }

  /**
   * Runs the Base, SecuredActivity and FilePickerActivity layers, then one own step.
   * contactService goes in three times, always as the same instance.
   */
  public final BroadcastMessageActivity injectBroadcastMessageActivity(BroadcastMessageActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    SecuredActivityMembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    FilePickerActivityInjector.injectPresenter(instance, fileTransferManager.get());
    FilePickerActivityInjector.injectHelper(instance, contactService.get());
    FilePickerActivityInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BroadcastMessageActivity_MembersInjector.injectMaskState(instance, contactService.get());
    return instance;
  }

  /**
   * Six members. The chat, conversation and broadcast providers here may build the large chat
   * graph on first use.
   */
  public final FilePreviewFragment injectFilePreviewFragment(FilePreviewFragment instance) {
    FilePreviewFragment_MembersInjector.injectSessionManager(instance, fileTransferManager.get());
    FilePreviewFragment_MembersInjector.injectPreferencesManager(instance, chatManager.get());
    FilePreviewFragment_MembersInjector.injectContactRepository(instance, conversationManager.get());
    FilePreviewFragment_MembersInjector.injectSettingsStore(instance, broadcastSender.get());
    FilePreviewFragment_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    FilePreviewFragment_MembersInjector.injectFileNameResolver(instance, attachmentStore.get());
    return instance;
  }

  /**
   * Runs the Base, SecuredActivity and FilePickerActivity layers; the same chain forms the front
   * of MainActivity, BroadcastMessageActivity and BugReportActivity.
   */
  public final FilePickerActivity injectFilePickerActivity(FilePickerActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    SecuredActivityMembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    FilePickerActivityInjector.injectPresenter(instance, fileTransferManager.get());
    FilePickerActivityInjector.injectHelper(instance, contactService.get());
    FilePickerActivityInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    return instance;
  }

  /**
   * Sets the six members shared by ConversationFragment and BroadcastMessageFragment; their own
   * injectors repeat these steps.
   */
  public final BaseConversationFragment injectBaseConversationFragment(BaseConversationFragment instance) {
    BaseConversationFragment_MembersInjector.injectPreferences(
        instance, sharedPreferencesProvider.get());
    BaseConversationFragment_MembersInjector.injectNavigator(
        instance, fileTransferManager.get());
    BaseConversationFragment_MembersInjector.injectConversationManager(instance, contactService.get());
    BaseConversationFragment_MembersInjector.injectAccount(instance, chatManager.get());
    BaseConversationFragment_MembersInjector.injectFileUploader(instance, messageDispatcher.get());
    BaseConversationFragment_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    return instance;
  }

  /**
   * Runs the FilePickerActivity chain, then five own steps. bugReportManager goes in twice,
   * through BaseActivity and as the bug reporter.
   */
  public final BugReportActivity injectBugReportActivity(BugReportActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectMaskStack(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectCallSession(instance, pinManager.get());
    BaseActivity_MembersInjector.injectAudioMonitor(instance, fileStore.get());
    BaseActivity_MembersInjector.injectNetworkMonitor(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectScreenNavigator(instance, contactService.get());
    BaseActivity_MembersInjector.injectAlertPresenter(instance, accountManager.get());
    BaseActivity_MembersInjector.injectAppState(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectContactLimits(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, bugReportManager.get());
    SecuredActivityMembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    FilePickerActivityInjector.injectPresenter(instance, fileTransferManager.get());
    FilePickerActivityInjector.injectHelper(instance, contactService.get());
    FilePickerActivityInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    BugReportActivity_MembersInjector.injectBugReporter(instance, bugReportManager.get());
    BugReportActivity_MembersInjector.injectFileResolver(instance, attachmentStore.get());
    BugReportActivity_MembersInjector.injectStateMachine(
        instance, applicationStateMachine.get());
    BugReportActivity_MembersInjector.injectAccountProvider(instance, keyStore.get());
    BugReportActivity_MembersInjector.injectPasscodeManager(instance, eventBus.get());
    return instance;
  }

  /**
   * Six members. purchaseManager, the only AppModule-built provider, reaches no other inject
   * method.
   */
  public final SubscriptionsFragment injectSubscriptionFragment(SubscriptionsFragment instance) {
    SubscriptionsFragmentInjector.injectAbsService(instance, absService.get());
    SubscriptionsFragmentInjector.injectSessionManager(instance, appMessageHandler.get());
    SubscriptionsFragmentInjector.injectContactLimiter(instance, databaseManager.get());
    SubscriptionsFragmentInjector.injectStateMachine(
        instance, applicationStateMachine.get());
    SubscriptionsFragmentInjector.injectSubscriptionStore(instance, purchaseManager.get());
    SubscriptionsFragmentInjector.injectRemoteParameters(
        instance, remoteParametersManager.get());
    return instance;
  }

  /**
   * One member, the shared RecoveryViewModel.
   */
  public final VerificationCodeFragment injectVerificationCodeFragment(VerificationCodeFragment instance) {
    VerificationCodeFragmentInjector.injectVerificationService(instance, dialogHelper.get());
    return instance;
  }

  /**
   * Collects the modules the component needs. Three are mandatory and must be set through the
   * setters before build(); the rest are created with their no-argument constructors when absent.
   */
  public static final class ComponentBuilder {
    /**
     * Holds the AppModule2 set by setAppModule; the plain AppModule is held in appModuleExtra.
     */
    public AppModule2 appModule;
    public EncryptionModule encryptionModule;
    public PreferencesModule preferencesModule;
    /**
     * No setter exists for encryptionModule, absModule or appModuleExtra. They can be supplied
     * only by assigning these public fields, and build() otherwise creates them.
     */
    public ABSModule absModule;
    public IdGeneratorModule idGeneratorModule;
    public AppModule appModuleExtra;

    /**
     * Chains to the no-argument constructor, leaving every module field null. createBuilder uses
     * this form with null.
     */
    public ComponentBuilder(BaseModule marker) {
      this();
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null module fails at the setter
     * rather than in build(). The other two setters behave the same way.
     */
    public ComponentBuilder setAppModule(AppModule2 module) {
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    public ComponentBuilder() {}

    public ComponentBuilder setPreferencesModule(PreferencesModule module) {
      this.preferencesModule = Preconditions.checkNotNull(module);
      return this;
    }

    public ComponentBuilder setIdGeneratorModule(IdGeneratorModule module) {
      this.idGeneratorModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Checks and defaults run in field order and stop at the first failure. Example: a builder
     * with only setAppModule gets a new EncryptionModule, then throws IllegalStateException at the
     * PreferencesModule check. absModule and appModuleExtra stay null, and the filled-in
     * encryptionModule remains on the builder.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule2.class);
      // The default is stored on the builder, so a second build() reuses this same
      // EncryptionModule object.
      if (encryptionModule == null) {
        this.encryptionModule = new EncryptionModule();
      }
      Preconditions.checkBuilderRequirement(preferencesModule, PreferencesModule.class);
      if (absModule == null) {
        this.absModule = new ABSModule();
      }
      // IdGeneratorModule is mandatory even though both id-generator providers are its only
      // consumers in initialize.
      Preconditions.checkBuilderRequirement(idGeneratorModule, IdGeneratorModule.class);
      if (appModuleExtra == null) {
        this.appModuleExtra = new AppModule();
      }
      // Each build() creates a new component with its own DoubleCheck providers, so singletons are
      // per component. A second build() reuses the module objects this builder already holds,
      // including any defaults it filled in.
      return new AppComponent2(
          appModule, encryptionModule, preferencesModule,
          absModule, idGeneratorModule, appModuleExtra, null);
    }
  }
}
