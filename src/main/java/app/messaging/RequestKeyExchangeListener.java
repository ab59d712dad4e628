/*
 * Handles the server's reply to a key exchange request for one contact. On success it fetches the
 * contact's details and passes them, with the response, to RequestKeyExchangeCallback, which goes
 * on to load keys through KeyLoadHandler. On failure it only logs the username and the response
 * code.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.RequestIMKeyExchangeResponse;

import app.logging.LogManager;
import app.model.SipContact;

public class RequestKeyExchangeListener implements ABSEventListener<RequestIMKeyExchangeResponse>
{
    public final KeyExchangeManager manager;
    public final SipContact contact;
    public final String username;

    public RequestKeyExchangeListener(KeyExchangeManager manager, SipContact contact, String username)
    {
        this.manager = manager;
        this.contact = contact;
        this.username = username;
    }

    @Override
    public void onSuccess(RequestIMKeyExchangeResponse response)
    {
        KeyExchangeManager.getContactStore(manager).viewContactDetails(contact, true, new RequestKeyExchangeCallback(this, response));
    }

    @Override
    public void onFailed(int responseCode)
    {
        LogManager.appLogger.error("Error in requesting IKE for user " + username + " with error: " + responseCode);
    }
}
