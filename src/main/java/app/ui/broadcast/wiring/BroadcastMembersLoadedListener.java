/*
 * Finishes setting up a broadcast conversation once its members arrive. It subscribes the
 * fragment's list-change callback to the repository's member list, refills the fragment's
 * recipients with the loaded members, and builds a fresh message list and ConversationAdapter for
 * the recycler view. It then posts a HIDE progress event on the default EventBus.
 */
package app.ui.broadcast.wiring;

import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;

import app.enrollment.BroadcastMessageRepository;
import app.event.ProgressEvent;
import app.messages.cache.Message;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BroadcastMembersLoadedListener implements BroadcastMessageRepository.MembersLoadedListener {
    public final BroadcastMessageFragment fragment;
    public final Fragment parentFragment;

    public BroadcastMembersLoadedListener(BroadcastMessageFragment fragment, Fragment parentFragment) {
        this.fragment = fragment;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onMembersLoaded(List<Message> members) {
        this.fragment.broadcastManager.getMembers().addOnListChangedCallback(BroadcastMessageFragment.getOnListChangedCallback(this.fragment));
        // The recipients list is created on the first load and cleared on later ones, so
        // afterwards it holds exactly the given members. For example, 2 old recipients and 3
        // loaded members leave 3.
        if (BroadcastMessageFragment.getRecipients(this.fragment) == null) {
            BroadcastMessageFragment.setRecipients(this.fragment, new ArrayList<>());
        }
        else {
            BroadcastMessageFragment.getRecipients(this.fragment).clear();
        }

        BroadcastMessageFragment.getRecipients(this.fragment).addAll(members);

        // The message list is replaced rather than cleared, then filled from the visible messages.
        // A new adapter is built over it and attached, so the recycler view shows the rebuilt
        // list.
        BroadcastMessageFragment.setMessages(this.fragment, new ArrayList<>());
        BroadcastMessageFragment.getMessageItems(this.fragment).addAll(BroadcastMessageFragment.getVisibleMessages(this.fragment));

        BroadcastMessageFragment.setAdapter(this.fragment, new ConversationAdapter(this.parentFragment, BroadcastMessageFragment.getMessageItems(this.fragment), this.fragment.keyManager));
        BroadcastMessageFragment.getRecyclerView(this.fragment).setAdapter(BroadcastMessageFragment.getAdapter(this.fragment));

        // Posted last, after the adapter is attached, so the progress indicator is hidden only
        // once the list is in place.
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.HIDE));
    }
}
