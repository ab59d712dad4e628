/*
 * Static setters that write each injectable dependency straight into the matching public field of
 * a CallHistoryManager, one setter per field, in the Dagger MembersInjector shape.
 * CallHistoryManager also fills these fields itself through the application component in its
 * constructor. It reads database and stateMachine right after that, and load reads callHistoryDao.
 * Code that wires an instance with these setters must therefore call them before any of those
 * methods run.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import app.contract.ModelCache;
import app.contract.SecureSession;
import d.d.a.f.repository.ItemRepository;

import dagger.MembersInjector;

public final class CallHistoryInjector implements MembersInjector<CallHistoryManager> {

    @Override
    public void injectMembers(CallHistoryManager instance) {

    }

    public static void setAbsService(CallHistoryManager instance, ABSService absService) {
        instance.absService = absService;
    }

    /**
     * The call history store is typed ItemRepository here and lands in callHistoryDao, which load
     * reads through getAll.
     */
    public static void setCallHistoryDao(CallHistoryManager instance, ItemRepository callHistoryDao) {
        instance.callHistoryDao = callHistoryDao;
    }

    public static void setContactRepository(CallHistoryManager instance, ContactManager contactRepository) {
        instance.contactRepository = contactRepository;
    }

    public static void setCallHistoryRepository(CallHistoryManager instance, ModelCache callHistoryRepository) {
        instance.callHistoryRepository = callHistoryRepository;
    }

    public static void setDatabase(CallHistoryManager instance, SecureSession database) {
        instance.database = database;
    }

    public static void setStateMachine(CallHistoryManager instance, ApplicationStateMachine stateMachine) {
        instance.stateMachine = stateMachine;
    }

    public static void setIdGenerator(CallHistoryManager instance, IdGeneratorService idGenerator) {
        instance.idGenerator = idGenerator;
    }
}
