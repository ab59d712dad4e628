/*
 * Runs once the local keys are fetched while accepting an incoming call. If there are no keys or
 * no certificate, it rejects the call. Otherwise it loads the private key as PEM and the
 * certificate as X.509 into the CallManager endpoint. It then copies the callee's certificate and
 * organization into a DetailedContact, sets the remote public key for the call and accepts it.
 */
package app.enrollment;

import d.d.a.f.fetch.DataFetcher;
import app.logging.LogManager;
import app.model.DetailedContact;
import app.model.keys.Keys;
import com.ralvetro.crypttalk.abs.service.contact.bean.ViewContactDetailsResponse;
import com.ralvetro.crypttalk.inttalk.RSAKeyFormat;

public class KeyPairCertificateListener implements DataFetcher.FetchCallback {

    public final ContactDetailsCallListener2 owner;
    public final ViewContactDetailsResponse response;

    public KeyPairCertificateListener(ContactDetailsCallListener2 owner, ViewContactDetailsResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onFetched(Keys keys) {
        if (keys == null || keys.getCertificate() == null) {
            LogManager.appLogger.error("No local keypair or certificate found, ending call.");
            CallManager.rejectCallOf(owner.presenter, owner.call);
            return;
        }
        DetailedContact contact;

        // The key bytes are turned into text with the platform default charset, which the endpoint
        // parses in the named format.
        CallManager.getEndpointOf(owner.presenter).setLocalPrivateKey(
                new String(keys.getPrivateKey().getData()),
                RSAKeyFormat.Format_PEM);
        CallManager.getEndpointOf(owner.presenter).setLocalPublicKey(
                new String(keys.getCertificate().getData()),
                RSAKeyFormat.Format_X509);

        contact = new DetailedContact(owner.call.getContact());
        contact.setCertificate(response.certificate());
        contact.setOrgId(response.orgId());
        contact.setOrgName(response.orgName());

        owner.call.setContact(contact);

        // The incoming call already has its id, so the remote key is set against
        // owner.call.getId() directly.
        CallManager.getEndpointOf(owner.presenter).setRemotePublicKey(
                owner.call.getId(),
                response.certificate(),
                RSAKeyFormat.Format_X509);

        // The call is flagged as started before accept is called.
        owner.call.setSipStarted(true);
        owner.call.accept();
    }
}
