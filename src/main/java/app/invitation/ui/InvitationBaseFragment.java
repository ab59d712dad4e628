/*
 * Base class for the invitation screens. It turns an invitation result code into a user alert
 * posted on the default EventBus.
 */
package app.invitation.ui;

import android.os.Bundle;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.enums.Alerts;

import app.event.AlertEvent;

import d.d.a.ui.ToolbarFragment;

import org.greenrobot.eventbus.EventBus;

public class InvitationBaseFragment extends ToolbarFragment {

    // Maps a failed invitation result code to an alert and posts it
    public void showInvitationResult(ABSResultCodes rc) {
        // OK needs no alert, so it returns early and nothing is posted.
        if (ABSResultCodes.OK == rc) {
            return;
        }
        Alerts alertType;
        if (ABSResultCodes.CUSTOMER_NOT_FOUND == rc) {
            alertType = Alerts.Alert_ABS_ContactNotFound;
        } else if (ABSResultCodes.MAX_INVITATION_NUMBER_EXCEEDED == rc) {
            alertType = Alerts.Alert_ABS_InvitationLimitExceeded;
        } else if (ABSResultCodes.CUSTOMER_IS_ALREADY_CONTACT == rc) {
            alertType = Alerts.Alert_ABS_ContactIsAlreadyAdded;
        } else if (ABSResultCodes.EMAIL_ALREADY_INVITED == rc) {
            alertType = Alerts.Alert_EmailAddressIsAlreadyInvited;
        } else {
            // Any non-OK code not matched above falls back to the communication error alert. For
            // example, CUSTOMER_NOT_FOUND gets the contact-not-found alert, and an unlisted code
            // gets this general one.
            alertType = Alerts.Alert_ABS_CommunicationError;
        }
        if (alertType != null) {
            EventBus.getDefault().post(new AlertEvent(alertType));
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
