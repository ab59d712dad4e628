/*
 * Handles a file's resolved URI for a conversation screen. With both a URI and a content type, it
 * builds a view intent and passes it to conversationManager. Otherwise it logs the failure. In
 * both cases the given Dismissable is closed when present.
 */
package app.message.listeners;

import android.content.Intent;
import android.net.Uri;

import app.contract.AttachmentManager;
import app.contract.Dismissable;
import app.dialogs.AppUtils;
import app.logging.LogManager;

import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment;

public class FileViewCallback implements AttachmentManager.UriCallback {

    public final BaseConversationFragment fragment;
    public final Dismissable callback;

    public FileViewCallback(BaseConversationFragment fragment, Dismissable dismissable) {
        this.fragment = fragment;
        this.callback = dismissable;
    }

    @Override
    public void onUriReady(Uri uri, String contentType) {
        if(uri != null && contentType != null) {
            Intent myIntent = new Intent();
            myIntent.setAction(Intent.ACTION_VIEW);
            // Grants read access on the URI to whichever app handles the intent. setFlags replaces
            // any other flags.
            myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The type passed is derived from contentType by AppUtils.getSecondPartLower, not the
            // raw value.
            myIntent.setDataAndType(uri, AppUtils.getSecondPartLower(contentType));
            if(callback != null) {
                callback.dismiss();
            }
            // The pending-restore flag is set before canHandleIntent is called.
            BaseConversationFragment.setPendingRestore(fragment, true);
            fragment.conversationManager.canHandleIntent(myIntent);
        } else {
            // Logs whether a URI was present and then the content type or an empty string, for
            // example "Failed to view file: false image/png".
            LogManager.appLogger.info("Failed to view file: " + Boolean.toString(uri != null) + " " + (contentType == null ? "" : contentType));
            if(callback != null) {
                callback.dismiss();
            }
        }
    }
}
