/*
 * Handles the answer to the clear-history dialog. Confirming clears the whole call log through the
 * fragment's repository and switches the fragment to its empty state; declining does nothing.
 */
package d.d.a.ui;

import com.ralvetro.crypttalk.fragments.CallHistoryFragment;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

public class CallHistoryDialogListener implements AlertDialogHandler.DialogListener
{
    public final CallHistoryFragment fragment;

    public CallHistoryDialogListener(CallHistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPositive()
    {
        fragment.callLogRepository.clearHistory();
        CallHistoryFragment.setEmptyState(fragment, true);
    }

    @Override
    public void onNegative()
    {

    }
}
