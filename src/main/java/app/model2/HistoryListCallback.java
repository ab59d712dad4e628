/*
 * Keeps a CallHistoryItemModel in step with its item list. Insertions and removals call
 * refreshItem, which re-reads the latest call and the count. Whole-list change, range change and
 * move notifications are ignored, so they leave the summary as it was.
 */
package app.model2;

import androidx.databinding.ObservableList;

public class HistoryListCallback extends ObservableList.OnListChangedCallback<ObservableList<CallHistoryItem>> {

    /**
     * The model that is refreshed on each insertion or removal in its own item list.
     */
    public final CallHistoryItemModel history;

    public HistoryListCallback(final CallHistoryItemModel history) {
        this.history = history;
    }

    @Override
    public void onChanged(final ObservableList<CallHistoryItem> sender) {
    }

    @Override
    public void onItemRangeChanged(final ObservableList<CallHistoryItem> sender, final int positionStart, final int itemCount) {
    }

    @Override
    public void onItemRangeInserted(final ObservableList<CallHistoryItem> sender, final int positionStart, final int itemCount) {
        CallHistoryItemModel.refreshItem(history);
    }

    @Override
    public void onItemRangeMoved(final ObservableList<CallHistoryItem> sender, final int fromPosition, final int toPosition, final int itemCount) {

    }

    @Override
    public void onItemRangeRemoved(final ObservableList<CallHistoryItem> sender, final int positionStart, final int itemCount) {
        CallHistoryItemModel.refreshItem(history);
    }
}
