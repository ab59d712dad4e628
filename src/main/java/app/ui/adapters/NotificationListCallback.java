/*
 * Keeps a SortedList of notifications in step with the notification adapter. The list calls
 * compare for order, areItemsTheSame for row identity and areContentsTheSame for redraws. It
 * reports each change, insertion, move or removal through the on... callbacks, which pass the same
 * positions and counts straight to the adapter.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.SortedList;

import com.ralvetro.crypttalk.adapters.NotificationAdapter;

import app.model2.NotificationViewModel;

import java.util.Comparator;

public class NotificationListCallback extends SortedList.Callback<NotificationViewModel> {

    public final NotificationAdapter adapter;

    public NotificationListCallback(NotificationAdapter aAdapter) {

        adapter = aAdapter;
    }

    @Override
    public boolean areContentsTheSame(NotificationViewModel aModel1, NotificationViewModel aModel2) {

        return aModel1.equals(aModel2);
    }

    @Override
    public boolean areItemsTheSame(NotificationViewModel aModel1, NotificationViewModel aModel2) {

        // Two entries are the same row when their notification ids are equal, even if other fields
        // differ.
        return aModel1.getNotification().getId().equals(aModel2.getNotification().getId());
    }

    @Override
    public int compare(NotificationViewModel aModel1, NotificationViewModel aModel2) {

        // Ordering comes from the adapter's static comparator, which is fetched again on every
        // comparison.
        Comparator<NotificationViewModel> comparator = NotificationAdapter.getComparator();

        return comparator.compare(aModel1, aModel2);
    }

    @Override
    public void onChanged(int aPosition, int aCount) {

        adapter.notifyItemRangeChanged(aPosition, aCount);
    }

    @Override
    public void onInserted(int aPosition, int aCount) {

        adapter.notifyItemRangeInserted(aPosition, aCount);
    }

    @Override
    public void onMoved(int aFromPosition, int aToPosition) {

        adapter.notifyItemMoved(aFromPosition, aToPosition);
    }

    @Override
    public void onRemoved(int aPosition, int aCount) {

        adapter.notifyItemRangeRemoved(aPosition, aCount);
    }
}
