/*
 * First step of placing an outgoing call once the local keys are fetched. If the keys or the
 * certificate are missing, it rejects the call. Otherwise it loads the private key as PEM and the
 * certificate as X.509 into the CallManager endpoint. It then requests the callee's details,
 * passing itself to ContactDetailsCallListener so that listener can reach the call and the
 * placement callback.
 */
package app.enrollment;

import app.call.SingleCall;
import d.d.a.f.fetch.DataFetcher;
import app.logging.LogManager;
import app.model.keys.Keys;
import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.inttalk.RSAKeyFormat;

public class KeyPairListener implements DataFetcher.FetchCallback {

    public final CallManager presenter;
    public final SingleCall call;
    /**
     * May be null; ContactDetailsCallListener checks it before each use.
     */
    public final CallManager.CallPlacementCallback callback;

    public KeyPairListener(CallManager owner, SingleCall call, CallManager.CallPlacementCallback callback) {
        presenter = owner;
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onFetched(Keys keys) {
        if (keys == null || keys.getCertificate() == null) {
            LogManager.appLogger.error("No local keypair or certificate found, ending call.");
            CallManager.rejectCallOf(presenter, call);
            return;
        }
        CallManager.getEndpointOf(presenter).setLocalPrivateKey(
                new String(keys.getPrivateKey().getData()),
                RSAKeyFormat.Format_PEM);
        CallManager.getEndpointOf(presenter).setLocalPublicKey(
                new String(keys.getCertificate().getData()),
                RSAKeyFormat.Format_X509);

        // The request contact carries only the callee's customer id.
        Contact contactDetails = new Contact();
        contactDetails.customerId(call.getContact().getCustomerId());
        presenter.absService.viewContactDetails(contactDetails, null, new ContactDetailsCallListener(this));
    }
}
