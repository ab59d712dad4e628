/*
 * Finishes client initialization for LoginManager once the server replies. On success it marks the
 * client initialized and merges contacts and pending invitations into one SipContact list. It then
 * saves the profile, stores a newly created certificate and turns received invitations into
 * notifications. Next it applies server parameters to the SIP endpoint, sets the login state to
 * INITIALIZED, refreshes accounts, registers with SIP and configures logging. On failure it either
 * resets enrollment and calls initializeClient again, or alerts and logs out.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.InitializeClientResponse;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;
import com.ralvetro.crypttalk.enums.LoginStates;
import com.ralvetro.crypttalk.models.notification.Notification;

import d.d.a.f.fetch.DataFetcher;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.AppUtils;
import app.dialogs.ContactConverter;
import app.event.AlertEvent;
import app.logging.LogManager;
import app.model.SipContact;

/**
 * ABS callback for client initialization.
 */
public class InitializeClientCallback implements ABSEventListener<InitializeClientResponse> {
    public final LoginManager owner;
    /**
     * Kept from the login flow so a failed attempt can call initializeClient again with the same
     * password, device id and token; userId feeds the endpoint settings.
     */
    public final String password, userId, deviceId, token;

    public InitializeClientCallback(LoginManager owner, String userId, String password,
                                    String deviceId, String token) {
        this.owner = owner;
        this.userId = userId;
        this.password = password;
        this.deviceId = deviceId;
        this.token = token;
    }

    @Override
    public void onSuccess(InitializeClientResponse initializeClientResponse) {
        owner.clientInitialized = true;

        List<Contact> contacts = initializeClientResponse.contacts();
        List<SipContact> sipContacts = new ArrayList<>();
        // Read once, so contacts, invitations and notifications all follow the same naming
        // preference.
        ContactNameTypeEnum contactNameType = AppUtils.getContactNameType(owner.preferences);
        for (Contact contact : contacts) {
            sipContacts.add(new SipContact(contact, contactNameType));
        }
        // Invitations are appended after the real contacts, so loadContacts receives contacts
        // first.
        sipContacts.addAll(
                ContactConverter.convertInvitations(
                        initializeClientResponse.invitations(),
                        contactNameType));

        owner.invitationManager.loadContacts(sipContacts);
        owner.contactManager.saveProfile(initializeClientResponse.profile());
        // certificateCreated is a Boolean that may be null; null is treated like false and no
        // certificate is fetched.
        if (initializeClientResponse.certificateCreated() != null
                && initializeClientResponse.certificateCreated()) {
            DataFetcher contactRepository = owner.contactRepository;
            contactRepository.fetch(new CertificateCallback(this, initializeClientResponse));
        }
        for (com.ralvetro.crypttalk.abs.service.bean.Invitation invitation : initializeClientResponse.invitations()) {
            // Only invitations received from others become notifications; invitations the user
            // sent are skipped. Each is stored once, with an id, as the notifications list needs.
            if (!invitation.sentByTheCaller()) {
                Notification notification = Notification.buildFromInvitation(
                        invitation, contactNameType);
                owner.sessionManager.addIfAbsent(notification);
            }
        }

        owner.remoteParameters.setParameters(initializeClientResponse.parameters());
        owner.sipClient.applySettings(
                AppUtils.buildEndPointSettings(
                        initializeClientResponse.profile(),
                        initializeClientResponse.parameters(),
                        userId
                )
        );
        // The login state becomes INITIALIZED only after the endpoint settings are applied, and
        // SIP registration follows it.
        owner.stateMachine.setLoginState(LoginStates.INITIALIZED);
        owner.accountStore.refresh();
        owner.sipClient.register();

        owner.configureLogging();
    }

    @Override
    public void onFailed(int i) {
        LogManager.appLogger.error("Error in initializeClient: " + i);
        owner.clientInitialized = (Boolean) null;
        // Only USER_HAS_ALREADY_CERTIFICATE is recovered from: enrollment is reset and
        // initializeClient is called with false and the stored credentials. Every other code posts
        // an AlertEvent and logs out.
        if (i == ABSResultCodes.USER_HAS_ALREADY_CERTIFICATE.getRc()) {
            owner.customerManager.resetEnrollment();
            owner.initializeClient(false, password, deviceId, token);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlertEvent(i));
            owner.logout();
        }
    }
}
