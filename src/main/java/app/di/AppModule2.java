/*
 * Supplies the application-wide Dagger object graph: each @Provides @Singleton method builds one
 * implementation and binds it to an interface or concrete type, and Dagger reuses that single
 * instance for every consumer within the component. Dagger resolves dependencies between the
 * bindings from the parameter types, so requesting one high-level object, such as the message
 * manager or the authenticator, builds the whole chain beneath it on first use. The module keeps
 * the application instance handed to its constructor. Providers that take Application as a
 * parameter go through provideApplication, which starts the network service; providers that read
 * the field do not. SharedPreferences, OTPService, ABSServerServiceClient, EncryptionService and
 * PagedListController are consumed or named here but not provided by this module.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSNativeDataProvider;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;
import com.ralvetro.crypttalk.abs.impl.ABSServiceImpl;
import com.ralvetro.crypttalk.abs.otp.OTPRequestService;
import com.ralvetro.crypttalk.abs.otp.OTPService;
import com.ralvetro.crypttalk.interfaces.IFeatureValidationService;
import com.ralvetro.crypttalk.inttalk.EndPointSettings;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.DatabaseCacheHandler;
import com.ralvetro.crypttalk.utils.FloatingActionButtonHandler;
import com.ralvetro.crypttalk.utils.KeyStoreManager;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;

import app.audio.EndPoint;
import app.audio.AudioMuteController;
import app.audio.SecureMessenger;
import app.audio.TerminalSession;
import calls.repository.CallRepository;
import calls.repository.CallRepositoryImpl;
import app.chat.net.ChatApi;
import app.chat.net.ChatApiImpl;
import app.chat.net.GroupApi;
import app.chat.net.GroupApiImpl;
import app.config.AbsServiceConfig;
import app.contract.AlertPresenter;
import app.contract.AttachmentManager;
import app.contract.BottomNavController;
import app.contract.BugReporter;
import app.contract.ConditionState;
import app.contract.FileDownloader;
import app.contract.ModelCache;
import app.contract.MessageManager;
import app.contract.NativeStringProvider;
import app.contract.NotificationPoster;
import app.contract.ObserverRegistry;
import app.contract.ProfileUpdater;
import app.contract.Refreshable;
import app.contract.ScreenTracker;
import app.contract.SecureCredentialStore;
import app.contract.SecureRecordStore;
import app.contract.SecureSession;
import app.contract.SequenceCounter;
import app.contract.StringConverter;
import app.contract.AudioRouter;
import app.dialogs.AppUtils;
import app.dialogs.DndStateProvider;
import app.dialogs.MicrophoneManager;
import app.enrollment.AudioEventSubscriber;
import app.enrollment.AppContextHolder;
import app.enrollment.Authenticator;
import app.enrollment.BadgeManager;
import app.enrollment.BroadcastListManager;
import app.enrollment.BroadcastMessageRepository;
import app.enrollment.CallHistoryManager;
import app.enrollment.CallLimitPolicy;
import app.enrollment.CallManager;
import app.enrollment.ChatMessagesPresenter;
import app.enrollment.ContactManager;
import app.enrollment.EndpointManager;
import app.enrollment.CallNotifier;
import app.enrollment.FileInfoResolver;
import app.enrollment.GsmManager;
import app.enrollment.LoginManager;
import app.enrollment.MaskQueue;
import app.enrollment.NotificationManager2;
import app.enrollment.ProfilePresenter;
import app.enrollment.ProfileStore;
import app.enrollment.ProximityScreenLock;
import app.enrollment.ProximitySensorManager;
import app.enrollment.RecentChatsPresenter;
import app.enrollment.RecoveryViewModel;
import app.logging.LogManager;
import d.d.a.f.message.MessageRepository;
import d.d.a.f.message.MessageRepositoryImpl;
import app.messaging.ActivityServiceImpl;
import app.messaging.AlertShowerImpl;
import app.messaging.FileManager;
import app.messaging.FingerprintAuthenticator;
import app.messaging.KeyExchangeManager;
import app.messaging.KeyPairProvider;
import app.messaging.MessageIdGenerator;
import app.messaging.ModelStore;
import app.messaging.NativeDataAdapter;
import app.messaging.NotificationHelper;
import app.messaging.OtpRequestHandler;
import app.messaging.PasscodeManager;
import app.messaging.SafetyNetVerifier;
import app.messaging.SecureCredentialStorage;
import app.messaging.SessionController;
import app.messaging.SubscriptionValidator;
import app.messaging.audio.CallAudioController;
import app.messaging.audio.RingerController;
import app.net.NetworkObserver;
import app.net2.NetworkService;
import d.d.a.f.repository.ItemRepository;
import d.d.a.f.repository.ItemRepositoryImpl;
import d.d.a.f.fetch.DataFetcher;
import d.d.a.f.fetch.RemoteDataFetcher;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AppModule2 {
    /**
     * Same object that provideApplication returns; reading it directly avoids depending on the
     * Application binding and so does not trigger its network-service start.
     */
    public CryptTalkApplication application;

    /**
     * The module must be constructed with the application before the component is built, because
     * several providers dereference this field without a null check.
     */
    public AppModule2(CryptTalkApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public ScreenTracker provideLifecycleCallbacks(Application application,
                                ApplicationStateMachine stateMachine,
                                SecureSession dataStore) {
        // One ActivityServiceImpl serves as both lifecycle observer and ScreenTracker, so state it
        // tracks from callbacks is visible to whoever injects ScreenTracker.
        ActivityServiceImpl service = new ActivityServiceImpl(stateMachine, dataStore, application);
        // Registration happens only when this binding is first built; activities that started
        // earlier produce no callbacks for it.
        application.registerActivityLifecycleCallbacks(service);
        // Also receives component callbacks, meaning configuration changes and low-memory signals,
        // on the same instance.
        application.registerComponentCallbacks(service);
        return service;
    }

    @Provides
    @Singleton
    public RingerController provideStorage(Application application,
                                                         SharedPreferences sharedPreferences) {
        // Passes the application context rather than the Application, so the controller holds no
        // activity-scoped context.
        return new RingerController(application.getApplicationContext(), sharedPreferences);
    }

    @Provides
    @Singleton
    public GsmManager provideGsmManager() {
        return new GsmManager();
    }

    @Provides
    @Singleton
    public KeyStoreManager provideKeyStoreManager() {
        return new KeyStoreManager();
    }

    @Provides
    @Singleton
    public DataFetcher provideCipherProvider() {
        return new RemoteDataFetcher();
    }

    @Provides
    @Singleton
    public MicrophoneManager provideUtils() {
        return new MicrophoneManager();
    }

    @Provides
    @Singleton
    public NotificationManager2 provideNotifications(Application application) {
        return new NotificationManager2(application);
    }

    @Provides
    @Singleton
    public CallRepository provideSettingsStore() {
        return new CallRepositoryImpl();
    }

    @Provides
    @Singleton
    public NotificationPoster provideContextHelper() {
        // Uses the module field, so building this helper does not go through provideApplication.
        return new NotificationHelper(application.getApplicationContext());
    }

    @Provides
    @Singleton
    @Named("absConfig")
    public ABSServiceConfig provideAbsConfig() {
        return new AbsServiceConfig();
    }

    @Provides
    @Singleton
    public GroupApi provideCodec() {
        return new GroupApiImpl();
    }

    @Provides
    @Singleton
    public NativeStringProvider provideHandler() {
        // NativeDataAdapter is also returned by provideNativeDataProvider; the two bindings each
        // build their own instance, so state is not shared between NativeStringProvider users and
        // ABSNativeDataProvider users.
        return new NativeDataAdapter();
    }

    @Provides
    @Singleton
    public DndStateProvider provideMetrics() {
        return new DndStateProvider();
    }

    @Provides
    @Singleton
    public IFeatureValidationService provideFeatureValidation() {
        return new SubscriptionValidator();
    }

    @Provides
    @Singleton
    public FloatingActionButtonHandler provideFloatingActionButtonHandler() {
        return new FloatingActionButtonHandler();
    }

    @Provides
    @Singleton
    public ABSNativeDataProvider provideNativeDataProvider() {
        return new NativeDataAdapter();
    }

    @Provides
    @Singleton
    public SecureMessenger provideNetworkState() {
        return new SecureMessenger();
    }

    @Provides
    @Singleton
    public TerminalSession provideSipConfig() {
        TerminalSession terminalSession = new TerminalSession();
        // The static library initialisation runs after the instance is constructed and before it
        // is handed out; because the binding is a singleton, this happens once per component, on
        // the first request.
        TerminalSession.initLibrary();
        return terminalSession;
    }

    @Provides
    @Singleton
    public AudioEventSubscriber provideBroadcastStore(Application application) {
        return new AudioEventSubscriber(application);
    }

    @Provides
    @Singleton
    public CallHistoryManager provideContactStore(Application application) {
        return new CallHistoryManager(application);
    }

    @Provides
    @Singleton
    public ProximitySensorManager provideCallNotifier(Application application) {
        return new ProximitySensorManager(application);
    }

    @Provides
    @Singleton
    public BottomNavController provideSession(Application application) {
        // BadgeManager is exposed only as BottomNavController here, so a request for the
        // BadgeManager type itself is not served by this method.
        return new BadgeManager(application);
    }

    @Provides
    @Singleton
    public ContactManager provideActivationStore(Application application) {
        return new ContactManager(application);
    }

    @Provides
    @Singleton
    public NetworkService provideBootstrap() {
        // Takes no dependencies; provideApplication needs NetworkService, so depending on
        // Application here would create a cycle.
        return new NetworkObserver();
    }

    @Provides
    @Singleton
    public BroadcastListManager provideAccountStore(Application application) {
        return new BroadcastListManager(application);
    }

    @Provides
    @Singleton
    public ItemRepository provideCallTracker() {
        return new ItemRepositoryImpl();
    }

    @Provides
    @Singleton
    public SequenceCounter provideLastMessageId(SharedPreferences sharedPreferences) {
        // The preferences key comes from a string resource, so the stored counter survives
        // restarts under that key.
        return new MessageIdGenerator(sharedPreferences, application.getString(R.string.last_message_id));
    }

    @Provides
    @Singleton
    public FileDownloader provideChatStore(SharedPreferences sharedPreferences) {
        return new SafetyNetVerifier(sharedPreferences);
    }

    @Provides
    @Singleton
    public Application provideApplication(NetworkService networkService) {
        // Side effect on first request: because most providers take Application, the network
        // service starts as soon as the first of them is built, and never again for this
        // component.
        networkService.start();
        return application;
    }

    @Provides
    @Singleton
    public ApplicationStateMachine provideStateMachine(SharedPreferences sharedPreferences) {
        // The first instance is used only to read persisted state; load may return null, for
        // instance when nothing has been saved yet.
        ApplicationStateMachine applicationStateMachine = new ApplicationStateMachine(sharedPreferences).load(sharedPreferences);
        // A fresh machine is returned instead of the loaded one, so only fields copied below carry
        // over from storage.
        ApplicationStateMachine newApplicationStateMachine = new ApplicationStateMachine(sharedPreferences);
        if (applicationStateMachine != null) {
            // Only the activated flag is restored; for example, a stored machine with activated
            // true yields a new machine with activated true and every other field at its
            // constructor default, while a null load leaves all defaults.
            newApplicationStateMachine.setActivated(applicationStateMachine.isActivated());
        }
        return newApplicationStateMachine;
    }

    @Provides
    @Singleton
    public SecureCredentialStore provideAuthState(SecureRecordStore protectedStore,
                                                     ApplicationStateMachine stateMachine,
                                                     RemoteParametersManager parametersManager) {
        // The passcode manager sits on the secure record store and the state machine; it is the
        // SecureCredentialStore that the OTP handler, AppContextHolder and Authenticator all
        // share.
        return new PasscodeManager(protectedStore, stateMachine, parametersManager);
    }

    @Provides
    @Singleton
    public OTPRequestService provideOtpRequestService(OTPService otpService,
                                                             SecureCredentialStore authState,
                                                             SecureRecordStore protectedStore) {
        // Depends on SecureCredentialStore, so building the OTP handler also builds the secure
        // record store and session chain beneath it.
        return new OtpRequestHandler(otpService, authState, protectedStore);
    }

    @Provides
    @Singleton
    public StringConverter provideSecureStore(SharedPreferences sharedPreferences,
                                                         DataFetcher cipherProvider) {
        return new KeyPairProvider(application.getApplicationContext(), sharedPreferences, cipherProvider);
    }

    @Provides
    @Singleton
    public ABSService provideAbsService(ABSServerServiceClient serviceClient,
                                        @Named("absConfig") ABSServiceConfig config,
                                        OTPRequestService otpRequestService,
                                        SharedPreferences sharedPreferences) {
        // Takes the qualified config from provideAbsConfig; ABSServerServiceClient and OTPService
        // must be bound in another module on the component.
        return new ABSServiceImpl(serviceClient, config, otpRequestService, sharedPreferences);
    }

    @Provides
    @Singleton
    public ObserverRegistry provideLoginState(ApplicationStateMachine applicationStateMachine) {
        // MaskQueue shares the singleton state machine, so it observes the same activation state
        // as every other consumer.
        return new MaskQueue(applicationStateMachine);
    }

    @Provides
    @Singleton
    public ProfileUpdater provideMessenger(Application application, EndPoint sipAccount) {
        // Requiring EndPoint means the endpoint settings and EndpointManager are built the first
        // time this presenter is requested.
        return new ProfilePresenter(application, sipAccount);
    }

    @Provides
    @Singleton
    public ChatApi provideContactsRepo(ContactManager storage) {
        return new ChatApiImpl(storage);
    }

    @Provides
    @Singleton
    public AppContextHolder provideCallHistory(Application application,
                                               SecureCredentialStore authState) {
        return new AppContextHolder(application.getApplicationContext(), authState);
    }

    @Provides
    @Singleton
    public app.contract.FingerprintAuthenticator provideFingerprintAuth(Application application,
                                                        @Named("fingerprintEncryptionService") EncryptionService fingerprintEncryptionHelper) {
        return new FingerprintAuthenticator(application.getApplicationContext(), fingerprintEncryptionHelper);
    }

    @Provides
    @Singleton
    public CallNotifier provideFileStore(Application application,
                                                   NotificationPoster notificationPoster,
                                                   SharedPreferences sharedPreferences) {
        return new CallNotifier(application.getApplicationContext(), notificationPoster, sharedPreferences);
    }

    @Provides
    @Singleton
    public ProximityScreenLock provideNavigation(Application application,
                                                   ApplicationStateMachine stateMachine) {
        return new ProximityScreenLock(application, stateMachine);
    }

    @Provides
    @Singleton
    public EndPoint provideEndPointSettings(EndpointManager endpointManager,
                                                 ProfileStore profileStore,
                                                 RemoteParametersManager parametersManager,
                                                 SharedPreferences sharedPreferences) {
        // Starts with default settings, so an EndPoint is still produced when the profile, remote
        // parameters or preferences are missing.
        EndPointSettings sipAccount = new EndPointSettings();
        // getProfile and getParameters are each called again inside the branch, so the values used
        // are read a second time rather than captured here.
        if (profileStore.getProfile() != null && parametersManager.getParameters() != null && sharedPreferences != null) {
            LogManager.appLogger.info("Create endpoint settings from profile, remoteconfig, preferences");
            // The password is read under the "SipPassword" key with a null default; for example, a
            // stored profile and parameters with no saved password still rebuild the settings,
            // passing null as the password.
            sipAccount = AppUtils.buildEndPointSettings(profileStore.getProfile(), parametersManager.getParameters(), sharedPreferences.getString("SipPassword", null));
        }
        // Evaluated once per component; later profile or parameter changes do not alter this
        // singleton binding, only what the endpoint manager itself does with them.
        return endpointManager.getOrCreateClient(sipAccount);
    }

    @Provides
    @Singleton
    public EndpointManager provideSipAccount(Application application, TerminalSession sipConfig,
                                               NativeStringProvider NativeStringProvider, ApplicationStateMachine stateMachine,
                                               SecureMessenger networkState, NetworkService networkService) {
        // The parameter name matches its type name; inside this method it refers to the injected
        // instance.
        return new EndpointManager(application, sipConfig, NativeStringProvider, stateMachine, networkState, networkService);
    }

    @Provides
    @Singleton
    public ProfileStore provideProfile(SharedPreferences sharedPreferences, DataFetcher dataFetcher) {
        return new ProfileStore(sharedPreferences, dataFetcher);
    }

    @Provides
    @Singleton
    public RemoteParametersManager provideRemoteParametersManager(SharedPreferences sharedPreferences) {
        return new RemoteParametersManager(sharedPreferences);
    }

    @Provides
    @Singleton
    public CallManager provideConversations(Application application, EndPoint sipAccount, TerminalSession sipConfig, ApplicationStateMachine stateMachine) {
        // Shares the singleton EndPoint and TerminalSession with the audio and profile bindings,
        // so every call component works against one session object.
        return new CallManager(application, sipAccount, sipConfig, stateMachine);
    }

    @Provides
    @Singleton
    public AlertPresenter provideRandomSource() {
        return new AlertShowerImpl();
    }

    @Provides
    @Singleton
    public AudioMuteController provideNetworkMonitor(Application application) {
        return new AudioMuteController(application);
    }

    @Provides
    @Singleton
    public AudioRouter provideMessageStore(Application application,
                                                     SharedPreferences sharedPreferences,
                                                     TerminalSession sipConfig,
                                                     RingerController ringerController,
                                                     ApplicationStateMachine stateMachine) {
        // CallAudioController is exposed as AudioRouter and receives the same RingerController
        // singleton that provideStorage builds.
        return new CallAudioController(application, sharedPreferences, sipConfig, ringerController, stateMachine);
    }

    @Provides
    @Singleton
    public ConditionState provideSessionState(RemoteParametersManager parametersManager, ContactManager storage) {
        // CallLimitPolicy combines remote parameters with contact storage; the Authenticator
        // consumes it as ConditionState.
        return new CallLimitPolicy(parametersManager, storage);
    }

    @Provides
    @Singleton
    public MessageRepository provideCryptoEngine(ContactManager storage) {
        return new MessageRepositoryImpl(storage);
    }

    @Provides
    @Singleton
    public RecentChatsPresenter provideMessageSync(MessageManager messageManager,
                                                 MessageRepository messageRepository,
                                                 SecureMessenger networkState,
                                                 ContactManager storage,
                                                 SecureSession dataStore,
                                                 AttachmentManager connectionManager) {
        // Requesting this presenter builds MessageManager, which in turn builds the attachment,
        // audio and notifier chains.
        return new RecentChatsPresenter(messageManager, messageRepository, networkState, storage, dataStore, connectionManager);
    }

    @Provides
    @Singleton
    public ChatMessagesPresenter provideConversationSync(MessageRepository encryption,
                                                       SecureMessenger networkState,
                                                       ModelCache cacheStore,
                                                       MessageManager messageRepository,
                                                       ContactManager storage,
                                                       SharedPreferences sharedPreferences) {
        // The parameter named encryption holds the MessageRepository and the one named
        // messageRepository holds the MessageManager; the constructor takes them in this order.
        return new ChatMessagesPresenter(encryption, networkState, cacheStore, messageRepository, storage, sharedPreferences);
    }

    @Provides
    @Singleton
    public MessageManager provideChatRepository(SecureMessenger networkState,
                                                      ModelCache cacheStore,
                                                      SharedPreferences sharedPreferences,
                                                      SequenceCounter lastMessageId,
                                                      MessageRepository crypto,
                                                      DataFetcher cipherProvider,
                                                      ContactManager storage,
                                                      ApplicationStateMachine applicationStateMachine,
                                                      CallNotifier fileStore,
                                                      AudioRouter messageStore,
                                                      AttachmentManager connectionManager) {
        // Written fully qualified because MessageManager is imported from app.contract as the
        // interface; the constructor receives eleven dependencies, including the shared
        // SequenceCounter used to assign message ids.
        return new app.messaging.MessageManager(networkState, cacheStore, sharedPreferences, lastMessageId, crypto, cipherProvider, storage, applicationStateMachine, fileStore, messageStore, connectionManager);
    }

    @Provides
    @Singleton
    public AttachmentManager provideConnectionService(ABSService absService,
                                           Application application,
                                           RemoteParametersManager parametersManager,
                                           FileInfoResolver remoteParameters,
                                           MessageRepository crypto) {
        // FileManager needs ABSService, so its first construction also builds the OTP, credential
        // store and session chain.
        return new FileManager(absService, application, parametersManager, remoteParameters, crypto);
    }

    @Provides
    @Singleton
    public BroadcastMessageRepository provideRoster(GroupApi groupApi,
                                              ModelCache cacheStore,
                                              SequenceCounter lastMessageId,
                                              MessageManager messageRepository,
                                              ChatMessagesPresenter conversationSync) {
        // Receives the same SequenceCounter as MessageManager, so broadcast and direct messages
        // draw ids from one persisted counter.
        return new BroadcastMessageRepository(groupApi, cacheStore, lastMessageId, messageRepository, conversationSync);
    }

    @Provides
    @Singleton
    public BugReporter provideRegistration(Application application,
                                             ABSService absService,
                                             FileInfoResolver remoteParameters) {
        // Qualified because BugReporter is imported from app.contract as the interface.
        return new app.messaging.BugReporter(application, absService, remoteParameters);
    }

    @Provides
    @Singleton
    public FileInfoResolver provideRemoteParameters(Application application,
                                                      RemoteParametersManager parametersManager) {
        return new FileInfoResolver(application, parametersManager);
    }

    @Provides
    @Singleton
    public ModelCache provideCacheStore(DatabaseCacheHandler databaseCacheHandler,
                                              SharedPreferences sharedPreferences) {
        // ModelStore depends on DatabaseCacheHandler, which depends on SecureSession, which
        // depends on SecureMessenger, so the cache cannot be created before those exist.
        return new ModelStore(databaseCacheHandler, sharedPreferences);
    }

    @Provides
    @Singleton
    public DatabaseCacheHandler provideDatabaseCache(SharedPreferences sharedPreferences,
                                                       SecureSession dataStore) {
        return new DatabaseCacheHandler(sharedPreferences, dataStore);
    }

    @Provides
    @Singleton
    public SecureSession provideDataStore(Application application,
                                                SecureMessenger networkState) {
        // SecureSession is shared by the lifecycle tracker, database cache, secure record store,
        // message presenter and Authenticator, so they all see one session.
        return new SessionController(application, networkState);
    }

    @Provides
    @Singleton
    public SecureRecordStore provideProtectedStore(SharedPreferences sharedPreferences,
                                                  @Named("passcodeEncryptionService") EncryptionService passcodeEncryptionHelper,
                                                  @Named("saltEncryptionService") EncryptionService saltEncryptionHelper,
                                                  SecureSession dataStore) {
        return new SecureCredentialStorage(application.getApplicationContext(), sharedPreferences, passcodeEncryptionHelper, saltEncryptionHelper, dataStore);
    }

    @Provides
    @Singleton
    public RecoveryViewModel provideAccounts(Application application, SharedPreferences sharedPreferences) {
        return new RecoveryViewModel(application, sharedPreferences);
    }

    @Provides
    @Singleton
    public LoginManager provideCallState(ApplicationStateMachine stateMachine) {
        // Uses the module field rather than an Application parameter, so this binding does not
        // depend on provideApplication.
        return new LoginManager(application, stateMachine);
    }

    @Provides
    @Singleton
    public Authenticator provideCallManager(ABSService absService,
                                      SharedPreferences sharedPreferences,
                                      EndPoint sipAccount,
                                      ConditionState sessionState,
                                      ApplicationStateMachine stateMachine,
                                      SecureCredentialStore authState,
                                      SecureRecordStore protectedStore,
                                      SecureMessenger networkState,
                                      SecureSession dataStore) {
        // The Authenticator joins the account service, endpoint, call limits, state machine,
        // credential and record stores, and the session, so requesting it builds most of the
        // graph.
        return new Authenticator(application.getApplicationContext(), absService, sharedPreferences, sipAccount, sessionState, stateMachine, authState, protectedStore, networkState, dataStore);
    }

    @Provides
    @Singleton
    public Refreshable provideSyncManager(SecureMessenger networkState,
                                              ABSService absService,
                                              ContactManager storage,
                                              DataFetcher cipherProvider) {
        // KeyExchangeManager is exposed only as Refreshable; it shares the DataFetcher singleton
        // with the profile store, key pair provider and message manager.
        return new KeyExchangeManager(networkState, absService, storage, cipherProvider);
    }
}
