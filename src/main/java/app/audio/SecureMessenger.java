/*
 * Java side of a native secure messaging library. Each request method builds a SecureIMMarshaling
 * named by a command string, fills its fields, sends it through Marshal.callNative, and reads any
 * result from the returned object. A MarshalException is logged through Log2.logFatal, and the
 * method then returns its default: an empty list, false or zero. Construction registers the
 * instance on the default EventBus and initializes the library. Native callbacks then arrive as
 * main-thread posts, which onNativeMessage turns into MessageListener calls.
 */
package app.audio;

import android.util.Base64;

import com.ralvetro.crypttalk.inttalk.IMMessageMarshaling;
import com.ralvetro.crypttalk.inttalk.SecureIMKeyMarshaling;
import com.ralvetro.crypttalk.inttalk.SecureIMMarshaling;
import com.ralvetro.crypttalk.inttalk.SentMessageState;
import com.ralvetro.crypttalk.inttalk.marshal.Marshal;
import com.ralvetro.crypttalk.inttalk.marshal.MarshalException;
import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import app.event.SecureToggleEvent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SecureMessenger {
    /**
     * Filled through addListener and read by onNativeMessage on the main thread.
     */
    public List<MessageListener> listeners = new ArrayList<>();

    public SecureMessenger() {
        // From here on the instance receives SecureToggleEvent and MarshalObject posts.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        this.initLibrary();
    }

    public List<InitKeyExchange> synchronizeKeyExchange(List<BigInteger> ownKeyExchangeSessionIds, SecureBuffer serverKeyExchange) {
        List<InitKeyExchange> initKeyExchanges = new ArrayList<>();

        // Only MarshalException is caught. Any other exception, such as one from a null argument,
        // reaches the caller.
        try {
            int i;
            String ownSessionIds = "";
            // Session ids are joined with single spaces, so ids 12 and 345 become "12 345". An
            // empty list sends an empty string.
            for (i=0;i<ownKeyExchangeSessionIds.size();i++) {
                if(i!=0)
                    ownSessionIds += " ";
                ownSessionIds += ownKeyExchangeSessionIds.get(i).toString();
            }

            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("SynchronizeKeyExchangeWithServerSessionIds");
            secureIMMarshaling.setStringValue(ownSessionIds);
            // The server data bytes become text through the platform default charset before being
            // sent as content.
            secureIMMarshaling.setContent(new String(serverKeyExchange.getData()));
            secureIMMarshaling = (SecureIMMarshaling) Marshal.callNative(secureIMMarshaling);

            // Each returned string becomes one InitKeyExchange, in array order. A missing array or
            // a failed call leaves the list empty.
            if (secureIMMarshaling.getStringArray() != null && secureIMMarshaling.getStringArray().length > 0) {
                for (i = 0; i < secureIMMarshaling.getStringArray().length; i++) {
                    initKeyExchanges.add(new InitKeyExchange(secureIMMarshaling.getStringArray()[i]));
                }
            }
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }

        return initKeyExchanges;
    }

    public void notifyNoInitiatorKeyExchange(String username, SecureBuffer staticKeyEC, SecureBuffer staticKeyEC25519, SecureBuffer staticKeyRSA) {
        try {
            // Key texts are joined with ';' in the order EC, EC25519, RSA, the same order
            // getIncomingMessagesForUser sends.
            String keys = new String(staticKeyEC.getData()) + ";" + new String(staticKeyEC25519.getData()) + ";" + new String(staticKeyRSA.getData());

            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("NoInitiatorKeyExchangeAvailableForUser");
            secureIMMarshaling.setStringValue(username);
            secureIMMarshaling.setContent(keys);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void initLibrary() {
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("InitLibraryWithLocalDataPath");
            // Sends the command with no fields set. It runs from the constructor and again after
            // setSipEndPoint.
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public boolean isProtectedDatabaseOpened() {
        boolean returnValue = false;
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("IsProtectedDatabaseOpened");
            secureIMMarshaling = (SecureIMMarshaling) Marshal.callNative(secureIMMarshaling);
            // Stays false when the native call fails.
            returnValue = secureIMMarshaling.isBoolValue();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return returnValue;
    }

    public List<String> listUsersWithPendingMessages() {
        List<String> usernames = new ArrayList<>();
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("ListUsersWithPendingMessages");
            secureIMMarshaling = (SecureIMMarshaling) Marshal.callNative(secureIMMarshaling);
            // A null array leaves the list empty; otherwise names are copied in native order.
            if (secureIMMarshaling.getStringArray() != null) {
                for (int i = 0; i < secureIMMarshaling.getStringArray().length; i++) {
                    usernames.add(secureIMMarshaling.getStringArray()[i]);
                }
            }
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return usernames;
    }

    public void wipeData() {
        try {
            // Java-side buffers are zeroed first, so they are wiped even if the native WipeData
            // call then fails.
            SecureBuffer.wipeAll();
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("WipeData");
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatabaseEvent(SecureToggleEvent databaseEvent) {
        // Only a disabled toggle acts here; an enabled one leaves the database as it is.
        if(!databaseEvent.isEnabled())
            this.closeProtectedDatabase();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onNativeMessage(MarshalObject object) {
        // MarshalObject posts of other types, such as those TerminalSession handles, are ignored
        // here.
        if (!(object instanceof SecureIMMarshaling))
            return;
        SecureIMMarshaling message = (SecureIMMarshaling) object;

        // With no listeners the message is dropped.
        if (listeners != null && listeners.size() > 0) {
            // Commands are checked separately for each listener, so every non-null listener gets
            // the matching callback once per message.
            for (MessageListener listener : listeners) {
                if (message.getCommand().equals("MessageReceived") && listener != null)
                    listener.onMessageReceived(message.getRemote(), message.getIntValue());
                if (message.getCommand().equals("InitiatorKeyExchangeNeeded") && listener != null)
                    listener.onKeyExchangeNeeded(message.getRemote());
                // Native send dates are in seconds and are scaled to milliseconds for Date, so 90
                // becomes 90000.
                if (message.getCommand().equals("SentMessageStateChanged") && listener != null)
                    listener.onSentMessageStateChanged(message.getRemote(), message.getMessageId(), new Date(message.getSendDate() * 1000L), SentMessageState.valueOf(message.getState()));
                if (message.getCommand().equals("SynchronizeKeyExchangePool") && listener != null) {
                    // The pool is converted anew inside the loop, so each listener receives its
                    // own list of new KeyExchangeInfo objects.
                    SecureIMKeyMarshaling[] pool = message.getKeys();
                    List<KeyExchangeInfo> keys = new ArrayList<>();

                    for (SecureIMKeyMarshaling key : pool) {
                        KeyExchangeInfo theKey = new KeyExchangeInfo();
                        // The numeric session id is written as decimal, parsed into a BigInteger,
                        // and stored as the Base64 of its two's complement bytes. For example, 300
                        // becomes the bytes 0x01 0x2C, which decodeSessionId turns back into
                        // "300".
                        theKey.setDhPublicKey(key.getDhPublicKey())
                                .setSessionId(Base64.encodeToString(new BigInteger(String.valueOf(key.getSessionId())).toByteArray(), Base64.NO_WRAP))
                                .setProtocolVersion(key.getProtocolVersion())
                                .setSignature(key.getSignature());
                        keys.add(theKey);
                    }
                    listener.onKeyExchangePool(keys);
                }
            }
        }
    }

    public int getIncomingMessagesCountForUser(String username) {
        int count = 0;
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("GetIncomingMessagesCountForUser");
            secureIMMarshaling.setRemote(username);
            secureIMMarshaling = (SecureIMMarshaling) Marshal.callNative(secureIMMarshaling);
            // Stays zero when the native call fails.
            count = secureIMMarshaling.getIntValue();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return count;
    }

    /**
     * Fills the same three fields as sendDisplayedNotification; only the command name differs.
     */
    public void sendDownloadNotification(String remoteParty, long messageId, String storeAndForwardId) {
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("SendDownloadNotification");
            secureIMMarshaling.setRemote(remoteParty);
            secureIMMarshaling.setMessageId(messageId);
            secureIMMarshaling.setStoreAndForwardId(storeAndForwardId);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void sendInitiatorKeyExchangeAvailable(KeyExchangeInfo info, String remoteParty, SecureBuffer staticKeyEC, SecureBuffer staticKeyRSA) {
        try {
            // Unlike the other key strings, this one starts with the Base64 of info's semicolon
            // line and is followed by the EC and RSA key texts only.
            String ta = info.encodeToBase64() + ";" + new String(staticKeyEC.getData()) + ";" + new String(staticKeyRSA.getData());

            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("InitiatorKeyExchangeAvailable");
            secureIMMarshaling.setStringValue(remoteParty);
            secureIMMarshaling.setContent(ta);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public int getIncomingMessagesCount() {
        int count = 0;
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("GetIncomingMessagesCount");
            // Same as getIncomingMessagesCountForUser but with no remote set; zero on failure.
            secureIMMarshaling = (SecureIMMarshaling) Marshal.callNative(secureIMMarshaling);
            count = secureIMMarshaling.getIntValue();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return count;
    }

    public void dropMessagesFromRemoteParty(String remoteParty) {
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("DropMessagesFromRemoteParty");
            secureIMMarshaling.setRemote(remoteParty);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {

            Log2.logFatal(e.toString());
        }
    }

    public void sendSecureMessage(String remoteParty, int localId, String message) {
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("SendSecureMessage");
            secureIMMarshaling.setRemote(remoteParty);
            // The int local id travels in the message id field.
            secureIMMarshaling.setMessageId(localId);
            secureIMMarshaling.setContent(message);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void sendSecureFile(String remoteParty, int localId, String path, String filename) {
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("SendSecureFile");
            secureIMMarshaling.setRemote(remoteParty);
            secureIMMarshaling.setMessageId(localId);
            // The file path goes in the content field and the file name in the store-and-forward
            // id field.
            secureIMMarshaling.setContent(path);
            secureIMMarshaling.setStoreAndForwardId(filename);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void cancelMessages(String remoteParty) {
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("CancelMessages");
            secureIMMarshaling.setRemote(remoteParty);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void sendDisplayedNotification(String remoteParty, long messageId, String storeAndForwardId) {
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("SendDisplayedNotification");
            secureIMMarshaling.setRemote(remoteParty);
            secureIMMarshaling.setMessageId(messageId);
            secureIMMarshaling.setStoreAndForwardId(storeAndForwardId);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void openProtectedDatabase(SecureBuffer clefDerivativeSalt) {
        try {
            // The salt is sent as single-line Base64. A buffer with no bytes sends an empty
            // string.
            String base64Salt = clefDerivativeSalt.toBase64(Base64.NO_WRAP);
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("OpenProtectedDatabase");
            secureIMMarshaling.setStringValue(base64Salt);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void closeProtectedDatabase() {
        try {
            // Also reached from onDatabaseEvent when the toggle is disabled.
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("CloseProtectedDatabase");
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void rekeyProtectedDatabase(SecureBuffer clefDerivativeSaltOld, SecureBuffer clefDerivativeSaltNew) {
        try {
            String old = clefDerivativeSaltOld.toBase64(Base64.NO_WRAP);
            String neu = clefDerivativeSaltNew.toBase64(Base64.NO_WRAP);
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("RekeyProtectedDatabase");
            // The old salt travels in the string value and the new salt in content.
            secureIMMarshaling.setStringValue(old);
            secureIMMarshaling.setContent(neu);
            Marshal.callNative(secureIMMarshaling);
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public void setSipEndPoint(int sipEndPoint) {
        try {
            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("SetSIPEndPoint");
            secureIMMarshaling.setIntValue(sipEndPoint);
            Marshal.callNative(secureIMMarshaling);
            // The library is reinitialized after the endpoint is set. If SetSIPEndPoint throws,
            // the reinit is skipped because both calls share one try.
            this.initLibrary();
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
    }

    public List<InstantMessage> getIncomingMessagesForUser(String remoteParty, SecureBuffer staticKeyEC, SecureBuffer staticKeyEC25519, SecureBuffer staticKeyRSA) {
        List<InstantMessage> messagesForUser = new ArrayList<>();
        try {
            // new String decodes each key buffer with the platform default charset before the
            // three are joined with ';'.
            String keys = new String(staticKeyEC.getData()) + ";" + new String(staticKeyEC25519.getData()) + ";" + new String(staticKeyRSA.getData());

            SecureIMMarshaling secureIMMarshaling = new SecureIMMarshaling("GetIncomingMessagesForUser");
            secureIMMarshaling.setStringValue(remoteParty);
            secureIMMarshaling.setContent(keys);

            secureIMMarshaling = (SecureIMMarshaling) Marshal.callNative(secureIMMarshaling);

            // Each native message becomes one InstantMessage. Fields are copied one to one, and
            // both dates are scaled from seconds to milliseconds.
            if (secureIMMarshaling.getMessages() != null) {
                for (int i = 0; i < secureIMMarshaling.getMessages().length; i++) {
                    IMMessageMarshaling messageFrom = secureIMMarshaling.getMessages()[i];
                    InstantMessage newMsg = new InstantMessage();
                    newMsg.setMessageId(messageFrom.getMessageId());
                    newMsg.setContent(messageFrom.getContent());
                    newMsg.setRemoteParty(messageFrom.getRemoteParty());
                    newMsg.setSendDate(new Date(messageFrom.getSendDate() * 1000L));
                    newMsg.setReceiveDate(new Date(messageFrom.getReceiveDate() * 1000L));
                    newMsg.setMsgType(messageFrom.getMsgType());
                    newMsg.setStoreAndForwardId(messageFrom.storeAndForwardId);
                    messagesForUser.add(newMsg);
                }
            }
        } catch (MarshalException e) {
            Log2.logFatal(e.toString());
        }
        return messagesForUser;
    }

    public void addListener(MessageListener listener) {
        // A listener equal to one already present is ignored, so adding it twice still gives one
        // call per message.
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
    }

    /**
     * Callbacks run from onNativeMessage on the main thread, and onKeyExchangePool receives a
     * freshly built list.
     */
    public interface MessageListener {
        void onSentMessageStateChanged(String remoteParty, long messageId, Date sendDate, SentMessageState state);

        void onKeyExchangeNeeded(String remoteParty);

        void onMessageReceived(String remoteParty, int localId);

        void onKeyExchangePool(List<KeyExchangeInfo> keys);
    }
}
