/*
 * Orders call history entries by the timestamp of their latest call, newest first.
 */
package app.ui.adapters;

import app.model2.CallHistoryItemModel;

import java.util.Comparator;

public final class CallHistoryReverseComparator implements Comparator<CallHistoryItemModel> {

    @Override
    public int compare(CallHistoryItemModel aModel1, CallHistoryItemModel aModel2) {

        // Negating reverses the order: for timestamps 100 and 200 compareTo is negative, so 200
        // sorts first.
        return aModel1.getLatestCall().getTimestamp().compareTo(
                aModel2.getLatestCall().getTimestamp()) * -1;
    }
}
