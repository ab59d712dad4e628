/*
 * Finishes a load started by ChatMessagesPresenter.loadParty. Each repository record becomes a
 * Message built with the presenter's contact store, is added through addMessage, which skips
 * duplicates, and is collected into a list passed to the caller's optional callback. Finally a
 * HIDE progress event closes the indicator loadParty opened.
 */
package app.enrollment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.ralvetro.crypttalk.enums.ProgressEventTypes;

import app.database.MessageRecord;
import app.event.ProgressEvent;
import app.messages.cache.Message;
import d.d.a.f.message.MessageRepository;

/**
 * Turns the loaded message records into messages, adds them to the presenter
 * and hides the progress indicator.
 */
public class MessageLoadCallback implements MessageRepository.MessageListLoadCallback {

    public final ChatMessagesPresenter presenter;
    public final ChatMessagesPresenter.MessagesLoadedCallback callback;

    public MessageLoadCallback(
        ChatMessagesPresenter presenter,
        ChatMessagesPresenter.MessagesLoadedCallback callback) {

        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onLoaded(List<MessageRecord> records) {

        List<Message> messages = new ArrayList<>();

        for (MessageRecord record : records) {

            Message message = Message.fromRecord(
                record, ChatMessagesPresenter.getContactStore(presenter));

            // The local list keeps every converted message, including ones addMessage skipped as
            // duplicates, so the callback can see more messages than were added.
            messages.add(message);
            presenter.addMessage(message);
        }

        if (callback != null) {
            callback.onLoaded(messages);
        }

        // HIDE is posted even for an empty record list or a null callback.
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
    }

}
