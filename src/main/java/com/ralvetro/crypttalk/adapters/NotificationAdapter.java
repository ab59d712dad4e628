/*
 * Shows notification view models and routes accept and decline taps back to a fragment. Items live
 * in a SortedList whose order and change reports go through NotificationListCallback. Each item's
 * layout id doubles as its view type and picks either an informational row (1) or a row with
 * accept and decline buttons (2). A NotificationClickListener on each button finds the tapped
 * item, reads its Notification type and id, and calls the matching NotificationActionListener
 * method. updateNotifications merges a fresh list into the SortedList in one batch.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.NotificationTypes;
import com.ralvetro.crypttalk.models.notification.Notification;

import app.logging.LogManager;
import app.model2.CallNotificationItem;
import app.model2.ChatNotificationItem;
import app.model2.NotificationViewModel;
import app.ui.adapters.NotificationListCallback;
import app.ui.adapters.NotificationTimeComparator;
import app.ui.binding.ClickableNotificationListItemBinding;
import app.ui.binding.InformalNotificationItemBinding;

import java.util.Comparator;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface NotificationActionListener {
        void onInvitationDeclined(Integer notificationId);
        void onInvitationAccepted(Integer notificationId);
        void onContactDeclined(Integer notificationId);
        void onContactAccepted(Integer notificationId);
    }

    public NotificationActionListener listener;
    /**
     * All inserts and removals go through this list. The NotificationListCallback it was built
     * with receives this adapter.
     */
    public final SortedList<NotificationViewModel> notifications;

    /**
     * One shared comparator instance, which getComparator returns unchanged.
     */
    public static final Comparator<NotificationViewModel> COMPARATOR = new NotificationTimeComparator();

    public static Comparator<NotificationViewModel> getComparator() {
        return COMPARATOR;
    }

    /**
     * The fragment must implement NotificationActionListener, or the cast throws
     * ClassCastException at construction.
     */
    public NotificationAdapter(Fragment listener, List<NotificationViewModel> notifications) {
        this.notifications = new SortedList<>(NotificationViewModel.class, new NotificationListCallback(this));
        this.listener = (NotificationActionListener) listener;
        this.notifications.addAll(notifications);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    // View types: 1 = informational item, 2 = item with accept/decline buttons
    @Override
    public int getItemViewType(int position) {
        // The value goes straight to onCreateViewHolder, so a layout id must be 1 or 2 for a
        // holder to be built.
        int viewType = notifications.get(position).getLayoutId();
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the item to the subtype its view type implies: 1 must be a
        // CallNotificationItem and 2 a ChatNotificationItem. Any other view type binds nothing.
        switch(holder.getItemViewType()) {
            case 1: {
                CallNotificationItem item = (CallNotificationItem) notifications.get(position);
                ((SimpleViewHolder)holder).bind(item);
                break;
            }
            case 2: {
                ChatNotificationItem notificationItem = (ChatNotificationItem) notifications.get(position);
                ((ClickableViewHolder) holder).acceptBtn.setOnClickListener(new NotificationClickListener(holder));
                ((ClickableViewHolder) holder).declineBtn.setOnClickListener(new NotificationClickListener(holder));
                ((ClickableViewHolder) holder).bind(notificationItem);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // For a view type other than 1 or 2, no case runs and null is returned.
        switch (viewType) {
            case 1: {
                InformalNotificationItemBinding binding = InformalNotificationItemBinding.inflate(layoutInflater, parent, false);
                viewHolder = new SimpleViewHolder(binding);
                break;
            }
            case 2: {
                ClickableNotificationListItemBinding binding = ClickableNotificationListItemBinding.inflate(layoutInflater, parent, false);
                viewHolder = new ClickableViewHolder(binding);
                break;
            }
        }

        return viewHolder;
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        public final InformalNotificationItemBinding binding;

        public SimpleViewHolder(InformalNotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CallNotificationItem notificationItem) {
            binding.setViewModel(notificationItem);
            binding.executePendingBindings();
        }
    }

    class ClickableViewHolder extends RecyclerView.ViewHolder {

        public final ClickableNotificationListItemBinding binding;

        @BindView(R.id.btn_accept) public Button acceptBtn;
        @BindView(R.id.btn_decline) public Button declineBtn;

        public ClickableViewHolder(ClickableNotificationListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(ChatNotificationItem notificationItem) {
            binding.setNotificationItem(notificationItem);
            binding.executePendingBindings();
        }
    }

    public class NotificationClickListener implements View.OnClickListener {

        public RecyclerView.ViewHolder holder;

        public NotificationClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // -1 is RecyclerView.NO_POSITION, reported when the holder has no place in the current
            // layout. Returning here avoids indexing the list with it.
            int position = holder.getLayoutPosition();
            if (position == -1) {
                LogManager.appLogger.warn("Layout position is -1.");
               return;
            }

            if (listener == null) {
               LogManager.appLogger.warn("Click listener is null.");
               return;
            }

            // Example: tapping accept on a CONTACT_MODIFIED notification calls onContactAccepted
            // with its id. A type that is neither INVITATION_ARRIVED nor CONTACT_MODIFIED triggers
            // no call from either button.
            Notification notification = notifications.get(position).getNotification();
            switch (v.getId()) {
                case R.id.btn_accept:
                    if (notification.getType() == NotificationTypes.INVITATION_ARRIVED)
                        listener.onInvitationAccepted(notification.getId());
                    else if (notification.getType() == NotificationTypes.CONTACT_MODIFIED) {
                        listener.onContactAccepted(notification.getId());
                    }
                    break;
                case R.id.btn_decline:
                    if (notification.getType() == NotificationTypes.INVITATION_ARRIVED)
                        listener.onInvitationDeclined(notification.getId());
                    else if (notification.getType() == NotificationTypes.CONTACT_MODIFIED) {
                        listener.onContactDeclined(notification.getId());
                    }
                    break;
            }
        }
    }

    /**
     * Batching lets the SortedList combine these removals and additions into fewer change events.
     * Rows whose view model is not in the new list, by equals, are removed. The loop runs from the
     * end so each removal leaves the indices still to visit unchanged. Example: with current A, B,
     * C and new B, D, C is removed at index 2 and then A at index 0. addAll then receives B and D,
     * and the callback decides how B matches the existing row.
     */
    public void updateNotifications(List<NotificationViewModel> notifications) {
        this.notifications.beginBatchedUpdates();
        for (int i = this.notifications.size() - 1; i >= 0; i--) {
            if (!notifications.contains(this.notifications.get(i))) {
                this.notifications.removeItemAt(i);
            }
        }

        this.notifications.addAll(notifications);
        this.notifications.endBatchedUpdates();
    }
}
