/*
 * Finishes a file send on the UI thread. It hides the preview's listener view, posts a HIDE
 * progress event on the default EventBus and navigates back. It then records the sent messages in
 * contactRepository and the file in settingsStore.
 */
package app.message.listeners;

import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;

import app.event.ProgressEvent;
import app.messages.cache.Message;

import java.util.List;

public class FilePreviewCompleteRunnable implements Runnable {

    public final List files;
    public final Message file;
    public final FilePreviewCallback listener;

    public FilePreviewCompleteRunnable(FilePreviewCallback listener, List files, Message file) {
        this.listener = listener;
        this.files = files;
        this.file = file;
    }

    @Override
    public void run() {
        // listener.fragment is the start runnable, and its fragment is the FilePreviewFragment.
        FilePreviewFragment.getListener(listener.fragment.fragment).setVisible(false);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
        listener.fragment.fragment.getActivity().onBackPressed();
        // A null list or file skips its step, and the messages are added in list order.
        if(files != null) {
            for(Message message : (List<Message>)files) {
                listener.fragment.fragment.contactRepository.addMessage(message);
            }
        }
        if(file != null) {
            listener.fragment.fragment.settingsStore.addMember(file);
        }
    }
}
