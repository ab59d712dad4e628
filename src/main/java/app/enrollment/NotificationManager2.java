/*
 * Keeps an observable in-memory list of notifications that mirrors stored notification records.
 * The constructor injects dependencies, registers on the event bus and loads records from the call
 * repository when the secure session is open. loadNotifications rebuilds the list at most once,
 * until a secure toggle event resets the loaded flag. Push events create, persist and add
 * notifications, and contact changes replace earlier pending ones. Adds and removes post a badge
 * event so the badge count is recomputed.
 */
package app.enrollment;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.contract.BadgeListener;
import app.contract.ModelCache;
import app.contract.SecureSession;
import calls.repository.CallRepository;
import app.database.NotificationModel;
import app.dialogs.AppUtils;
import app.event.BadgeEvent;
import app.event.ContactDeletedEvent;
import app.event.PushNotificationEvent;
import app.event.SecureToggleEvent;
import app.model.SipContact;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.enums.BadgeType;
import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.models.notification.Notification;
import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationManager2 implements BadgeListener {
	public ObservableList<Notification> notifications;
	@Inject
	public CallNotifier pushNotifier;
	@Inject
	public ContactManager contactRepository;
	@Inject
	public CallRepository notificationDao;
	@Inject
	public SharedPreferences preferences;
	@Inject
	public ModelCache notificationStore;
	@Inject
	public SecureSession database;
	@Inject
	public ApplicationStateMachine stateMachine;

	@Inject
	@Named("notificationIdGeneratorService")
	public IdGeneratorService idGenerator;

	public boolean loaded;

	/**
	 * Injection must come first because the load below reads the session, repository and store
	 * fields.
	 */
	public NotificationManager2(Application application) {
		CryptTalkApplication app = (CryptTalkApplication) application;
		app.getAppComponent().inject(this);

		notifications = new ObservableArrayList<>();

		// Registration lets the Subscribe methods below receive contact, push and secure toggle
		// events.
		EventBus.getDefault().register(this);

		if (!database.isClosed()) loadNotifications();
	}

	public static ObservableList notificationsOf(NotificationManager2 manager) {
		return manager.notifications;
	}

	public void loadNotifications() {
		// Returns without setting loaded when the session is closed, so a later call can still
		// load.
		if (loaded) return;
		if (database.isClosed()) return;

		// Cleared first so a reload after loaded was reset does not duplicate entries.
		notifications.clear();

		List<NotificationModel> models = notificationDao.getAll();

		for (NotificationModel model : models) {
			Notification notification = new Notification();
			notification.setId(model.getId());

			SipContact contact = new SipContact();
			contact.setCustomerId(model.getCustomerId());

			SipContact repositoryContact = contactRepository.findContactById(model.getCustomerId());

			// CONTACT_REMOVED records are kept even though their contact is no longer found.
			if (repositoryContact == null && model.getType() != NotificationTypes.CONTACT_REMOVED) {
				notificationStore.evict(model);// contact no longer exists, purge the entry from the database
				continue;
			}

			// A modified-contact record shows the name stored with it, not the repository's
			// current name.
			if (model.getType() == NotificationTypes.CONTACT_MODIFIED) {
				contact.setDisplayName(model.getContactName());
			} else {
				if (repositoryContact != null) {
					contact.setDisplayName(repositoryContact.getDisplayName());
					contact.setFirstName(repositoryContact.getFirstName());
					contact.setLastName(repositoryContact.getLastName());
				}
			}

			contact.setNameDisplayOrder(AppUtils.getContactNameType(preferences));

			notification.setContact(contact);
			notification.setTimestamp(model.getTimestamp());
			notification.setAccepted(model.getAccepted());
			notification.setDescription(model.getDescription());
			notification.setRead(model.isRead());
			notification.setType(model.getType());

			notifications.add(notification);
		}

		// The badge is posted once after the loop, not once for each item.
		updateBadge();

		loaded = true;
	}

	// removes the first pending notification with the same contact and type
	public void dismissPending(Notification notification) {
		// Iterates a copy because deleteNotification removes from the live list.
		ArrayList<Notification> cloned = new ArrayList<>(notifications);

		for (Notification item : cloned) {
			// A match needs the same contact and type and a null accepted value, which marks a
			// notification still waiting for an answer.
			if (item.getContact().equals(notification.getContact()) &&
				item.getType() == notification.getType() &&
				item.getAccepted() == null) {
				deleteNotification(item);
				break;
			}
		}
	}

	public void deleteNotification(Notification notification) {
		NotificationModel model = new NotificationModel(notification);
		notificationStore.evict(model);
		notifications.remove(notification);

		updateBadge();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onContactDeleted(ContactDeletedEvent event) {
		if (database.isClosed()) return;
		// The cleanup callback gets both this manager and the event, to act on what the repository
		// loads for the deleted contact.
		notificationDao.loadCall(event.getContact(), new NotificationCleanupCallback(this, event));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDatabaseEvent(SecureToggleEvent event) {
		// Reloads only when secure mode is enabled and not visible; any other toggle marks the
		// list stale so the next load rebuilds it.
		if (event.isEnabled() && !event.isVisible()) {
			loadNotifications();
		} else {
			loaded = false;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPushNotificationEvent(PushNotificationEvent event) {
		Notification notification = Notification.buildFromPushNotification(event.getData(), AppUtils.getContactNameType(preferences));

		EnumSet<NotificationTypes> types = EnumSet.of(NotificationTypes.CONTACT_CREATED,
			NotificationTypes.CONTACT_REMOVED,
			NotificationTypes.INVITATION_ARRIVED,
			NotificationTypes.INVITATION_ACCEPTED,
			NotificationTypes.INVITATION_REJECTED);

		// Only these five types are stored and listed, and only when the event asks for a
		// notification.
		if (types.contains(event.getType()) && event.isNeedNotification()) {
			// provide textual description for notification
			if (notification.getContact() != null)
				notification.setDescription(AppUtils.getNotificationText(notification));

			NotificationModel model = new NotificationModel(notification);
			// The generator's id is set on the record before storing and then copied back to the
			// notification.
			model.setId(idGenerator.next());
			notificationStore.store(model);
			notification.setId(model.getId());
			addNotification(notification);

			EnumSet<NotificationTypes> pushTypes = EnumSet.of(NotificationTypes.CONTACT_CREATED,
				NotificationTypes.CONTACT_REMOVED,
				NotificationTypes.INVITATION_ARRIVED);

			// A system notification is shown only for three of the types, and only while the app
			// is in the background.
			if (pushTypes.contains(event.getType()) && stateMachine.isInBackground()) {
				pushNotifier.show(notification);
			}
		}

		if (event.getType() == NotificationTypes.CONTACT_MODIFIED) {
			SipContact existing = contactRepository.findContactById(notification.getContact().getCustomerId());

			if (event.isNeedNotification()) {
				// Skipped when the contact is unknown or its name is unchanged. For example, a
				// stored name X and a pushed name Y pass this check: X is recorded as the old
				// name, the earlier pending entry is dismissed and a new one is added.
				if (existing == null ||
					existing.getDisplayName().equals(notification.getContact().getDisplayName())) return;

				notification.setOldDisplayName(existing.getDisplayName());
				if (notification.getContact() != null)
					notification.setDescription(AppUtils.getNotificationText(notification));

				NotificationModel model = new NotificationModel(notification);
				model.setId(idGenerator.next());
				notificationStore.store(model);
				notification.setId(model.getId());
				dismissPending(notification);
				addNotification(notification);
			} else {
				// Without a notification request, a pending modified entry is dismissed only when
				// the stored name already equals the pushed one.
				if (existing == null ||
					!existing.getDisplayName().equals(notification.getContact().getDisplayName()))
					return;

				dismissPending(notification);
			}
		}
	}

	public ObservableList<Notification> getNotifications() {
		return notifications;
	}

	public void addNotification(Notification notification) {
		notifications.add(notification);
		updateBadge();
	}

	public Notification acceptNotification(Integer notificationId, Boolean accepted) {
		for (Notification notification : notifications) {
			if (notificationId.equals(notification.getId())) {
				// Removed and added back so list observers see the change, which moves the item to
				// the end; the loop returns right after, so iteration never continues over the
				// changed list.
				notifications.remove(notification);
				notification.setAccepted(accepted);
				notification.setDescription(AppUtils.getNotificationText(notification));

				NotificationModel model = new NotificationModel(notification);
				notificationStore.isCached(model);

				notification.setId(model.getId());

				notifications.add(notification);

				return notification;
			}
		}

		return null;
	}

	public void markAllRead() {
		for (Notification notification : notifications) {
			notification.setRead(true);

			NotificationModel model = new NotificationModel(notification);
			// Only when the store reports the record as cached is its id copied back to the
			// notification.
			if (notificationStore.isCached(model)) {
				notification.setId(model.getId());
			}
		}

		updateBadge();
	}

	public void updateBadge() {
		EventBus.getDefault().post(new BadgeEvent(BadgeType.NOTIFICATION));
	}

	public Notification findNotification(Integer id) {
		for (Notification notification : notifications) {
			if (id.equals(notification.getId())) {
				return notification;
			}
		}

		return null;
	}

	public Notification removeNotificationById(Integer id) {
		Notification notification = null;

		for (Notification current : notifications) {
			// Only the first match is removed; null is returned when nothing matches.
			if (id.equals(current.getId())) {
				notification = current;
				break;
			}
		}

		if (notification != null) {
			NotificationModel model = new NotificationModel(notification);
			notificationStore.evict(model);
			notifications.remove(notification);

			updateBadge();

			return notification;
		}

		return null;
	}

	public void addIfAbsent(Notification notification) {
		// Presence is decided by the notification's equals; a new entry gets a generated
		// description and id before it is stored and listed.
		if (!notifications.contains(notification)) {
			notification.setDescription(AppUtils.getNotificationText(notification));

			NotificationModel model = new NotificationModel(notification);
			model.setId(idGenerator.next());
			notificationStore.store(model);

			notification.setId(model.getId());

			notifications.add(notification);
			updateBadge();
		}
	}
}
