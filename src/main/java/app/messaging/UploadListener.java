/*
 * Receives the ABS reply to an upload started by FileManager.sendToRecipients and passes the
 * result code and the server file ID to the caller's RecipientCallback.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.filetransfer.bean.UploadFileResponse;

import app.contract.AttachmentManager;

/**
 * Represents a listener for file upload events.
 */
public class UploadListener implements ABSEventListener<UploadFileResponse> {
    public final FileManager fileManager;
    public final AttachmentManager.RecipientCallback callback;
    public final String fileName;


    public UploadListener(FileManager fileManager, String fileName, AttachmentManager.RecipientCallback callback) {
        this.fileManager = fileManager;
        this.fileName = fileName;
        this.callback = callback;
    }


    @Override
    public void onSuccess(UploadFileResponse result) {
        // rename the local file to its server ID on success only
        if (result.rc() == ABSResultCodes.OK.getRc()) {
            // Renaming the staged ciphertext to the server ID lets attachWithUri and
            // FileInfoCallback, which look files up by ID, find it later.
            FileManager.renameFileOf(fileManager, fileName, result.fileId());
        }

        if (this.callback != null) {
            this.callback.onRecipientResult(result.rc(), result.fileId());
        }
    }


    @Override
    public void onFailed(int rc) {
        if (this.callback != null) {
            // A failure here carries no file ID, so null goes with the code.
            this.callback.onRecipientResult(rc, null);
        }
    }
}
