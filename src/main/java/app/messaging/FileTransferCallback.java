package app.messaging;

import app.contract.AttachmentManager;
import app.messages.cache.Message;

import com.ralvetro.crypttalk.models.message.EncryptedFile;

import java.math.BigInteger;
import java.util.List;

/**
 * Callback class for handling backend file transfer events
 */
public class FileTransferCallback implements AttachmentManager.RecipientCallback {
    // Reference
    public final MessageManager manager;

    // Attributes
    public final EncryptedFile file;
    /**
     * All fields are final and are shared by every UploadResultTask this callback starts.
     */
    public final List recipients;
    public final BigInteger counter;
    public final Message session;

    /**
     * Initialize callback handler class
     * @param manager
     *          owning message manager
     * @param file
     *          encrypted file
     * @param recipients
     *          recipient list
     * @param counter
     *          counter value
     * @param session
     *          related message
     */
    public FileTransferCallback(MessageManager manager, EncryptedFile file, List recipients, BigInteger counter, Message session) {
        this.manager = manager;
        this.file = file;
        this.recipients = recipients;
        this.counter = counter;
        this.session = session;
    }

    @Override
    public void onRecipientResult(int rc, String recipient) {
        // Each recipient result is handled on its own new thread, so this returns at once and
        // results for several recipients may be processed concurrently and in any order.
        new Thread(new UploadResultTask(this, rc, recipient)).start();
    }
}
