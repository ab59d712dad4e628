package app.messaging;

import android.util.Base64;

import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.abs.service.bean.KeyData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import app.audio.InitKeyExchange;
import app.audio.KeyExchangeInfo;
import app.audio.MessageEventAdapter;
import app.audio.SecureMessenger;
import app.contract.Refreshable;
import app.enrollment.ContactManager;
import app.event.SecureToggleEvent;
import app.logging.LogManager;
import app.model.SipContact;
import app.model.keys.Keys;
import d.d.a.f.fetch.DataFetcher;

/**
 * Keeps the instant-message key-exchange pool on the server in step with the native library.
 * refresh asks the server which of our prekey ids it still holds (SyncPrekeysListener); the native
 * library then makes new prekeys for the rest, which are uploaded. Prekeys the native library
 * offers on its own, and requests for a peer's prekey, come in through nativeEvents.
 */
public class KeyExchangeManager implements Refreshable {
    public final SecureMessenger messenger;
    public final ABSService absService;
    public final ContactManager contactManager;
    public final DataFetcher keysFetcher;
    public final KeyExchangeEvents nativeEvents;

    /**
     * Set when the server's ids arrived while the native store was not ready; the ids then wait in
     * pendingIds until the protected database opens.
     */
    public boolean uploadRequested;
    public List<BigInteger> pendingIds;

    public KeyExchangeManager(SecureMessenger messenger, ABSService absService, ContactManager contactManager, DataFetcher keysFetcher) {
        this.messenger = messenger;
        this.absService = absService;
        this.contactManager = contactManager;
        this.keysFetcher = keysFetcher;
        this.nativeEvents = new KeyExchangeEvents(this);

        messenger.addListener(nativeEvents);
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        absService.getIMKeyExchangeIds(new SyncPrekeysListener(this));
    }

    /**
     * Uploads the ids parked by SyncPrekeysListener once the database is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatabaseEvent(SecureToggleEvent event) {
        if (event.isEnabled() && uploadRequested && pendingIds != null && messenger.isProtectedDatabaseOpened()) {
            List<BigInteger> ids = pendingIds;
            uploadRequested = false;
            pendingIds = null;
            uploadPendingIds(this, ids);
        }
    }

    /**
     * Asks the server for one prekey of the peer at this address. RequestKeyExchangeListener
     * hands it, with the peer's and our keys, to the native library. An address that is no
     * contact is only logged.
     */
    public void requestKeyExchange(String remoteParty) {
        SipContact contact = contactManager.findContactByAddress(remoteParty);
        if (contact == null) {
            LogManager.appLogger.warn("Key exchange needed for unknown party " + remoteParty);
            return;
        }
        absService.requestIMKeyExchange(new Contact().customerId(contact.getCustomerId()), null,
                new RequestKeyExchangeListener(this, contact, remoteParty));
    }

    /**
     * Sends prekeys to the server's pool. An empty list sends nothing.
     */
    public void uploadPool(List<KeyData> keyData) {
        if (keyData.isEmpty()) return;
        absService.synchronizeIMKeyExchangePool(keyData, new SynchronizePoolListener(this));
    }

    /**
     * Gives the native library the ids the server still holds and our private key, and uploads
     * the prekeys it returns.
     */
    public static void uploadPendingIds(final KeyExchangeManager manager, final List<BigInteger> ids) {
        manager.keysFetcher.fetch(new DataFetcher.FetchCallback() {
            @Override
            public void onFetched(Keys keys) {
                if (keys == null) {
                    LogManager.appLogger.error("No keys are loaded.");
                    return;
                }
                List<KeyData> keyData = new ArrayList<>();
                for (InitKeyExchange key : manager.messenger.synchronizeKeyExchange(ids, keys.getPrivateKey())) {
                    keyData.add(new KeyData()
                            .id(key.getSessionId())
                            .protocolVersion(key.getProtocolVersion())
                            .DHKey(Base64.encodeToString(key.getPublicKey(), Base64.NO_WRAP))
                            .signature(Base64.encodeToString(key.getSignature(), Base64.NO_WRAP)));
                }
                manager.uploadPool(keyData);
            }
        });
    }

    /**
     * A prekey of the server (its id is Base64 of the session id bytes) in the native form.
     */
    public static KeyExchangeInfo convertKeyData(KeyExchangeManager manager, KeyData keyData) {
        KeyExchangeInfo info = new KeyExchangeInfo()
                .setSessionId(keyData.id())
                .setDhPublicKey(keyData.DHKey())
                .setSignature(keyData.signature());
        info.protocolVersion = keyData.protocolVersion();
        return info;
    }

    public static SecureMessenger getKeyStore(KeyExchangeManager manager) {
        return manager.messenger;
    }

    public static ContactManager getContactStore(KeyExchangeManager manager) {
        return manager.contactManager;
    }

    public static DataFetcher getExecutor(KeyExchangeManager manager) {
        return manager.keysFetcher;
    }

    public static void setUploadRequested(KeyExchangeManager manager, boolean uploadRequested) {
        manager.uploadRequested = uploadRequested;
    }

    public static void setPendingIds(KeyExchangeManager manager, List<BigInteger> pendingIds) {
        manager.pendingIds = pendingIds;
    }

    /**
     * The key-exchange events of the native library: a pool of new prekeys is uploaded, and a
     * peer whose prekey is needed is asked for one.
     */
    public static class KeyExchangeEvents extends MessageEventAdapter {
        public final KeyExchangeManager manager;

        public KeyExchangeEvents(KeyExchangeManager manager) {
            this.manager = manager;
        }

        /**
         * Session ids, keys and signatures are already in the server's text form.
         */
        @Override
        public void onKeyExchangePool(List<KeyExchangeInfo> infos) {
            List<KeyData> keyData = new ArrayList<>();
            for (KeyExchangeInfo info : infos) {
                keyData.add(new KeyData()
                        .id(info.getSessionId())
                        .protocolVersion(info.getProtocolVersion())
                        .DHKey(info.getDhPublicKey())
                        .signature(info.getSignature()));
            }
            manager.uploadPool(keyData);
        }

        @Override
        public void onKeyExchangeNeeded(String peer) {
            manager.requestKeyExchange(peer);
        }
    }
}
