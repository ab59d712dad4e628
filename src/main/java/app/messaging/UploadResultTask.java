/*
 * Records the outcome of an attachment upload on the messages that carry it. Each recipient
 * message, and the broadcast session when the task has a counter, gets the file info as JSON and a
 * new state. Each one is then stored through the manager's message sender.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.enums.MessageStates;

import app.database.BroadcastMessageRecord;
import app.database.MessageRecord;
import app.logging.LogManager;
import app.messages.cache.Message;

import java.util.List;

/**
 * Represents an upload result task for message client side references.
 */

public class UploadResultTask implements Runnable {
    public final int resultCode;
    public final FileTransferCallback task;
    public final String fileId;


    public UploadResultTask(FileTransferCallback task, int resultCode, String fileId) {
        this.task = task;
        this.resultCode = resultCode;
        this.fileId = fileId;
    }


    @Override
    public void run() {
        if (this.resultCode == ABSResultCodes.OK.getRc()) {
            // Only a successful upload puts the server file ID into the info, so every message
            // stored below points at the renamed file.
            this.task.file.getInfo().setFileId(this.fileId);

            for (Message m : (List<Message>) this.task.recipients) {
                m.setContent(this.task.file.getInfo().toJSON());
                m.setState(MessageStates.UPLOADED);

                MessageManager.getMessageSender(this.task.manager).store(new MessageRecord(m));
            }

            // The session is written only when the task has a counter, and it goes straight to
            // DELIVERED, not UPLOADED.
            if (this.task.counter != null) {
                this.task.session.setContent(this.task.file.getInfo().toJSON());
                this.task.session.setState(MessageStates.DELIVERED);

                MessageManager.getMessageSender(this.task.manager).store(new BroadcastMessageRecord(this.task.session));
            }
        }
        else {
            LogManager.appLogger.error("Failed to upload: " + this.resultCode);

            for (Message m : (List<Message>) this.task.recipients) {
                // The content is still rewritten on failure, so the message keeps the key, nonce
                // and staged file name, with no file ID.
                m.setContent(this.task.file.getInfo().toJSON());
                m.setState(MessageStates.UPLOADING_FAILED);

                MessageManager.getMessageSender(this.task.manager).store(new MessageRecord(m));
            }

            if (this.task.counter != null) {
                this.task.session.setContent(this.task.file.getInfo().toJSON());
                this.task.session.setState(MessageStates.UPLOADING_FAILED);

                MessageManager.getMessageSender(this.task.manager).store(new BroadcastMessageRecord(this.task.session));
            }
        }
    }
}
