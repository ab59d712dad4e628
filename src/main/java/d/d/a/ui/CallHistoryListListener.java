/*
 * Mirrors changes of the observable call-record list into the call history fragment's groups.
 * Insertions are added to the history one record at a time, and the list scrolls up. A removal
 * either clears everything when the list is empty or prunes the groups down to the records still
 * present. Other kinds of change are ignored.
 */
package d.d.a.ui;

import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.fragments.CallHistoryFragment;

import app.database.CallRecord;
import app.model2.CallHistoryItem;
import app.model2.CallHistoryItemModel;

import java.util.ArrayList;
import java.util.List;

public class CallHistoryListListener extends ObservableList.OnListChangedCallback<ObservableList<CallRecord>>
{
    public final CallHistoryFragment fragment;

    public CallHistoryListListener(CallHistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ObservableList<CallRecord> sender)
    {
    }

    @Override
    public void onItemRangeChanged(ObservableList<CallRecord> sender, int positionStart, int itemCount)
    {
    }

    @Override
    public void onItemRangeInserted(ObservableList<CallRecord> sender, int positionStart, int itemCount)
    {
        // Every inserted record is passed on, last first, since each one is put on top; then the
        // list scrolls to the top.
        CallHistoryFragment.setEmptyState(fragment, false);
        // Example: positionStart 0 and itemCount 3 visits records 2, 1 and 0, in that order.
        for (int i = positionStart + itemCount - 1; i >= positionStart; i--)
        {
            CallRecord callLog = sender.get(i);
            CallHistoryFragment.onCallLogAdded(fragment, callLog);
        }
        CallHistoryFragment.getRecyclerView(fragment).smoothScrollToPosition(0);
    }

    @Override
    public void onItemRangeMoved(ObservableList<CallRecord> sender, int fromPosition, int toPosition, int itemCount)
    {
    }

    @Override
    public void onItemRangeRemoved(ObservableList<CallRecord> sender, int positionStart, int itemCount)
    {
        // An empty list means every record is gone, so the groups are cleared in one step instead
        // of being checked item by item.
        if (sender.size() == 0)
        {
            CallHistoryFragment.getGroups(fragment).clear();
            CallHistoryFragment.getAdapter(fragment).updateHistory(CallHistoryFragment.getGroups(fragment));
            CallHistoryFragment.setEmptyState(fragment, true);
        }
        else
        {
            // Both loops run over copies, so removing a group from the fragment's list, or an item
            // from a group, does not disturb the iteration.
            for (CallHistoryItemModel group : new ArrayList<CallHistoryItemModel>(CallHistoryFragment.getGroups(fragment)))
            {
                List<CallHistoryItem> itemsToRemove = new ArrayList<>();
                itemsToRemove.addAll(group.getItems());

                for (CallHistoryItem item : itemsToRemove)
                {
                    if (!sender.contains(item.getCall()))
                    {
                        // A group is dropped when its last item goes, rather than being left
                        // empty. Example: for a group of two records that were both removed, the
                        // first pass removes one item, and the second, now at size 1, removes the
                        // whole group.
                        if (group.getItems().size() == 1)
                        {
                            CallHistoryFragment.getGroups(fragment).remove(group);
                        }
                        else
                        {
                            group.getItems().remove(item);
                        }
                    }
                }
            }

            // The adapter receives the pruned groups once, after every group has been checked.
            CallHistoryFragment.getAdapter(fragment).updateHistory(CallHistoryFragment.getGroups(fragment));
        }
    }
}
