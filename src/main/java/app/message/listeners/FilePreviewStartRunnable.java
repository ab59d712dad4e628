/*
 * Starts sending the previewed file. run passes the fragment's URI, file name, contacts and list
 * id to preferencesManager.sendAttachments, along with a FilePreviewCallback that points back to
 * this runnable.
 */
package app.message.listeners;

import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;

public class FilePreviewStartRunnable implements Runnable {

    public final FilePreviewFragment fragment;

    public FilePreviewStartRunnable(FilePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The callback keeps this runnable rather than the fragment, so completion code reaches
        // the fragment through it.
        fragment.preferencesManager.sendAttachments(FilePreviewFragment.getUri(fragment),
                FilePreviewFragment.getFileName(fragment),
                FilePreviewFragment.getContacts(fragment),
                FilePreviewFragment.getListId(fragment),
                new FilePreviewCallback(this));
    }
}
