package app.messaging;

import com.ralvetro.crypttalk.models.message.EncryptedFileInfo;

import app.messages.cache.Message;
import d.d.a.f.message.MessageRepository;

/**
 * Deletes the attachment file of a message once no message references it.
 */

public class FileInfoCallback implements MessageRepository.CountCallback {
    public final Message message;
    public final FileManager fileManager;


    public FileInfoCallback(FileManager fileManager, Message message) {
        this.fileManager = fileManager;
        this.message = message;
    }


    @Override
    public void onCount(int count) {
        // delete file only if last reference to it
        if (count == 0) {
            EncryptedFileInfo info = EncryptedFileInfo.fromJSON(this.message.getContent());
            FileManager.deleteFileOf(this.fileManager, info.getFileId());
        }
    }
}
