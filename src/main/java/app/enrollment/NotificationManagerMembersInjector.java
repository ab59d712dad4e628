/*
 * Static injection helpers for NotificationManager2, one for each injected field. Each helper
 * assigns the given dependency directly to that public field of the instance, so an injection
 * component can fill the fields from outside the class. The id generator is the instance named for
 * notification ids on the field.
 */
package app.enrollment;

import android.content.SharedPreferences;

import app.contract.ModelCache;
import app.contract.SecureSession;
import calls.repository.CallRepository;

import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

public final class NotificationManagerMembersInjector {
	public static void injectPushNotifier(NotificationManager2 instance, CallNotifier pushNotifier) {
		instance.pushNotifier = pushNotifier;
	}

	public static void injectContactRepository(NotificationManager2 instance, ContactManager contactRepository) {
		instance.contactRepository = contactRepository;
	}

	public static void injectNotificationDao(NotificationManager2 instance, CallRepository notificationDao) {
		instance.notificationDao = notificationDao;
	}

	public static void injectPreferences(NotificationManager2 instance, SharedPreferences preferences) {
		instance.preferences = preferences;
	}

	public static void injectNotificationStore(NotificationManager2 instance, ModelCache notificationStore) {
		instance.notificationStore = notificationStore;
	}

	public static void injectDatabase(NotificationManager2 instance, SecureSession database) {
		instance.database = database;
	}

	public static void injectStateMachine(NotificationManager2 instance, ApplicationStateMachine stateMachine) {
		instance.stateMachine = stateMachine;
	}

	/**
	 * This must be the notification id generator, since NotificationManager2 takes the id of every
	 * record it stores from it.
	 */
	public static void injectIdGenerator(NotificationManager2 instance, IdGeneratorService idGenerator) {
		instance.idGenerator = idGenerator;
	}
}
