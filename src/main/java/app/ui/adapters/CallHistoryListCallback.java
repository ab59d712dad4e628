/*
 * Keeps a SortedList of call history entries in step with its RecyclerView adapter. The list calls
 * compare to order entries, areItemsTheSame to tell whether two entries are one row, and
 * areContentsTheSame to decide whether a row must be redrawn. Each insert, removal, move or change
 * it makes is reported through the on... callbacks, which pass the same positions and counts
 * straight to the adapter.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.SortedList;

import com.ralvetro.crypttalk.adapters.CallHistoryAdapter;

import app.model2.CallHistoryItemModel;

import java.util.Comparator;

public class CallHistoryListCallback extends SortedList.Callback<CallHistoryItemModel> {

    public final CallHistoryAdapter adapter;

    public CallHistoryListCallback(CallHistoryAdapter aAdapter) {

        adapter = aAdapter;
    }

    @Override
    public boolean areContentsTheSame(CallHistoryItemModel aModel1, CallHistoryItemModel aModel2) {

        return aModel1.equals(aModel2);
    }

    @Override
    public boolean areItemsTheSame(CallHistoryItemModel aModel1, CallHistoryItemModel aModel2) {

        // Two entries count as one row when their latest calls share a record id, even if every
        // other field differs.
        return aModel1.getLatestCall().getRecordId().equals(aModel2.getLatestCall().getRecordId());
    }

    @Override
    public int compare(CallHistoryItemModel aModel1, CallHistoryItemModel aModel2) {

        // Ordering comes from the adapter's static comparator, which is fetched again on every
        // comparison.
        Comparator<CallHistoryItemModel> comparator = CallHistoryAdapter.getComparator();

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
