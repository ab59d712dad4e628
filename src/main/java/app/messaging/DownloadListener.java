/*
 * Receives the ABS reply to a download started by FileManager.attachWithIndex, stores the decoded
 * ciphertext in app-private storage under the message's file ID, and reports the result code to
 * the caller's IndexCallback.
 */
package app.messaging;

import android.util.Base64;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.filetransfer.bean.DownloadFileResponse;
import com.ralvetro.crypttalk.models.message.EncryptedFileInfo;

import app.contract.AttachmentManager;

/**
 * Represents a listener for file download events.
 */

public class DownloadListener implements ABSEventListener<DownloadFileResponse> {
    public final FileManager fileManager;
    public final AttachmentManager.IndexCallback callback;
    public final EncryptedFileInfo fileInfo;


    public DownloadListener(FileManager fileManager, EncryptedFileInfo info, AttachmentManager.IndexCallback callback) {
        this.fileManager = fileManager;
        this.fileInfo = info;
        this.callback = callback;
    }


    @Override
    public void onSuccess(DownloadFileResponse result) {
        // write file on success only
        if (result.rc() == ABSResultCodes.OK.getRc()) {
            // The server sends the file as Base64. An empty result writes nothing, so any file
            // already stored under that ID is left as it was.
            byte[] data = Base64.decode(result.file(), Base64.DEFAULT);
            if (data.length > 0) {
                FileManager.writeFileOf(fileManager, fileInfo.getFileId(), data);
            }
        }

        // The callback hears every outcome, including a success code with an empty body.
        if (this.callback != null) {
            this.callback.onIndexResult(result.rc());
        }
    }


    @Override
    public void onFailed(int rc) {
        if (this.callback != null) {
            this.callback.onIndexResult(rc);
        }
    }
}
