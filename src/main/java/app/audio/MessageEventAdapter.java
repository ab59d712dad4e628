/*
 * Implements SecureMessenger.MessageListener with empty callbacks, so a subclass can override only
 * the key-exchange, sent-state or receipt events it needs and the others are ignored.
 */
package app.audio;

import com.ralvetro.crypttalk.inttalk.SentMessageState;

import java.util.Date;
import java.util.List;

public class MessageEventAdapter implements SecureMessenger.MessageListener {
    @Override
    public void onKeyExchangePool(List<KeyExchangeInfo> infos) {
    }

    @Override
    public void onSentMessageStateChanged(String recipient, long messageId, Date timestamp,
                                          SentMessageState state) {
    }

    @Override
    public void onMessageReceived(String sender, int messageType) {
    }

    @Override
    public void onKeyExchangeNeeded(String peer) {
    }
}
