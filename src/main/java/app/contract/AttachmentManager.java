/*
 * Contract for attachment handling. A Uri with a display name is imported into an EncryptedFile,
 * and a Message can be attached directly or with a callback that yields a Uri or an index. Text
 * can be sent to a Recipient list, with a mode and details returned through a callback. Pending
 * attachments can be cleared, and a cache directory is exposed.
 */
package app.contract;

import android.net.Uri;

import com.ralvetro.crypttalk.abs.service.bean.Recipient;
import com.ralvetro.crypttalk.models.message.EncryptedFile;

import app.messages.cache.Message;

import java.io.File;
import java.util.List;

public interface AttachmentManager {
    void attach(Message message);

    EncryptedFile importFile(Uri source, String displayName);

    void clearAttachments();

    void attachWithUri(Message message, UriCallback callback);

    void sendToRecipients(String text, List<Recipient> recipients, RecipientCallback callback);

    void attachWithIndex(Message message, IndexCallback callback);

    File getCacheDir();

    interface UriCallback {
        void onUriReady(Uri uri, String displayName);
    }

    interface RecipientCallback {
        void onRecipientResult(int mode, String details);
    }

    interface IndexCallback {
        void onIndexResult(int index);
    }
}
