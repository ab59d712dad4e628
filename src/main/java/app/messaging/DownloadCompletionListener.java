/*
 * Handles the result code of one message's attachment download. Only an OK result sends a download
 * notification through the message store, marks the message DOWNLOADED with the current time as
 * its download date, and persists it through the message sender. The optional count callback then
 * gets the raw result code whether or not the download succeeded.
 */
package app.messaging;

import app.contract.AttachmentManager;
import app.database.MessageRecord;
import app.messages.cache.Message;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.enums.MessageStates;

import java.util.Date;

/**
 * Callback handler for processing completion of downloading of an attachment
 */
public class DownloadCompletionListener implements AttachmentManager.IndexCallback {
    public final MessageManager manager;
    public final Message message;
    public final app.contract.MessageManager.CountCallback listener;

    public DownloadCompletionListener(MessageManager manager, Message message, app.contract.MessageManager.CountCallback listener) {
        this.manager = manager;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onIndexResult(int rc) {
        if (rc == ABSResultCodes.OK.getRc()) {
            // The remote token is parsed with Long.valueOf, so a non-numeric token throws
            // NumberFormatException here, before the state or date changes.
            MessageManager.getMessageStore(manager).sendDownloadNotification(message.getContact().getAddress(), Long.valueOf(message.getMessageId().getRemoteToken()), message.getStoreAndForwardId());
            message.setState(MessageStates.DOWNLOADED);
            message.getDates().setDownloadDate(new Date());
            MessageManager.getMessageSender(manager).store(new MessageRecord(message));
        }

        if (listener != null) { listener.onCount(rc); }
    }
}
