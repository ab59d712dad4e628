/*
 * Final step of placing an outgoing call, reached after KeyPairListener has loaded the local keys
 * and requested the callee's details. On success, while the call is still CALLING, it copies the
 * callee's certificate and organization into a DetailedContact. It then starts the call on the
 * CallManager endpoint, sets the remote public key and a language header, and reports to the
 * placement callback. On failure it rejects the call and reports CANNOT_GET_CONTACT_DETAILS.
 */
package app.enrollment;

import app.logging.LogManager;
import app.model.DetailedContact;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.contact.bean.ViewContactDetailsResponse;
import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.enums.MakeCallReasons;
import com.ralvetro.crypttalk.inttalk.RSAKeyFormat;

public class ContactDetailsCallListener implements ABSEventListener<ViewContactDetailsResponse> {

    public final KeyPairListener keyPair;

    public ContactDetailsCallListener(KeyPairListener owner) {
        keyPair = owner;
    }

    @Override
    public void onSuccess(ViewContactDetailsResponse viewContactDetailsResponse) {
        // The details request is asynchronous, so the call may have been cancelled meanwhile. Any
        // state other than CALLING stops here without calling the callback.
        if (keyPair.call.getStates().getCallState() != CallStates.CALLING) {
            LogManager.appLogger.warn("Call has already been been cancelled, skipping make call.");
            return;
        }
        DetailedContact contact;
        contact = new DetailedContact(keyPair.call.getContact());
        contact.setCertificate(viewContactDetailsResponse.certificate());
        contact.setOrgId(viewContactDetailsResponse.orgId());
        contact.setOrgName(viewContactDetailsResponse.orgName());
        keyPair.call.setContact(contact);
        keyPair.call.setSipStarted(true);
        // makeCall returns the id the endpoint assigns to the new call. The key and header calls
        // below address the call by that id, so setId must come before them.
        int callId = CallManager.getEndpointOf(keyPair.presenter).makeCall(keyPair.call.getContact().getSipUri(), null);
        keyPair.call.setId(callId);
        CallManager.getEndpointOf(keyPair.presenter).setRemotePublicKey(
                keyPair.call.getId(),
                viewContactDetailsResponse.certificate(),
                RSAKeyFormat.Format_X509);
        keyPair.call.setId(callId);
        // The language is fixed, so the header always reads X-CT-Language:en.
        CallManager.getEndpointOf(keyPair.presenter).setCustomHeaders(
                keyPair.call.getId(),
                String.format("X-CT-Language:%s", "en")
        );
        // The callback is optional. On this path it receives MakeCallReasons.OK through
        // onCallDenied.
        if (keyPair.callback != null) {
            keyPair.callback.onCallDenied(MakeCallReasons.OK);
        }
    }

    @Override
    public void onFailed(int i) {
        CallManager.rejectCallOf(keyPair.presenter, keyPair.call);
        if (keyPair.callback != null) {
            keyPair.callback.onCallDenied(MakeCallReasons.CANNOT_GET_CONTACT_DETAILS);
        }
    }
}
