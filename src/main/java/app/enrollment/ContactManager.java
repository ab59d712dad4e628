/*
 * Holds the contact list and runs contact operations against ABSService. Each operation hands the
 * server reply to a listener object created with this manager, the contact and the caller's
 * ContactCallback. Contacts live in an ObservableList that EventBus push notifications keep
 * current. Contact details are cached by customer id and dropped when the app goes to the
 * background. While a details request for an id is pending, later callers are queued on it instead
 * of sending another. The Application constructor injects service and preferences before creating
 * the list; the no-argument one only registers for events.
 */
package app.enrollment;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;
import com.ralvetro.crypttalk.enums.ContactStatus;
import com.ralvetro.crypttalk.enums.CustomerEventType;
import com.ralvetro.crypttalk.models.ContactList;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialogs.AppUtils;
import app.event.ApplicationToBackgroundEvent;
import app.event.ContactDeletedEvent;
import app.event.CustomerEvent;
import app.event.PushNotificationEvent;
import app.logging.LogManager;
import app.model.DetailedContact;
import app.model.SipContact;

/**
 * Does the logic for contact management
 */

public class ContactManager {

    /**
     * Set by loadContacts; nothing in this class clears it.
     */
    public boolean loaded;
    @Inject
    public ABSService service;
    @Inject
    public SharedPreferences preferences;
    /**
     * Cache of fetched details keyed by customer id; several operations remove entries so the next
     * view fetches them again.
     */
    public Map<BigInteger, DetailedContact> contactsById;
    /**
     * Callbacks waiting on a details request, keyed by the customer id as a decimal string rather
     * than the BigInteger used by contactsById.
     */
    public Map<String, List<ContactCallback>> pendingViewCallbacks;
    /**
     * Time the last details request for each id (decimal string) was sent; used only to judge
     * whether forceLoad may drop a cached entry.
     */
    public Map<String, Date> lastRequestTime;
    public ObservableList<SipContact> contacts;
    public BigInteger currentCustomerId;

    /**
     * Registers with EventBus but performs no injection and creates no collections.
     */
    public ContactManager() {
        EventBus.getDefault().register(this);
    }

    // accessors used by the request callbacks
    public static Map<String, List<ContactCallback>> getPendingCallbacks(ContactManager manager) {
        // Returns the live map itself, so callbacks change it in place.
        return manager.pendingViewCallbacks;
    }

    public static Map getContactsById(ContactManager manager) {
        return manager.contactsById;
    }

    public static ObservableList getContacts(ContactManager manager) {
        return manager.contacts;
    }

    /**
     * Returns the same id it stored.
     */
    public static BigInteger setCurrentCustomerId(ContactManager manager, BigInteger customerId) {
        manager.currentCustomerId = customerId;
        return customerId;
    }

    public ObservableList<SipContact> getContactList() {
        return contacts;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Injection comes first because ContactList is built from preferences; EventBus registration
     * is last, after the collections it touches exist.
     */
    public ContactManager(Application application) {
        ((CryptTalkApplication) application).getAppComponent().inject(this);
        contactsById = new HashMap<>();
        pendingViewCallbacks = new HashMap<>();
        lastRequestTime = new HashMap<>();
        contacts = new ContactList(preferences);
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces the contents of the existing list rather than the list object, so observers
     * attached to it see the change.
     */
    public void loadContacts(List<SipContact> contacts) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
        this.loaded = true;
    }

    public void viewContactDetails(final SipContact contact, boolean forceLoad, @Nullable final ContactCallback callback) {
        // forceLoad only discards a cached entry whose last request is over 20000 ms old: a
        // request sent 25 s ago drops it, while one sent 10 s ago keeps it and the cache still
        // answers. Without a recorded time nothing is dropped.
        if (forceLoad) {
            Date now = new Date();
            String customerIdString = contact.getCustomerId().toString();
            if (lastRequestTime.containsKey(customerIdString)) {
                Date lastRequestDate = lastRequestTime.get(customerIdString);
                if (now.getTime() - lastRequestDate.getTime() > 20000) {
                    contactsById.remove(contact.getCustomerId());
                }
            }
        }

        if (contactsById.containsKey(contact.getCustomerId())) {
            DetailedContact contactDetails = contactsById.get(contact.getCustomerId());
            // A cached entry with no certificate, or one shorter than 100 characters, is treated
            // as incomplete, dropped and fetched again instead of being returned.
            if (contactDetails.getCertificate() == null ||
                    contactDetails.getCertificate().length() < 100) {
                contactsById.remove(contact.getCustomerId());
            } else {
                // Cache hit: the callback, if any, gets the entry with OK at once and no request
                // is sent.
                if (callback != null) {
                    callback.onContactDetails(contactDetails, ABSResultCodes.OK);
                }
                return;
            }
        }

        Contact req = new Contact().customerId(contact.getCustomerId());
        // Find already pending (active) requests and piggyback on those
        if (!pendingViewCallbacks.containsKey(req.customerId().toString())) {
            List<ContactCallback> callbacks = new ArrayList<>();
            callbacks.add(callback);
            pendingViewCallbacks.put(req.customerId().toString(), callbacks);
            lastRequestTime.put(contact.getCustomerId().toString(), new Date());
            service.viewContactDetails(req, null, new ContactDetailsCallback(this, contact, req));
        } else {
            LogManager.appLogger.info("VCD is already pending...");
            List<ContactCallback> callbacks = pendingViewCallbacks.get(req.customerId().toString());
            // The equals-based check keeps each callback only once per queue.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
                pendingViewCallbacks.put(req.customerId().toString(), callbacks);
            }
        }
    }

    public void inviteContact(SipContact contact, ContactCallback callback) {
        // No invitation is sent to a contact already in the list (matched by equals), and the
        // callback is not called in that case.
        if (contacts.indexOf(contact) != -1) {
            return;
        }

        Contact request = new Contact().customerId(contact.getCustomerId());
        service.inviteCustomer(request, new InvitationStartCallback(this, contact, callback));
    }

    public int getContactCount() {
        if (contacts != null) {
            return contacts.size();
        }
        return 0;
    }

    public void searchContacts(String query, @Nullable ContactCallback callback) {
        // Queries must be 2 to 60 characters long. "a" or a null query gets onContactsLoaded(null,
        // UNKNOWN_ERROR) without a request, while "ab" is sent.
        if (query == null || query.length() < 2 || query.length() > 60) {
            if (callback != null) {
                callback.onContactsLoaded((List<SipContact>) null, ABSResultCodes.UNKNOWN_ERROR);
            }
            return;
        }

        // The preferred name type is read at call time and passed to the listener.
        ContactNameTypeEnum contactNameType = AppUtils.getContactNameType(preferences);
        service.searchContact(query, new ContactSearchCallback(this, callback, contactNameType));
    }

    public void requestInvitationId(@NonNull ContactCallback callback) {
        service.getInvitationId(new InvitationIdCallback(this, this, callback));
    }

    public void inviteContactById(BigInteger invitationId, @NonNull ContactCallback callback) {
        service.inviteCustomerWithId(invitationId, new InvitationListener(this, callback));
    }

    public void inviteContactByEmail(String email, String message, @NonNull ContactCallback callback) {
        service.startInvitationByEmail(email, message, new EmailInvitationListener(this, callback));
    }

    public void modifyContactDetails(SipContact contact, String displayName, String comment, ContactCallback callback) {
        // A null contact returns silently, without calling back.
        if (contact == null) {
            return;
        }
        Contact contactParams = new Contact();
        contactParams.customerId(contact.getCustomerId());
        contactParams.displayName(displayName);
        contactParams.comment(comment);
        service.modifyContact(contactParams, new ModifyContactCallback(this, contact, displayName, comment, callback));
    }

    public void setContactFavorite(SipContact contact, boolean favorite, ContactCallback callback) {
        if (contact == null) {
            return;
        }
        // Nothing is sent when the flag already has the requested value; otherwise the cached
        // details are dropped before the request, so a later view fetches them again.
        if (contact.isFavorite() == favorite) {
            return;
        }
        contactsById.remove(contact.getCustomerId());
        Contact contactParams = new Contact();
        contactParams.customerId(contact.getCustomerId());
        service.modifyContactFavorite(contactParams, favorite, new FavoriteContactCallback(this, contact, favorite, callback));
    }

    public void syncDisplayName(SipContact contact, ContactCallback callback) {
        // Sends the contact's current display name unchanged; a null contact is reported through
        // onContactUpdated with UNKNOWN_ERROR.
        if (contact == null) {
            if (callback != null) {
                callback.onContactUpdated(null, ABSResultCodes.UNKNOWN_ERROR);
            }
            return;
        }
        Contact contactParams = new Contact();
        contactParams.customerId(contact.getCustomerId());
        contactParams.displayName(contact.getDisplayName());
        service.modifyContact(contactParams, new DisplayNameCallback(this, contact, callback));
    }

    public void updateDisplayName(SipContact contact, ContactCallback callback) {
        if (contact == null) {
            if (callback != null) {
                callback.onContactSuccess(null, ABSResultCodes.UNKNOWN_ERROR);
            }
            return;
        }

        // The passed contact takes the display name of the list entry with the same id before the
        // request, so the server receives the stored name, not the caller's.
        SipContact storedContact = findContactById(contact.getCustomerId());
        if (storedContact == null) {
            if (callback != null) {
                callback.onContactSuccess(null, ABSResultCodes.UNKNOWN_ERROR);
            }
            return;
        }
        contact.setDisplayName(storedContact.getDisplayName());

        Contact contactParams = new Contact();
        contactParams.customerId(contact.getCustomerId());
        contactParams.displayName(contact.getDisplayName());
        service.modifyContact(contactParams, new ModifyContactNameCallback(this, callback, contact));
    }

    public void acceptContactInvitation(SipContact contact, ContactCallback callback) {
        if (contact == null) {
            if (callback != null) {
                callback.onContactAccepted(null, ABSResultCodes.UNKNOWN_ERROR);
            }
            return;
        }

        Contact contactParams = new Contact();
        contactParams.customerId(contact.getCustomerId());
        service.acceptInvitation(contactParams, new InvitationAcceptCallback(this, contact, callback));
    }

    public void rejectContactInvitation(SipContact contact, ContactCallback callback) {
        Contact contactParams = new Contact();
        contactParams.customerId(contact.getCustomerId());
        service.rejectInvitation(contactParams, new RejectInvitationCallback(this, callback, contact));
    }

    public void removeContact(SipContact contact, ContactCallback callback) {
        // Only contacts present in the list (by equals) can be removed; otherwise there is no
        // request and no callback.
        if (contacts.indexOf(contact) == -1) {
            return;
        }

        Contact contactParams = new Contact();
        contactParams.customerId(contact.getCustomerId());
        service.removeContact(contactParams, new ContactRemovalListener(this, contact, callback));
    }

    /**
     * Linear scan of the list comparing ids with equals; returns the first match, or null for a
     * null id or no match.
     */
    public SipContact findContactById(BigInteger customerId) {
        if (customerId == null) {
            return null;
        }
        for (SipContact contact : contacts) {
            if (customerId.equals(contact.getCustomerId())) {
                return contact;
            }
        }
        return null;
    }

    public SipContact findContactByAddress(String address) {
        // An address whose id cannot be parsed gives ZERO, so the lookup finds only a contact
        // whose id is 0.
        BigInteger customerId = parseCustomerId(address);
        return findContactById(customerId);
    }

    /**
     * Takes the digits between the sips: or sip: prefix and the first @, e.g. "Name <sip:42@host>"
     * gives 42 and "sips:7@h" gives 7. A bare "42@host" gives 42 only when it has no '<'; anything
     * else gives ZERO. A non-numeric user part makes the BigInteger constructor throw
     * NumberFormatException.
     */
    public final BigInteger parseCustomerId(String address) {
        if (address.contains("sips:")) {
            String[] tokens = address.substring(address.indexOf("sips:") + 5).split("@");
            return new BigInteger(tokens[0]);
        } else if (address.contains("sip:")) {
            String[] tokens = address.substring(address.indexOf("sip:") + 4).split("@");
            return new BigInteger(tokens[0]);
        } else if (!address.contains("<") && address.contains("@")) {
            String[] tokens = address.split("@");
            return new BigInteger(tokens[0]);
        }
        return BigInteger.ZERO;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationGoesToBackground (ApplicationToBackgroundEvent event) {
        // Clearing the details cache forces every contact's details to be fetched again after the
        // app returns.
        contactsById.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushNotificationEvent pushEvent) {
        // The sender becomes a fresh SipContact; list entries are matched either by
        // findContactById or by the list's equals-based add, remove and indexOf.
        ContactNameTypeEnum contactNameType = AppUtils.getContactNameType(preferences);
        SipContact contact = new SipContact(pushEvent.getData().getSender(), contactNameType);
        switch (pushEvent.getType()) {
            case CONTACT_CREATED:
                contact.setKnown(true);
                contacts.add(contact);
                break;

            case CONTACT_MODIFIED:
                // own profile modified with status C -> reset the customer
                if (new BigInteger(preferences.getString("CustomerId", "0")).equals(contact.getCustomerId())
                        && contact.getStatus() == ContactStatus.C) {
                    EventBus.getDefault().post(new CustomerEvent(CustomerEventType.RESET));
                } else {
                    SipContact updatedContact = findContactById(contact.getCustomerId());
                    if (updatedContact != null) {
                        // Same display name: all fields are copied across. Different name but
                        // different status: only the status is copied and the cached details are
                        // dropped. Different name and same status: nothing is copied, but the
                        // entry is still marked known.
                        if (updatedContact.getDisplayName().equals(contact.getDisplayName())) {
                            updatedContact.updateFrom(contact);
                        } else if (updatedContact.getStatus() != contact.getStatus()) {
                            updatedContact.setStatus(contact.getStatus());
                            contactsById.remove(updatedContact.getCustomerId());
                        }
                        updatedContact.setKnown(true);
                        int index = contacts.indexOf(updatedContact);
                        // Setting the same object back at its index makes the ObservableList
                        // notify its observers of the change.
                        contacts.set(index, updatedContact);
                    }
                }
                break;

            case CONTACT_REMOVED:
                contacts.remove(contact);
                EventBus.getDefault().post(new ContactDeletedEvent(contact));
                break;

            case INVITATION_ACCEPTED:
                // An existing entry is updated in place; otherwise the sender is added as a new
                // known contact.
                SipContact updatedContact = findContactById(contact.getCustomerId());
                if (updatedContact != null) {
                    updatedContact.updateFrom(contact);
                    updatedContact.setKnown(true);
                    int index = contacts.indexOf(updatedContact);
                    contacts.set(index, updatedContact);
                } else {
                    contact.setKnown(true);
                    contacts.add(contact);
                }
                break;

            case INVITATION_REJECTED:
                contacts.remove(contact);
                break;

            case INVITATION_ARRIVED:
                contact.setPending(false);
                contacts.add(contact);
                break;
            case CUSTOMER_BANNED:
                EventBus.getDefault().post(new CustomerEvent(CustomerEventType.BANNED));
                break;
            case CUSTOMER_UNBANNED:
                EventBus.getDefault().post(new CustomerEvent(CustomerEventType.UNBANNED));
            default:
                break;
        }
    }

    /**
     * One listener type for every operation, and each operation reports through the method that
     * matches it, e.g. viewContactDetails through onContactDetails and searchContacts through
     * onContactsLoaded.
     */
    public interface ContactCallback {

        void onContactsLoaded(List<SipContact> contacts, ABSResultCodes resultCode);

        void onDisplayNameUpdated(SipContact contact, ABSResultCodes resultCode);

        void onContactDetails(DetailedContact contact, ABSResultCodes resultCode);

        void onContactAccepted(SipContact contact, ABSResultCodes resultCode);

        void onContactInvited(SipContact contact, ABSResultCodes resultCode);

        void onContactRejected(SipContact invitingContact, ABSResultCodes rejectCode);

        void onContactUpdated(SipContact contact, ABSResultCodes resultCode);

        void onContactSuccess(SipContact contact, ABSResultCodes resultCode);

        void onFailure(ABSResultCodes resultCode);

        void onContactRemoved(SipContact contact, ABSResultCodes errorCode);

        void onInvitationId(BigInteger invitationId, ABSResultCodes errorCode);
    }
}
