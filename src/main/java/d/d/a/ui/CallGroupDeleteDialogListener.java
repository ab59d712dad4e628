/*
 * Handles the answer to the dialog that deletes one grouped entry of the call history; declining
 * changes nothing.
 */
package d.d.a.ui;

import com.ralvetro.crypttalk.fragments.CallHistoryFragment;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

import app.database.CallRecord;
import app.model2.CallHistoryItem;
import app.model2.CallHistoryItemModel;

import java.util.ArrayList;
import java.util.List;

public class CallGroupDeleteDialogListener implements AlertDialogHandler.DialogListener
{
    public final CallHistoryFragment fragment;
    public final CallHistoryItemModel callGroup;

    public CallGroupDeleteDialogListener(CallHistoryFragment fragment, CallHistoryItemModel callGroup)
    {
        this.fragment = fragment;
        this.callGroup = callGroup;
    }

    @Override
    public void onPositive()
    {
        // The repository is touched only if the group was still in the fragment's list, so a
        // second confirmation for the same group removes nothing more.
        if (CallHistoryFragment.getGroups(fragment).remove(callGroup))
        {
            // All calls of the group go to removeCalls in one list; for example, a group with
            // three items produces one removeCalls call with three CallRecords.
            List<CallRecord> callsToRemove = new ArrayList<>();

            for (CallHistoryItem item : callGroup.getItems())
            {
                callsToRemove.add(item.getCall());
            }

            fragment.callLogRepository.removeCalls(callsToRemove);
        }
    }

    @Override
    public void onNegative()
    {

    }
}
