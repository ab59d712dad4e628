/*
 * Contract for downloading from a source string to a target string. Failure arrives as a
 * SafetyNetErrorResponse and completion as a SafetyNetResponse, both through DownloadCallback.
 */
package app.contract;

import android.content.Context;

import app.model.safetynet.SafetyNetErrorResponse;
import app.model.safetynet.SafetyNetResponse;

public interface FileDownloader {
    void download(Context context, String source, String target, FileDownloader.DownloadCallback callback);

    interface DownloadCallback {
        void onDownloadFailed(SafetyNetErrorResponse error);

        void onDownloadDone(SafetyNetResponse response);
    }
}
