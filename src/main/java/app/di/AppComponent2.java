package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.ui.bindings.BaseActivity_MembersInjector;
import app.ui.bindings.BroadcastMessageActivity_MembersInjector;
import app.ui.bindings.BugReportActivity_MembersInjector;
import app.activities.CallActivity_MembersInjector;
import app.activities.ContactPickerActivity_MembersInjector;
import app.activities.EnrollmentActivity_MembersInjector;
import app.activities.EntryActivity_MembersInjector;
import app.activities.FilePickerActivity_MembersInjector;
import app.activities.LoginActivity_MembersInjector;
import app.activities.MainActivity_MembersInjector;
import app.ui.bindings.PasscodeActivity_MembersInjector;
import app.activities.SecuredActivity_MembersInjector;
import app.context.ContextHolder;
import app.core.AppEventBus;
import app.core.AppEventBus_MembersInjector;
import app.core.AppMediaStore;
import app.core.AttachmentStore;
import app.enrollment.BroadcastListManager;
import app.core.BroadcastListManager_MembersInjector;
import app.core.BroadcastSender;
import app.core.BroadcastService;
import app.core.BroadcastService_MembersInjector;
import app.enrollment.CallManager;
import app.core.CallManager_MembersInjector;
import app.core.CallNotifier;
import app.core.CallNotifier_MembersInjector;
import app.core.CallStore;
import app.core.ConnectivityReceiver;
import app.core.ConnectivityReceiver_MembersInjector;
import app.core.ConversationManager;
import app.core.DataCleanupService;
import app.core.DataCleanupService_MembersInjector;
import app.core.DatabaseHelper;
import app.core.DatabaseManager;
import app.core.DatabaseManager_MembersInjector;
import app.core.DialogHelper;
import app.core.DialogHelper_MembersInjector;
import app.core.FileStore;
import app.core.FileUploader;
import app.core.IncomingCallService;
import app.core.IncomingCallService_MembersInjector;
import app.core.MessageSender;
import app.core.SecureKeyStore;
import app.core.SyncService;
import app.data.attachments.AttachmentCache;
import app.data.crypto.CryptoProvider;
import app.data.history.CallHistoryDao;
import app.data.images.ImageCache;
import app.data.messages.ClientFactory;
import app.data.messages.MessageDispatcher;
import d.d.a.fcm.FcmMessageHandler_MembersInjector;
import d.d.a.ui.BaseFragment;
import d.d.a.ui.BaseFragment_MembersInjector;
import d.d.a.ui.CallDetailFragment_MembersInjector;
import d.d.a.ui.CallHistoryFragment_MembersInjector;
import app.fragments.broadcastmessage.BroadcastMessageFragment_MembersInjector;
import app.fragments.broadcastmessage.BroadcastMessageListFragment_MembersInjector;
import app.fragments.broadcastmessage.CreateBroadcastMessageListFragment_MembersInjector;
import app.contact.ui.ContactDetailFragment_MembersInjector;
import app.contact.ui.ContactListFragment_MembersInjector;
import app.fragments.enrollment.ActivationCodeFragment_MembersInjector;
import app.fragments.enrollment.SignInFragment_MembersInjector;
import app.fragments.enrollment.lite.VerificationCodeFragment_MembersInjector;
import app.fragments.invitation.ConnectWithCodeFragment_MembersInjector;
import app.fragments.invitation.InvitationFragment;
import app.fragments.invitation.InvitationFragment_MembersInjector;
import app.fragments.invitation.InviteByEmailFragment_MembersInjector;
import app.message.listeners.BaseConversationFragment_MembersInjector;
import app.message.listeners.ConversationFragment_MembersInjector;
import app.message.listeners.ConversationListFragment_MembersInjector;
import app.message.listeners.FilePreviewFragment_MembersInjector;
import app.fragments.passcode.PasscodeFragment;
import app.fragments.passcode.PasscodeFragment_MembersInjector;
import app.ui.settings.AboutFragment;
import app.ui.settings.AboutFragment_MembersInjector;
import app.fragments.settings.AccountSettingsFragment;
import app.fragments.settings.AccountSettingsFragment_MembersInjector;
import app.ui.settings.BasePreferenceFragment;
import app.fragments.settings.BasePreferenceFragment_MembersInjector;
import app.fragments.settings.GeneralSettingsFragment;
import app.fragments.settings.GeneralSettingsFragment_MembersInjector;
import app.fragments.settings.LockSettingsFragment;
import app.fragments.settings.LockSettingsFragment_MembersInjector;
import app.fragments.settings.NotificationChannelFragment;
import app.fragments.settings.NotificationChannelFragment_MembersInjector;
import app.fragments.settings.NotificationSettingsFragment;
import app.fragments.settings.NotificationSettingsFragment_MembersInjector;
import app.fragments.settings.PrivacySettingsFragment;
import app.fragments.settings.PrivacySettingsFragment_MembersInjector;
import app.fragments.settings.ProfileFragment;
import app.fragments.settings.ProfileFragment_MembersInjector;
import app.ui.settings.SecuritySettingsFragment;
import app.fragments.settings.SecuritySettingsFragment_MembersInjector;
import app.fragments.settings.SubscriptionFragment;
import app.fragments.settings.SubscriptionFragment_MembersInjector;
import app.managers.AppAccountManager;
import app.managers.AppMessageHandler;
import app.managers.AuthManager;
import app.enrollment.BadgeManager;
import app.managers.BroadcastRepository;
import app.managers.BugReportManager;
import app.managers.ChatManager;
import app.managers.ContactService;
import app.managers.ConversationCache;
import app.managers.CryptoManager;
import app.managers.FileCache;
import app.managers.FileTransferManager;
import app.managers.GroupManager;
import app.managers.InviteManager;
import app.managers.KeyProvider;
import app.contract.MessageManager;
import app.managers.PasscodeManager;
import app.managers.ProfileManager;
import app.managers.PurchaseManager;
import app.managers.RequestFactory;
import app.managers.ScreenLockManager;
import app.managers.SignInManager;
import app.network.ApiClient;
import app.network.AppHttpClient;
import app.network.PushClient;
import app.network.ServerConfig;
import app.services.intent.NotificationCancelReceiver_MembersInjector;
import app.services.sync.RemoteSync;
import app.util.AccountStore;
import app.util.PinManager;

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
 * Implements AppComponent with one memoizing provider per binding. It fills fields of objects
 * created elsewhere, such as activities, fragments, services and receivers. Scoped objects are
 * single per component, not per process: two components built separately hold separate instances.
 */
public final class AppComponent2 implements AppComponent {

  /**
   * These fields are public and not final. Assigning a new provider after construction changes
   * what the inject methods hand out from then on. Factories built in initialize keep the provider
   * they received, so the two views would disagree.
   */
  public Provider<EncryptionService> passcodeEncryptionService;
  public Provider<EncryptionService> saltEncryptionService;
  public Provider<CryptoManager> cryptoManager;
  public Provider<AuthManager> authManager;
  public Provider<OTPRequestService> otpRequestService;
  public Provider<ABSService> absService;
  public Provider<AttachmentStore> attachmentStore;
  public Provider<BugReportManager> bugReportManager;
  public Provider<EncryptionService> fingerprintEncryptionService;
  public Provider<PasscodeManager> passcodeManager;
  public Provider<AppEventBus> eventBus;
  public Provider<SyncService> syncService;
  public Provider<BadgeManager> badgeManager;
  public Provider<DialogHelper> dialogHelper;
  public Provider<CallHistoryDao> callHistoryDao;
  public Provider<FileTransferManager> fileTransferManager;
  public Provider<MessageManager> messageManager;
  public Provider<BroadcastService> broadcastService;
  public Provider<CallNotifier> callNotifier;
  public Provider<DatabaseCacheHandler> databaseCacheHandler;
  public Provider<ConversationCache> conversationCache;
  public Provider<FileCache> fileCache;
  public Provider<MessageSender> messageSender;
  public Provider<RemoteSync> remoteSync;
  public Provider<GroupManager> groupManager;
  public Provider<ChatManager> chatManager;
  public Provider<SharedPreferences> sharedPreferencesProvider;
  public Provider<AppMediaStore> mediaStore;
  public Provider<ApplicationStateMachine> applicationStateMachine;
  public Provider<CallStore> callStore;
  public Provider<ScreenLockManager> screenLockManager;
  public Provider<FloatingActionButtonHandler> floatingActionButtonHandler;
  public Provider<ContextHolder> contextHolder;
  public Provider<PushClient> pushClient;
  public Provider<Application> application;
  public Provider<FileUploader> fileUploader;
  public Provider<AppHttpClient> httpClient;
  public Provider<IdGeneratorService> callHistoryIdGenerator;
  public Provider<RequestFactory> requestFactory;
  public Provider<AccountStore> accountStore;
  public Provider<ServerConfig> serverConfig;
  public Provider<InviteManager> inviteManager;
  public Provider<DatabaseHelper> databaseHelper;
  public Provider<BroadcastRepository> broadcastRepository;
  public Provider<CryptoProvider> cryptoProvider;
  public Provider<ProfileManager> profileManager;
  public Provider<SecureKeyStore> keyStore;
  public Provider<SignInManager> signInManager;
  public Provider<RemoteParametersManager> remoteParametersManager;
  public Provider<PurchaseManager> purchaseManager;
  public Provider<ApiClient> apiClient;
  public Provider<ImageCache> imageCache;
  public Provider<CallManager> callManager;
  public Provider<IdGeneratorService> notificationIdGenerator;
  public Provider<PinManager> pinManager;
  public Provider<AttachmentCache> attachmentCache;
  public Provider<FileStore> fileStore;
  public Provider<MessageDispatcher> messageDispatcher;
  public Provider<KeyProvider> keyProvider;
  public Provider<ConversationManager> conversationManager;
  public Provider<ContactService> contactService;
  public Provider<BroadcastListManager> broadcastListManager;
  public Provider<AppAccountManager> accountManager;
  public Provider<ClientFactory> clientFactory;
  public Provider<DatabaseManager> databaseManager;
  public Provider<BroadcastSender> broadcastSender;
  public Provider<AppMessageHandler> appMessageHandler;
  public Provider<IFeatureValidationService> featureValidationService;
  public Provider<ABSServiceConfig> absServiceConfig;
  public Provider<ABSNativeDataProvider> absDataProvider;
  public Provider<ABSServerServiceClient> absServerClient;
  public Provider<OTPService> otpService;

  /**
   * The marker argument is never read. build() reaches the six-argument constructor through this
   * one, passing null.
   */
  public AppComponent2(
      AppModule2 appModule2, EncryptionModule encryptionModule, PreferencesModule preferencesModule,
      ABSModule absModule, IdGeneratorModule idGeneratorModule, AppModule appModule, BaseModule marker) {
    this(appModule2, encryptionModule, preferencesModule, absModule, idGeneratorModule, appModule);
  }

  /** Returns a new builder for {@link AppComponent}. */
  public static ComponentBuilder createBuilder() {
    // Passes null to a constructor that ignores it. The required modules must still be set before
    // build().
    return new ComponentBuilder(null);
  }

  /**
   * The BaseActivity-level injectors run first, then the PasscodeActivity-level ones. Shared
   * preferences, call manager and state machine are set at both levels. Every provider is
   * memoizing, so both levels receive the same instance. The method returns its argument so it can
   * be used inline.
   */
  public final PasscodeActivity injectPasscodeActivity(PasscodeActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    PasscodeActivity_MembersInjector.injectAuthManager(instance, authManager.get());
    PasscodeActivity_MembersInjector.injectPasscodeManager(instance, passcodeManager.get());
    PasscodeActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    PasscodeActivity_MembersInjector.injectCryptoManager(instance, cryptoManager.get());
    PasscodeActivity_MembersInjector.injectEventBus(instance, eventBus.get());
    PasscodeActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    PasscodeActivity_MembersInjector.injectSyncService(instance, syncService.get());
    PasscodeActivity_MembersInjector.injectCallManager(instance, callManager.get());
    PasscodeActivity_MembersInjector.injectBadgeManager(instance, badgeManager.get());
    return instance;
  }

  /**
   * After initialize returns, every provider field is non-null. Building the objects behind them
   * is deferred to the first get().
   */
  public AppComponent2(
      AppModule2 appModule2, EncryptionModule encryptionModule, PreferencesModule preferencesModule,
      ABSModule absModule, IdGeneratorModule idGeneratorModule, AppModule appModule) {
    initialize(appModule2, encryptionModule, preferencesModule, absModule, idGeneratorModule, appModule);
  }

  /**
   * Wires every binding without building anything. Each field gets a memoizing provider around its
   * factory, and the object itself is created on the first get(). The statement order is a rule,
   * not style. Each factory receives the dependency fields as they stand at the moment of the
   * call, so a field must be assigned before any later statement passes it. Moving the
   * applicationStateMachine assignment below screenLockManager, for example, would hand that
   * factory null instead of a provider.
   */
  public final void initialize(AppModule2 appModule2, EncryptionModule encryptionModule, PreferencesModule preferencesModule, ABSModule absModule, IdGeneratorModule idGeneratorModule, AppModule appModule) {
    // Comes first because shared preferences feed the state machine, key store, remote parameters
    // and most bindings below.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(PreferencesModule_ProvidesSecuredPreferencesFactory.create(preferencesModule));
    this.applicationStateMachine =
        DoubleCheck.provider(
            AppModule2_ProvidesApplicationStateMachineFactory.create(appModule2, sharedPreferencesProvider));
    this.screenLockManager =
        DoubleCheck.provider(
            AppModule2_ProvidesScreenLockManagerFactory.create(appModule2, applicationStateMachine));
    // contextHolder must precede application, which is derived from it and then passed to a large
    // share of the later factories.
    this.contextHolder = DoubleCheck.provider(AppModule2_ProvidesContextHolderFactory.create(appModule2));
    this.application =
        DoubleCheck.provider(AppModule2_ProvidesApplicationFactory.create(appModule2, contextHolder));
    this.httpClient = DoubleCheck.provider(AppModule2_ProvidesHttpClientFactory.create(appModule2));
    this.requestFactory = DoubleCheck.provider(AppModule2_ProvidesRequestFactoryFactory.create(appModule2));
    this.serverConfig = DoubleCheck.provider(AppModule2_ProvidesServerConfigFactory.create(appModule2));
    // Receives six providers, and all of them must already be assigned, so the HTTP client,
    // request factory and server config bindings sit directly above it.
    this.databaseHelper =
        DoubleCheck.provider(
            AppModule2_ProvidesDatabaseHelperFactory.create(
                appModule2, application, httpClient, requestFactory, applicationStateMachine,
                serverConfig, contextHolder));
    this.cryptoProvider = DoubleCheck.provider(AppModule2_ProvidesCryptoProviderFactory.create(appModule2));
    this.keyStore =
        DoubleCheck.provider(
            AppModule2_ProvidesKeyStoreFactory.create(appModule2, sharedPreferencesProvider, cryptoProvider));
    this.remoteParametersManager =
        DoubleCheck.provider(
            AppModule2_ProvidesRemoteParametersManagerFactory.create(appModule2, sharedPreferencesProvider));
    // Needs databaseHelper, keyStore and remoteParametersManager, so it cannot move above any of
    // them.
    this.apiClient =
        DoubleCheck.provider(
            AppModule2_ProvidesApiClientFactory.create(
                appModule2, databaseHelper, keyStore, remoteParametersManager, sharedPreferencesProvider));
    // Built only through the module method. The seventeen members listed in injectCallManager are
    // set only when inject(CallManager) is later called with this instance.
    this.callManager =
        DoubleCheck.provider(
            AppModule2_ProvidesCallManagerFactory.create(
                appModule2, application, apiClient, httpClient, applicationStateMachine));
    this.pinManager = DoubleCheck.provider(AppModule2_ProvidesPinManagerFactory.create(appModule2));
    this.fileStore = DoubleCheck.provider(AppModule2_ProvidesFileStoreFactory.create(appModule2));
    this.keyProvider =
        DoubleCheck.provider(
            AppModule2_ProvidesKeyProviderFactory.create(appModule2, application, serverConfig));
    this.contactService =
        DoubleCheck.provider(
            AppModule2_ProvidesContactServiceFactory.create(
                appModule2, application, applicationStateMachine, keyProvider));
    this.accountManager = DoubleCheck.provider(AppModule2_ProvidesAccountManagerFactory.create(appModule2));
    this.databaseManager =
        DoubleCheck.provider(AppModule2_ProvidesDatabaseManagerFactory.create(appModule2, application));
    this.appMessageHandler =
        DoubleCheck.provider(
            AppModule2_ProvidesAppMessageHandlerFactory.create(
                appModule2, remoteParametersManager, databaseManager));
    this.featureValidationService =
        DoubleCheck.provider(AppModule2_ProvidesFeatureValidationServiceFactory.create(appModule2));
    this.absServiceConfig =
        DoubleCheck.provider(AppModule2_ProvidesAbsServiceConfigFactory.create(appModule2));
    this.absDataProvider =
        DoubleCheck.provider(AppModule2_ProvidesAbsDataProviderFactory.create(appModule2));
    this.absServerClient =
        DoubleCheck.provider(
            ABSModule_ProvidesABSServiceClientFactory.create(
                absModule, application, sharedPreferencesProvider, absServiceConfig, absDataProvider));
    this.otpService = DoubleCheck.provider(ABSModule_ProvidesOTPServiceFactory.create(absModule));
    // One of three EncryptionService bindings, with salt and fingerprint. They are interchangeable
    // to the type system, so each inject call must name the intended field.
    this.passcodeEncryptionService =
        DoubleCheck.provider(
            EncryptionModule_ProvidesPasscodeEncryptionServiceFactory.create(encryptionModule));
    this.saltEncryptionService =
        DoubleCheck.provider(EncryptionModule_ProvidesSaltEncryptionServiceFactory.create(encryptionModule));
    // Combines the passcode and salt encryption services with keyProvider. That is why those two
    // encryption bindings are assigned just above, while the fingerprint one waits until
    // passcodeManager needs it.
    this.cryptoManager =
        DoubleCheck.provider(
            AppModule2_ProvidesCryptoManagerFactory.create(
                appModule2, sharedPreferencesProvider, passcodeEncryptionService, saltEncryptionService,
                keyProvider));
    this.authManager =
        DoubleCheck.provider(
            AppModule2_ProvidesAuthManagerFactory.create(
                appModule2, cryptoManager, applicationStateMachine, remoteParametersManager));
    // Depends on otpService, authManager and cryptoManager, which makes it the link that puts the
    // OTP module ahead of absService.
    this.otpRequestService =
        DoubleCheck.provider(
            AppModule2_ProvidesOtpRequestServiceFactory.create(
                appModule2, otpService, authManager, cryptoManager));
    // Needs absServerClient, absServiceConfig and otpRequestService, so the chain from
    // absServiceConfig down to otpRequestService must stay above it. bugReportManager,
    // syncService, fileTransferManager, broadcastRepository and purchaseManager in turn depend on
    // this binding.
    this.absService =
        DoubleCheck.provider(
            AppModule2_ProvidesAbsServiceFactory.create(
                appModule2, absServerClient, absServiceConfig, otpRequestService, sharedPreferencesProvider));
    this.attachmentStore =
        DoubleCheck.provider(
            AppModule2_ProvidesAttachmentStoreFactory.create(appModule2, application, remoteParametersManager));
    this.bugReportManager =
        DoubleCheck.provider(
            AppModule2_ProvidesBugReportManagerFactory.create(
                appModule2, application, absService, attachmentStore));
    this.fingerprintEncryptionService =
        DoubleCheck.provider(
            EncryptionModule_ProvidesFingerprintEncryptionServiceFactory.create(encryptionModule));
    this.passcodeManager =
        DoubleCheck.provider(
            AppModule2_ProvidesPasscodeManagerFactory.create(
                appModule2, application, fingerprintEncryptionService));
    this.eventBus =
        DoubleCheck.provider(AppModule2_ProvidesEventBusFactory.create(appModule2, applicationStateMachine));
    // Takes nine providers. absService, apiClient, authManager, cryptoManager and keyProvider must
    // all be assigned before this statement.
    this.syncService =
        DoubleCheck.provider(
            AppModule2_ProvidesSyncServiceFactory.create(
                appModule2, absService, sharedPreferencesProvider, apiClient, appMessageHandler,
                applicationStateMachine, authManager, cryptoManager, serverConfig, keyProvider));
    this.badgeManager = DoubleCheck.provider(AppModule2_ProvidesBadgeManagerFactory.create(appModule2));
    this.dialogHelper =
        DoubleCheck.provider(
            AppModule2_ProvidesDialogHelperFactory.create(appModule2, application, sharedPreferencesProvider));
    this.callHistoryDao =
        DoubleCheck.provider(AppModule2_ProvidesCallHistoryDaoFactory.create(appModule2, databaseManager));
    this.fileTransferManager =
        DoubleCheck.provider(
            AppModule2_ProvidesFileTransferManagerFactory.create(
                appModule2, absService, application, remoteParametersManager, attachmentStore,
                callHistoryDao));
    this.messageManager =
        DoubleCheck.provider(AppModule2_ProvidesMessageManagerFactory.create(appModule2, application));
    this.broadcastService =
        DoubleCheck.provider(AppModule2_ProvidesBroadcastServiceFactory.create(appModule2, application));
    this.callNotifier =
        DoubleCheck.provider(AppModule2_ProvidesCallNotifierFactory.create(appModule2, application));
    this.databaseCacheHandler =
        DoubleCheck.provider(
            AppModule2_ProvidesDatabaseCacheHandlerFactory.create(
                appModule2, sharedPreferencesProvider, keyProvider));
    this.conversationCache =
        DoubleCheck.provider(
            AppModule2_ProvidesConversationCacheFactory.create(
                appModule2, databaseCacheHandler, sharedPreferencesProvider));
    this.fileCache =
        DoubleCheck.provider(
            AppModule2_ProvidesFileCacheFactory.create(appModule2, sharedPreferencesProvider));
    this.messageSender =
        DoubleCheck.provider(
            AppModule2_ProvidesMessageSenderFactory.create(
                appModule2, application, badgeManager, sharedPreferencesProvider));
    this.remoteSync =
        DoubleCheck.provider(
            AppModule2_ProvidesRemoteSyncFactory.create(appModule2, application, sharedPreferencesProvider));
    this.groupManager =
        DoubleCheck.provider(
            AppModule2_ProvidesGroupManagerFactory.create(
                appModule2, application, sharedPreferencesProvider, httpClient, remoteSync,
                applicationStateMachine));
    // Takes eleven providers, more than any other binding. Its first get() can construct all of
    // them and their own dependencies in one go, so whichever caller reaches it first pays that
    // cost, for example the first injectMainActivity through mediaStore. All eleven must be
    // assigned above this line.
    this.chatManager =
        DoubleCheck.provider(
            AppModule2_ProvidesChatManagerFactory.create(
                appModule2, serverConfig, conversationCache, sharedPreferencesProvider, fileCache,
                callHistoryDao, cryptoProvider, databaseManager, applicationStateMachine, messageSender,
                groupManager, fileTransferManager));
    // Must follow chatManager and fileTransferManager.
    this.mediaStore =
        DoubleCheck.provider(
            AppModule2_ProvidesMediaStoreFactory.create(
                appModule2, chatManager, callHistoryDao, serverConfig, databaseManager, keyProvider,
                fileTransferManager));
    this.callStore = DoubleCheck.provider(AppModule2_ProvidesCallStoreFactory.create(appModule2, application));
    this.floatingActionButtonHandler =
        DoubleCheck.provider(AppModule2_ProvidesFloatingActionButtonHandlerFactory.create(appModule2));
    this.pushClient =
        DoubleCheck.provider(AppModule2_ProvidesPushClientFactory.create(appModule2, application));
    this.fileUploader =
        DoubleCheck.provider(
            AppModule2_ProvidesFileUploaderFactory.create(appModule2, application, applicationStateMachine));
    // callHistoryIdGenerator and notificationIdGenerator share the type IdGeneratorService. Only
    // the field name keeps them apart, and the compiler will not object if one is passed where the
    // other is meant.
    this.callHistoryIdGenerator =
        DoubleCheck.provider(
            IdGeneratorModule_ProvidesCallHistoryIdGeneratorServiceFactory.create(idGeneratorModule));
    this.accountStore = DoubleCheck.provider(AppModule2_ProvidesAccountStoreFactory.create(appModule2));
    this.inviteManager =
        DoubleCheck.provider(AppModule2_ProvidesInviteManagerFactory.create(appModule2, application, apiClient));
    this.broadcastRepository =
        DoubleCheck.provider(
            AppModule2_ProvidesBroadcastRepositoryFactory.create(
                appModule2, serverConfig, absService, databaseManager, cryptoProvider));
    this.profileManager =
        DoubleCheck.provider(
            AppModule2_ProvidesProfileManagerFactory.create(appModule2, sharedPreferencesProvider, cryptoProvider));
    this.signInManager =
        DoubleCheck.provider(
            AppModule2_ProvidesSignInManagerFactory.create(appModule2, sharedPreferencesProvider));
    // The only binding taken from AppModule, held in the builder as appModuleExtra. Every other
    // binding here comes from AppModule2, EncryptionModule, PreferencesModule, ABSModule or
    // IdGeneratorModule.
    this.purchaseManager =
        DoubleCheck.provider(
            AppModule_ProvidesPurchaseManagerFactory.create(
                appModule, application, absService, appMessageHandler, databaseManager,
                applicationStateMachine));
    this.imageCache = DoubleCheck.provider(AppModule2_ProvidesImageCacheFactory.create(appModule2));
    // Same type as callHistoryIdGenerator. Only the field name and the factory used distinguish
    // them.
    this.notificationIdGenerator =
        DoubleCheck.provider(
            IdGeneratorModule_ProvidesNotificationIdGeneratorServiceFactory.create(idGeneratorModule));
    this.attachmentCache = DoubleCheck.provider(AppModule2_ProvidesAttachmentCacheFactory.create(appModule2));
    this.messageDispatcher =
        DoubleCheck.provider(AppModule2_ProvidesMessageDispatcherFactory.create(appModule2, databaseManager));
    // Must follow chatManager, conversationCache and callHistoryDao, all of which it receives.
    this.conversationManager =
        DoubleCheck.provider(
            AppModule2_ProvidesConversationManagerFactory.create(
                appModule2, callHistoryDao, serverConfig, conversationCache, chatManager, databaseManager,
                sharedPreferencesProvider));
    this.broadcastListManager =
        DoubleCheck.provider(AppModule2_ProvidesBroadcastListManagerFactory.create(appModule2, application));
    this.clientFactory = DoubleCheck.provider(AppModule2_ProvidesClientFactoryFactory.create(appModule2));
    // Assigned last because it needs conversationManager, which itself needs chatManager.
    this.broadcastSender =
        DoubleCheck.provider(
            AppModule2_ProvidesBroadcastSenderFactory.create(
                appModule2, clientFactory, conversationCache, fileCache, chatManager, conversationManager));
  }

  /**
   * Sets the BaseActivity fields, then three EnrollmentActivity fields. Unlike injectMainActivity,
   * there is no SecuredActivity step here.
   */
  public final EnrollmentActivity injectEnrollmentActivity(EnrollmentActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    EnrollmentActivity_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    EnrollmentActivity_MembersInjector.injectDialogHelper(instance, dialogHelper.get());
    EnrollmentActivity_MembersInjector.injectPasscodeManager(instance, passcodeManager.get());
    return instance;
  }

  /**
   * Sets the BaseActivity fields, then four EntryActivity fields, including absServerClient.
   */
  public final EntryActivity injectEntryActivity(EntryActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    EntryActivity_MembersInjector.injectEventBus(instance, eventBus.get());
    EntryActivity_MembersInjector.injectDialogHelper(instance, dialogHelper.get());
    EntryActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    EntryActivity_MembersInjector.injectAbsServerClient(instance, absServerClient.get());
    return instance;
  }

  /**
   * Runs four levels in order: BaseActivity, SecuredActivity, FilePickerActivity, then
   * MainActivity. applicationStateMachine is set three times, and contact service, remote
   * parameters, shared preferences and message handler are each set twice. Every repeat is the
   * same scoped instance. The first call may construct mediaStore and syncService and, through
   * them, chatManager.
   */
  public final MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    SecuredActivity_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    FilePickerActivity_MembersInjector.injectFileTransferManager(instance, fileTransferManager.get());
    FilePickerActivity_MembersInjector.injectContactService(instance, contactService.get());
    FilePickerActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    MainActivity_MembersInjector.injectHttpClient(instance, httpClient.get());
    MainActivity_MembersInjector.injectMessageManager(instance, messageManager.get());
    MainActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    MainActivity_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    MainActivity_MembersInjector.injectKeyStore(instance, keyStore.get());
    MainActivity_MembersInjector.injectBroadcastService(instance, broadcastService.get());
    MainActivity_MembersInjector.injectCallNotifier(instance, callNotifier.get());
    MainActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    MainActivity_MembersInjector.injectAuthManager(instance, authManager.get());
    MainActivity_MembersInjector.injectPasscodeManager(instance, passcodeManager.get());
    MainActivity_MembersInjector.injectMediaStore(instance, mediaStore.get());
    MainActivity_MembersInjector.injectSyncService(instance, syncService.get());
    MainActivity_MembersInjector.injectEventBus(instance, eventBus.get());
    MainActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    MainActivity_MembersInjector.injectBadgeManager(instance, badgeManager.get());
    return instance;
  }

  /**
   * Each inject overload only forwards to the matching injectX method. Java picks the overload
   * from the argument's static type. A MainActivity passed as a BaseActivity reference therefore
   * gets only the BaseActivity-level fields.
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
   * Selected by static type. A PasscodeFragment passed as a BaseFragment receives only
   * applicationStateMachine and none of its own four fields.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(PasscodeFragment passcodeFragment) {
    injectPasscodeFragment(passcodeFragment);
  }

  @Override
  public void inject(LockSettingsFragment lockSettingsFragment) {
    injectLockSettingsFragment(lockSettingsFragment);
  }

  @Override
  public void inject(IncomingCallService incomingCallService) {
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
  public void inject(ConnectivityReceiver connectivityReceiver) {
    injectConnectivityReceiver(connectivityReceiver);
  }

  /**
   * Same BaseActivity and SecuredActivity steps as injectMainActivity, then seven CallActivity
   * fields. callManager, shared preferences and the state machine repeat the instances already
   * set.
   */
  public final CallActivity injectCallActivity(CallActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    SecuredActivity_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    CallActivity_MembersInjector.injectCallManager(instance, callManager.get());
    CallActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    CallActivity_MembersInjector.injectAuthManager(instance, authManager.get());
    CallActivity_MembersInjector.injectCallStore(instance, callStore.get());
    CallActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    CallActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    CallActivity_MembersInjector.injectSyncService(instance, syncService.get());
    return instance;
  }

  /**
   * The parameter shadows the callManager field. The object filled is the caller's argument, not
   * necessarily the one held by the scoped provider.
   */
  @Override
  public void inject(CallManager callManager) {
    injectCallManager(callManager);
  }

  @Override
  public void inject(ContactDetailFragment contactDetailFragment) {
    injectContactDetailFragment(contactDetailFragment);
  }

  @Override
  public void inject(NotificationChannelFragment notificationChannelFragment) {
    injectNotificationChannelFragment(notificationChannelFragment);
  }

  @Override
  public void inject(DatabaseManager databaseManager) {
    injectDatabaseManager(databaseManager);
  }

  @Override
  public void inject(CallHistoryFragment callHistoryFragment) {
    injectCallHistoryFragment(callHistoryFragment);
  }

  @Override
  public void inject(NotificationSettingsFragment notificationSettingsFragment) {
    injectNotificationSettingsFragment(notificationSettingsFragment);
  }

  /**
   * Selected by static type. A settings subclass passed as BasePreferenceFragment receives only
   * shared preferences and the invite manager.
   */
  @Override
  public void inject(BasePreferenceFragment basePreferenceFragment) {
    injectBasePreferenceFragment(basePreferenceFragment);
  }

  @Override
  public void inject(AppEventBus appEventBus) {
    injectAppEventBus(appEventBus);
  }

  @Override
  public void inject(DialogHelper dialogHelper) {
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
  public void inject(CallNotifier callNotifier) {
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
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(InvitationFragment invitationFragment) {
    injectInvitationFragment(invitationFragment);
  }

  @Override
  public void inject(PrivacySettingsFragment privacySettingsFragment) {
    injectPrivacySettingsFragment(privacySettingsFragment);
  }

  @Override
  public void inject(BroadcastService broadcastService) {
    injectBroadcastService(broadcastService);
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    injectAboutFragment(aboutFragment);
  }

  @Override
  public void inject(GeneralSettingsFragment generalSettingsFragment) {
    injectGeneralSettingsFragment(generalSettingsFragment);
  }

  @Override
  public void inject(AccountSettingsFragment accountSettingsFragment) {
    injectAccountSettingsFragment(accountSettingsFragment);
  }

  @Override
  public void inject(DataCleanupService dataCleanupService) {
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
   * Chosen whenever the static argument type is BaseActivity, even if the runtime object is a
   * subclass. In that case only the thirteen BaseActivity fields are set.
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
   * Selected by static type. ConversationFragment and BroadcastMessageFragment passed through this
   * overload miss their own subclass fields.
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
  public void inject(SubscriptionFragment subscriptionFragment) {
    injectSubscriptionFragment(subscriptionFragment);
  }

  @Override
  public void inject(VerificationCodeFragment verificationCodeFragment) {
    injectVerificationCodeFragment(verificationCodeFragment);
  }

  /**
   * A BaseFragment gets only the state machine.
   */
  public final BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    return instance;
  }

  /**
   * Runs the BaseFragment step before the PasscodeFragment fields.
   */
  public final PasscodeFragment injectPasscodeFragment(PasscodeFragment instance) {
    BaseFragment_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    PasscodeFragment_MembersInjector.injectCallManager(instance, callManager.get());
    PasscodeFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    PasscodeFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    PasscodeFragment_MembersInjector.injectPasscodeManager(instance, passcodeManager.get());
    return instance;
  }

  /**
   * No BaseFragment or BasePreferenceFragment step is run, so only these three fields are set.
   */
  public final LockSettingsFragment injectLockSettingsFragment(LockSettingsFragment instance) {
    LockSettingsFragment_MembersInjector.injectPasscodeManager(instance, passcodeManager.get());
    LockSettingsFragment_MembersInjector.injectEventBus(instance, eventBus.get());
    LockSettingsFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    return instance;
  }

  public final IncomingCallService injectIncomingCallService(IncomingCallService instance) {
    IncomingCallService_MembersInjector.injectAbsService(instance, absService.get());
    IncomingCallService_MembersInjector.injectKeyStore(instance, keyStore.get());
    IncomingCallService_MembersInjector.injectBroadcastService(instance, broadcastService.get());
    IncomingCallService_MembersInjector.injectDatabaseHelper(instance, databaseHelper.get());
    IncomingCallService_MembersInjector.injectAuthManager(instance, authManager.get());
    return instance;
  }

  public final FcmMessageHandler injectFcmMessageHandler(FcmMessageHandler instance) {
    FcmMessageHandler_MembersInjector.injectDatabaseHelper(instance, databaseHelper.get());
    FcmMessageHandler_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    FcmMessageHandler_MembersInjector.injectCallManager(instance, callManager.get());
    FcmMessageHandler_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    FcmMessageHandler_MembersInjector.injectChatManager(instance, chatManager.get());
    FcmMessageHandler_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    FcmMessageHandler_MembersInjector.injectContactService(instance, contactService.get());
    FcmMessageHandler_MembersInjector.injectMessageManager(instance, messageManager.get());
    FcmMessageHandler_MembersInjector.injectCallNotifier(instance, callNotifier.get());
    FcmMessageHandler_MembersInjector.injectKeyStore(instance, keyStore.get());
    return instance;
  }

  public final ContactListFragment injectContactListFragment(ContactListFragment instance) {
    ContactListFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    ContactListFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ContactListFragment_MembersInjector.injectContactService(instance, contactService.get());
    ContactListFragment_MembersInjector.injectFloatingActionButtonHandler(
        instance, floatingActionButtonHandler.get());
    ContactListFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    return instance;
  }

  public final ConnectivityReceiver injectConnectivityReceiver(ConnectivityReceiver instance) {
    ConnectivityReceiver_MembersInjector.injectHttpClient(instance, httpClient.get());
    return instance;
  }

  /**
   * Several of these, such as syncService and groupManager, have long dependency chains. The first
   * injection may construct them on the calling thread.
   */
  public final CallManager injectCallManager(CallManager instance) {
    CallManager_MembersInjector.injectAbsService(instance, absService.get());
    CallManager_MembersInjector.injectFileStore(instance, fileStore.get());
    CallManager_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    CallManager_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    CallManager_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    CallManager_MembersInjector.injectMessageSender(instance, messageSender.get());
    CallManager_MembersInjector.injectGroupManager(instance, groupManager.get());
    CallManager_MembersInjector.injectPushClient(instance, pushClient.get());
    CallManager_MembersInjector.injectFileUploader(instance, fileUploader.get());
    CallManager_MembersInjector.injectPinManager(instance, pinManager.get());
    CallManager_MembersInjector.injectConversationCache(instance, conversationCache.get());
    CallManager_MembersInjector.injectCryptoProvider(instance, cryptoProvider.get());
    CallManager_MembersInjector.injectSyncService(instance, syncService.get());
    CallManager_MembersInjector.injectCallHistoryIdGenerator(instance, callHistoryIdGenerator.get());
    CallManager_MembersInjector.injectAuthManager(instance, authManager.get());
    CallManager_MembersInjector.injectContactService(instance, contactService.get());
    CallManager_MembersInjector.injectAccountStore(instance, accountStore.get());
    return instance;
  }

  public final ContactDetailFragment injectContactDetailFragment(ContactDetailFragment instance) {
    ContactDetailFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    ContactDetailFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    ContactDetailFragment_MembersInjector.injectFloatingActionButtonHandler(
        instance, floatingActionButtonHandler.get());
    return instance;
  }

  public final NotificationChannelFragment injectNotificationChannelFragment(
      NotificationChannelFragment instance) {
    NotificationChannelFragment_MembersInjector.injectCallNotifier(instance, callNotifier.get());
    NotificationChannelFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    return instance;
  }

  /**
   * The databaseManager factory received only application. absService and shared preferences reach
   * a DatabaseManager only through this method.
   */
  public final DatabaseManager injectDatabaseManager(DatabaseManager instance) {
    DatabaseManager_MembersInjector.injectAbsService(instance, absService.get());
    DatabaseManager_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  public final CallHistoryFragment injectCallHistoryFragment(CallHistoryFragment instance) {
    CallHistoryFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    CallHistoryFragment_MembersInjector.injectBroadcastService(instance, broadcastService.get());
    return instance;
  }

  public final NotificationSettingsFragment injectNotificationSettingsFragment(
      NotificationSettingsFragment instance) {
    // BasePreferenceFragment level first, then the notification settings fields.
    BasePreferenceFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragment_MembersInjector.injectInviteManager(instance, inviteManager.get());
    NotificationSettingsFragment_MembersInjector.injectMessageManager(instance, messageManager.get());
    NotificationSettingsFragment_MembersInjector.injectCallNotifier(instance, callNotifier.get());
    NotificationSettingsFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    return instance;
  }

  public final BasePreferenceFragment injectBasePreferenceFragment(BasePreferenceFragment instance) {
    BasePreferenceFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragment_MembersInjector.injectInviteManager(instance, inviteManager.get());
    return instance;
  }

  /**
   * Sets eighteen members. The eventBus provider passes only applicationStateMachine to its
   * factory, so the rest of these arrive only through inject(AppEventBus). The first call may
   * build much of the graph, including absService, syncService and purchaseManager.
   */
  public final AppEventBus injectAppEventBus(AppEventBus instance) {
    AppEventBus_MembersInjector.injectAbsService(instance, absService.get());
    AppEventBus_MembersInjector.injectAuthManager(instance, authManager.get());
    AppEventBus_MembersInjector.injectDatabaseHelper(instance, databaseHelper.get());
    AppEventBus_MembersInjector.injectSyncService(instance, syncService.get());
    AppEventBus_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    AppEventBus_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    AppEventBus_MembersInjector.injectKeyStore(instance, keyStore.get());
    AppEventBus_MembersInjector.injectRemoteParametersManager(instance, remoteParametersManager.get());
    AppEventBus_MembersInjector.injectCryptoManager(instance, cryptoManager.get());
    AppEventBus_MembersInjector.injectAbsServerClient(instance, absServerClient.get());
    AppEventBus_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    AppEventBus_MembersInjector.injectBroadcastRepository(instance, broadcastRepository.get());
    AppEventBus_MembersInjector.injectCallNotifier(instance, callNotifier.get());
    AppEventBus_MembersInjector.injectProfileManager(instance, profileManager.get());
    AppEventBus_MembersInjector.injectDialogHelper(instance, dialogHelper.get());
    AppEventBus_MembersInjector.injectCryptoProvider(instance, cryptoProvider.get());
    AppEventBus_MembersInjector.injectSignInManager(instance, signInManager.get());
    AppEventBus_MembersInjector.injectPurchaseManager(instance, purchaseManager.get());
    return instance;
  }

  /**
   * Sets twelve members. The dialogHelper provider's factory received only application and shared
   * preferences, so the rest arrive only through inject(DialogHelper). chatManager.get() here may
   * build the large chat graph on first use.
   */
  public final DialogHelper injectDialogHelper(DialogHelper instance) {
    DialogHelper_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    DialogHelper_MembersInjector.injectAbsService(instance, absService.get());
    DialogHelper_MembersInjector.injectAuthManager(instance, authManager.get());
    DialogHelper_MembersInjector.injectPasscodeManager(instance, passcodeManager.get());
    DialogHelper_MembersInjector.injectPinManager(instance, pinManager.get());
    DialogHelper_MembersInjector.injectCryptoManager(instance, cryptoManager.get());
    DialogHelper_MembersInjector.injectProfileManager(instance, profileManager.get());
    DialogHelper_MembersInjector.injectAbsServerClient(instance, absServerClient.get());
    DialogHelper_MembersInjector.injectCryptoProvider(instance, cryptoProvider.get());
    DialogHelper_MembersInjector.injectChatManager(instance, chatManager.get());
    DialogHelper_MembersInjector.injectKeyProvider(instance, keyProvider.get());
    DialogHelper_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    return instance;
  }

  public final ActivationCodeFragment injectActivationCodeFragment(ActivationCodeFragment instance) {
    ActivationCodeFragment_MembersInjector.injectDialogHelper(instance, dialogHelper.get());
    return instance;
  }

  /**
   * BaseActivity fields first, then four LoginActivity fields. There is no SecuredActivity step.
   */
  public final LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    LoginActivity_MembersInjector.injectEventBus(instance, eventBus.get());
    LoginActivity_MembersInjector.injectDialogHelper(instance, dialogHelper.get());
    LoginActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    LoginActivity_MembersInjector.injectCallManager(instance, callManager.get());
    return instance;
  }

  /**
   * BaseActivity and SecuredActivity steps, then the picker's own database manager and shared
   * preferences.
   */
  public final ContactPickerActivity injectContactPickerActivity(ContactPickerActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    SecuredActivity_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    ContactPickerActivity_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    ContactPickerActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  public final NotificationCancelReceiver injectNotificationCancelReceiver(
      NotificationCancelReceiver instance) {
    NotificationCancelReceiver_MembersInjector.injectBadgeManager(instance, badgeManager.get());
    NotificationCancelReceiver_MembersInjector.injectCallManager(instance, callManager.get());
    return instance;
  }

  /**
   * The callNotifier factory received only application. These eight members arrive only through
   * inject(CallNotifier).
   */
  public final CallNotifier injectCallNotifier(CallNotifier instance) {
    CallNotifier_MembersInjector.injectMessageSender(instance, messageSender.get());
    CallNotifier_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    CallNotifier_MembersInjector.injectImageCache(instance, imageCache.get());
    CallNotifier_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    CallNotifier_MembersInjector.injectConversationCache(instance, conversationCache.get());
    CallNotifier_MembersInjector.injectKeyProvider(instance, keyProvider.get());
    CallNotifier_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    CallNotifier_MembersInjector.injectNotificationIdGenerator(instance, notificationIdGenerator.get());
    return instance;
  }

  public final ConversationListFragment injectConversationListFragment(
      ConversationListFragment instance) {
    ConversationListFragment_MembersInjector.injectMediaStore(instance, mediaStore.get());
    ConversationListFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    ConversationListFragment_MembersInjector.injectMessageManager(instance, messageManager.get());
    ConversationListFragment_MembersInjector.injectFloatingActionButtonHandler(
        instance, floatingActionButtonHandler.get());
    ConversationListFragment_MembersInjector.injectContactService(instance, contactService.get());
    ConversationListFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    return instance;
  }

  public final CallDetailFragment injectCallDetailFragment(CallDetailFragment instance) {
    CallDetailFragment_MembersInjector.injectAttachmentCache(instance, attachmentCache.get());
    CallDetailFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    CallDetailFragment_MembersInjector.injectBroadcastService(instance, broadcastService.get());
    CallDetailFragment_MembersInjector.injectFloatingActionButtonHandler(
        instance, floatingActionButtonHandler.get());
    return instance;
  }

  /**
   * BaseConversationFragment level first, then three ConversationFragment fields.
   */
  public final ConversationFragment injectConversationFragment(ConversationFragment instance) {
    BaseConversationFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseConversationFragment_MembersInjector.injectFileTransferManager(
        instance, fileTransferManager.get());
    BaseConversationFragment_MembersInjector.injectContactService(instance, contactService.get());
    BaseConversationFragment_MembersInjector.injectChatManager(instance, chatManager.get());
    BaseConversationFragment_MembersInjector.injectMessageDispatcher(instance, messageDispatcher.get());
    BaseConversationFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    ConversationFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    ConversationFragment_MembersInjector.injectKeyProvider(instance, keyProvider.get());
    ConversationFragment_MembersInjector.injectConversationManager(instance, conversationManager.get());
    return instance;
  }

  public final ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectKeyStore(instance, keyStore.get());
    ProfileFragment_MembersInjector.injectInviteManager(instance, inviteManager.get());
    return instance;
  }

  public final InvitationFragment injectInvitationFragment(InvitationFragment instance) {
    InvitationFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    return instance;
  }

  public final PrivacySettingsFragment injectPrivacySettingsFragment(PrivacySettingsFragment instance) {
    BasePreferenceFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragment_MembersInjector.injectInviteManager(instance, inviteManager.get());
    PrivacySettingsFragment_MembersInjector.injectKeyStore(instance, keyStore.get());
    return instance;
  }

  /**
   * Sets seven members. The broadcastService factory received only application.
   */
  public final BroadcastService injectBroadcastService(BroadcastService instance) {
    BroadcastService_MembersInjector.injectAbsService(instance, absService.get());
    BroadcastService_MembersInjector.injectAttachmentCache(instance, attachmentCache.get());
    BroadcastService_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    BroadcastService_MembersInjector.injectConversationCache(instance, conversationCache.get());
    BroadcastService_MembersInjector.injectKeyProvider(instance, keyProvider.get());
    BroadcastService_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    BroadcastService_MembersInjector.injectCallHistoryIdGenerator(
        instance, callHistoryIdGenerator.get());
    return instance;
  }

  public final AboutFragment injectAboutFragment(AboutFragment instance) {
    AboutFragment_MembersInjector.injectKeyStore(instance, keyStore.get());
    AboutFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Shared preferences are set at both the base and the subclass level, with the same instance.
   */
  public final GeneralSettingsFragment injectGeneralSettingsFragment(GeneralSettingsFragment instance) {
    BasePreferenceFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragment_MembersInjector.injectInviteManager(instance, inviteManager.get());
    GeneralSettingsFragment_MembersInjector.injectKeyStore(instance, keyStore.get());
    GeneralSettingsFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    GeneralSettingsFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    GeneralSettingsFragment_MembersInjector.injectContactService(instance, contactService.get());
    return instance;
  }

  public final AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
    BasePreferenceFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragment_MembersInjector.injectInviteManager(instance, inviteManager.get());
    AccountSettingsFragment_MembersInjector.injectKeyStore(instance, keyStore.get());
    AccountSettingsFragment_MembersInjector.injectSyncService(instance, syncService.get());
    return instance;
  }

  public final DataCleanupService injectDataCleanupService(DataCleanupService instance) {
    DataCleanupService_MembersInjector.injectAttachmentCache(instance, attachmentCache.get());
    DataCleanupService_MembersInjector.injectServerConfig(instance, serverConfig.get());
    DataCleanupService_MembersInjector.injectImageCache(instance, imageCache.get());
    DataCleanupService_MembersInjector.injectCallHistoryDao(instance, callHistoryDao.get());
    DataCleanupService_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    DataCleanupService_MembersInjector.injectKeyProvider(instance, keyProvider.get());
    return instance;
  }

  public final ConnectWithCodeFragment injectConnectWithCodeFragment(ConnectWithCodeFragment instance) {
    ConnectWithCodeFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    return instance;
  }

  public final InviteByEmailFragment injectInviteByEmailFragment(InviteByEmailFragment instance) {
    InviteByEmailFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    InviteByEmailFragment_MembersInjector.injectKeyStore(instance, keyStore.get());
    return instance;
  }

  /**
   * The BaseActivity-level set of thirteen fields. Each activity injector above starts with these
   * same lines.
   */
  public final BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    return instance;
  }

  public final SecuritySettingsFragment injectSecuritySettingsFragment(SecuritySettingsFragment instance) {
    BasePreferenceFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BasePreferenceFragment_MembersInjector.injectInviteManager(instance, inviteManager.get());
    SecuritySettingsFragment_MembersInjector.injectCryptoManager(instance, cryptoManager.get());
    SecuritySettingsFragment_MembersInjector.injectAuthManager(instance, authManager.get());
    SecuritySettingsFragment_MembersInjector.injectSyncService(instance, syncService.get());
    return instance;
  }

  public final SignInFragment injectSignInFragment(SignInFragment instance) {
    SignInFragment_MembersInjector.injectDialogHelper(instance, dialogHelper.get());
    return instance;
  }

  public final CreateBroadcastMessageListFragment injectCreateBroadcastMessageListFragment(
      CreateBroadcastMessageListFragment instance) {
    CreateBroadcastMessageListFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    CreateBroadcastMessageListFragment_MembersInjector.injectDatabaseManager(
        instance, databaseManager.get());
    CreateBroadcastMessageListFragment_MembersInjector.injectBroadcastListManager(
        instance, broadcastListManager.get());
    return instance;
  }

  public final BroadcastMessageListFragment injectBroadcastMessageListFragment(
      BroadcastMessageListFragment instance) {
    BroadcastMessageListFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    BroadcastMessageListFragment_MembersInjector.injectBroadcastListManager(
        instance, broadcastListManager.get());
    return instance;
  }

  /**
   * chatManager is set at both the base and the subclass level, with the same instance.
   */
  public final BroadcastMessageFragment injectBroadcastMessageFragment(BroadcastMessageFragment instance) {
    BaseConversationFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseConversationFragment_MembersInjector.injectFileTransferManager(
        instance, fileTransferManager.get());
    BaseConversationFragment_MembersInjector.injectContactService(instance, contactService.get());
    BaseConversationFragment_MembersInjector.injectChatManager(instance, chatManager.get());
    BaseConversationFragment_MembersInjector.injectMessageDispatcher(instance, messageDispatcher.get());
    BaseConversationFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BroadcastMessageFragment_MembersInjector.injectBroadcastSender(instance, broadcastSender.get());
    BroadcastMessageFragment_MembersInjector.injectChatManager(instance, chatManager.get());
    return instance;
  }

  /**
   * Sets six members. The broadcastListManager factory received only application.
   * broadcastSender.get() may build conversationManager and chatManager on first use.
   */
  public final BroadcastListManager injectBroadcastListManager(BroadcastListManager instance) {
    BroadcastListManager_MembersInjector.injectAbsService(instance, absService.get());
    BroadcastListManager_MembersInjector.injectKeyProvider(instance, keyProvider.get());
    BroadcastListManager_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    BroadcastListManager_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    BroadcastListManager_MembersInjector.injectMessageDispatcher(instance, messageDispatcher.get());
    BroadcastListManager_MembersInjector.injectBroadcastSender(instance, broadcastSender.get());
    return instance;
  }

  /**
   * Same first three levels as injectMainActivity, then one BroadcastMessageActivity field.
   * contactService ends up set three times, always with the same instance.
   */
  public final BroadcastMessageActivity injectBroadcastMessageActivity(BroadcastMessageActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    SecuredActivity_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    FilePickerActivity_MembersInjector.injectFileTransferManager(instance, fileTransferManager.get());
    FilePickerActivity_MembersInjector.injectContactService(instance, contactService.get());
    FilePickerActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BroadcastMessageActivity_MembersInjector.injectContactService(instance, contactService.get());
    return instance;
  }

  public final FilePreviewFragment injectFilePreviewFragment(FilePreviewFragment instance) {
    FilePreviewFragment_MembersInjector.injectFileTransferManager(instance, fileTransferManager.get());
    FilePreviewFragment_MembersInjector.injectChatManager(instance, chatManager.get());
    FilePreviewFragment_MembersInjector.injectConversationManager(instance, conversationManager.get());
    FilePreviewFragment_MembersInjector.injectBroadcastSender(instance, broadcastSender.get());
    FilePreviewFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    FilePreviewFragment_MembersInjector.injectAttachmentStore(instance, attachmentStore.get());
    return instance;
  }

  /**
   * BaseActivity, SecuredActivity and FilePickerActivity levels. The activities above that share
   * these three steps repeat them verbatim.
   */
  public final FilePickerActivity injectFilePickerActivity(FilePickerActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    SecuredActivity_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    FilePickerActivity_MembersInjector.injectFileTransferManager(instance, fileTransferManager.get());
    FilePickerActivity_MembersInjector.injectContactService(instance, contactService.get());
    FilePickerActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    return instance;
  }

  public final BaseConversationFragment injectBaseConversationFragment(BaseConversationFragment instance) {
    BaseConversationFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseConversationFragment_MembersInjector.injectFileTransferManager(
        instance, fileTransferManager.get());
    BaseConversationFragment_MembersInjector.injectContactService(instance, contactService.get());
    BaseConversationFragment_MembersInjector.injectChatManager(instance, chatManager.get());
    BaseConversationFragment_MembersInjector.injectMessageDispatcher(instance, messageDispatcher.get());
    BaseConversationFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    return instance;
  }

  /**
   * bugReportManager and applicationStateMachine are set at more than one level. Each level
   * receives the same scoped instance.
   */
  public final BugReportActivity injectBugReportActivity(BugReportActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectScreenLockManager(instance, screenLockManager.get());
    BaseActivity_MembersInjector.injectCallManager(instance, callManager.get());
    BaseActivity_MembersInjector.injectPinManager(instance, pinManager.get());
    BaseActivity_MembersInjector.injectFileStore(instance, fileStore.get());
    BaseActivity_MembersInjector.injectContextHolder(instance, contextHolder.get());
    BaseActivity_MembersInjector.injectContactService(instance, contactService.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManager.get());
    BaseActivity_MembersInjector.injectApplicationStateMachine(instance, applicationStateMachine.get());
    BaseActivity_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    BaseActivity_MembersInjector.injectFeatureValidationService(
        instance, featureValidationService.get());
    BaseActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BaseActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    SecuredActivity_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    FilePickerActivity_MembersInjector.injectFileTransferManager(instance, fileTransferManager.get());
    FilePickerActivity_MembersInjector.injectContactService(instance, contactService.get());
    FilePickerActivity_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    BugReportActivity_MembersInjector.injectBugReportManager(instance, bugReportManager.get());
    BugReportActivity_MembersInjector.injectAttachmentStore(instance, attachmentStore.get());
    BugReportActivity_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    BugReportActivity_MembersInjector.injectKeyStore(instance, keyStore.get());
    BugReportActivity_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  public final SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
    SubscriptionFragment_MembersInjector.injectAbsService(instance, absService.get());
    SubscriptionFragment_MembersInjector.injectAppMessageHandler(instance, appMessageHandler.get());
    SubscriptionFragment_MembersInjector.injectDatabaseManager(instance, databaseManager.get());
    SubscriptionFragment_MembersInjector.injectApplicationStateMachine(
        instance, applicationStateMachine.get());
    SubscriptionFragment_MembersInjector.injectPurchaseManager(instance, purchaseManager.get());
    SubscriptionFragment_MembersInjector.injectRemoteParametersManager(
        instance, remoteParametersManager.get());
    return instance;
  }

  public final VerificationCodeFragment injectVerificationCodeFragment(VerificationCodeFragment instance) {
    VerificationCodeFragment_MembersInjector.injectDialogHelper(instance, dialogHelper.get());
    return instance;
  }

  /**
   * Note the naming: appModule holds the AppModule2 instance, and appModuleExtra holds the plain
   * AppModule. AppModule2, PreferencesModule and IdGeneratorModule are required. The other three
   * default to new instances.
   */
  public static final class ComponentBuilder {
    public AppModule2 appModule;
    public EncryptionModule encryptionModule;
    public PreferencesModule preferencesModule;
    public ABSModule absModule;
    public IdGeneratorModule idGeneratorModule;
    public AppModule appModuleExtra;

    /**
     * The marker is ignored. This behaves exactly like the no-argument constructor.
     */
    public ComponentBuilder(BaseModule marker) {
      this();
    }

    public ComponentBuilder setAppModule(AppModule2 module) {
      // checkNotNull throws NullPointerException here, so a null module fails at the setter rather
      // than at build().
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
     * Each missing required module throws IllegalStateException naming its class. Modules are
     * checked in order, so AppModule2 is reported first.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule2.class);
      // EncryptionModule, ABSModule and AppModule have no setter in this builder, so they are
      // default-constructed unless assigned through the public fields. A default created here
      // stays in the builder, and a later build() reuses the same instance.
      if (encryptionModule == null) {
        this.encryptionModule = new EncryptionModule();
      }
      Preconditions.checkBuilderRequirement(preferencesModule, PreferencesModule.class);
      if (absModule == null) {
        this.absModule = new ABSModule();
      }
      Preconditions.checkBuilderRequirement(idGeneratorModule, IdGeneratorModule.class);
      if (appModuleExtra == null) {
        this.appModuleExtra = new AppModule();
      }
      // Every build() returns a new component with its own scoped providers. Two components from
      // one builder share module instances but no scoped objects. null fills the ignored marker
      // argument.
      return new AppComponent2(
          appModule, encryptionModule, preferencesModule,
          absModule, idGeneratorModule, appModuleExtra, null);
    }
  }
}
