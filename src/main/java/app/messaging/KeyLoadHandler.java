/*
 * Receives the local user's keys from a fetch and passes them to the secure messenger to answer a
 * key exchange request for one contact. The response held by the parent RequestKeyExchangeCallback
 * decides which messenger call is made, and the contact supplies the peer address and certificate.
 */
package app.messaging;

import app.audio.SecureBuffer;
import app.audio.SecureMessenger;
import d.d.a.f.fetch.DataFetcher;
import app.logging.LogManager;
import app.model.DetailedContact;
import app.model.keys.Keys;

public class KeyLoadHandler implements DataFetcher.FetchCallback
{
    public final RequestKeyExchangeCallback parent;
    public final DetailedContact user;

    public KeyLoadHandler(RequestKeyExchangeCallback parent, DetailedContact user)
    {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onFetched(Keys userKey)
    {
        // A null fetch result ends the exchange here with only a log entry, and the messenger is
        // never called.
        if(userKey == null)
        {
            LogManager.appLogger.error("No keys are loaded.");
            return;
        }

        // With key data, the initiator's data is converted and passed on. Without it (the contact
        // has no prekey left on the server), the local certificate is sent as well.
        if(parent.response.keyData() != null)
        {
            SecureMessenger messenger = KeyExchangeManager.getKeyStore(
                    parent.parentListener.manager);

            // Arguments: the response key data converted through the manager, the contact's
            // address, the contact's certificate bytes, and the local private key.
            messenger.sendInitiatorKeyExchangeAvailable(
                    KeyExchangeManager.convertKeyData(parent.parentListener.manager, parent.response.keyData()),
                    user.getAddress(),
                    new SecureBuffer(user.getCertificate().getBytes()),
                    userKey.getPrivateKey());

            return;
        }

        SecureMessenger messenger = KeyExchangeManager.getKeyStore(
                parent.parentListener.manager);

        messenger.notifyNoInitiatorKeyExchange(
                user.getAddress(),
                new SecureBuffer(user.getCertificate().getBytes()),
                userKey.getCertificate(),
                userKey.getPrivateKey()
        );
    }


}
