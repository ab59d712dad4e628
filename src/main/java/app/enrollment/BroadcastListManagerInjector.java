/*
 * Dagger members injector that fills the six @Inject fields of BroadcastListManager, each from its
 * own Provider. injectMembers asks every provider for a value at the moment of injection and
 * assigns it through the static inject methods in a fixed order, service first and message
 * repository last. Because providers rather than instances are held, whether repeated injections
 * share an object depends on each provider's scoping. The static methods can also set a single
 * field on their own.
 */
package app.enrollment;

import app.chat.net.ChatApi;
import app.contract.SecureSession;

import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastListManagerInjector implements MembersInjector<BroadcastListManager> {
    private final Provider<ABSService> serviceProvider;
    private final Provider<SecureSession> sessionProvider;
    private final Provider<ApplicationStateMachine> stateMachineProvider;
    private final Provider<ContactManager> contactRepositoryProvider;
    private final Provider<ChatApi> taskExecutorProvider;
    private final Provider<BroadcastMessageRepository> messageRepositoryProvider;

    /**
     * Stores the providers only; nothing is resolved until injectMembers runs.
     */
    public BroadcastListManagerInjector(Provider<ABSService> serviceProvider, Provider<SecureSession> sessionProvider, Provider<ApplicationStateMachine> stateMachineProvider,
                                        Provider<ContactManager> contactRepositoryProvider, Provider<ChatApi> taskExecutorProvider, Provider<BroadcastMessageRepository> messageRepositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.sessionProvider = sessionProvider;
        this.stateMachineProvider = stateMachineProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
    }

    @Override
    public void injectMembers(BroadcastListManager instance) {
        // Each get() runs per injection, so a provider that throws stops the remaining fields from
        // being set.
        injectService(instance, serviceProvider.get());
        injectSession(instance, sessionProvider.get());
        injectStateMachine(instance, stateMachineProvider.get());
        injectContactRepository(instance, contactRepositoryProvider.get());
        injectTaskExecutor(instance, taskExecutorProvider.get());
        injectMessageRepository(instance, messageRepositoryProvider.get());
    }

    /**
     * Each static setter writes the public field directly with no checks, overwriting whatever it
     * held.
     */
    public static void injectService(BroadcastListManager instance, ABSService absService) {
        instance.absService = absService;
    }

    public static void injectSession(BroadcastListManager instance, SecureSession session) {
        instance.session = session;
    }

    public static void injectStateMachine(BroadcastListManager instance, ApplicationStateMachine stateMachine) {
        instance.stateMachine = stateMachine;
    }

    public static void injectContactRepository(BroadcastListManager instance, ContactManager contactRepository) {
        instance.contactRepository = contactRepository;
    }

    public static void injectTaskExecutor(BroadcastListManager instance, ChatApi taskExecutor) {
        instance.taskExecutor = taskExecutor;
    }

    public static void injectMessageRepository(BroadcastListManager instance, BroadcastMessageRepository messageRepository) {
        instance.messageRepository = messageRepository;
    }
}
