/*
 * Receives the result of sending attachments. While the preview fragment still has an activity, it
 * hands the sent messages and file to a FilePreviewCompleteRunnable on the UI thread.
 */
package app.message.listeners;

import app.contract.MessageManager;
import app.messages.cache.Message;

import java.util.List;

public class FilePreviewCallback implements MessageManager.MessageListCallback {

    public final FilePreviewStartRunnable fragment;
    
    public FilePreviewCallback(FilePreviewStartRunnable start) {
        fragment = start;
    }

    @Override
    public void onMessagesReady(List<Message> files, Message file) {
        // With no activity the result is dropped, and nothing is posted.
        if(fragment.fragment.getActivity() != null) {
            fragment.fragment.getActivity().runOnUiThread(new FilePreviewCompleteRunnable(this, files, file));
        }
    }
}
