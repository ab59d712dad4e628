/*
 * Handles the answer to the call-detail delete dialog. Confirming runs
 * CallDetailFragment.onDeleteConfirmed and then presses back on the host activity to leave the
 * screen; declining changes nothing.
 */
package d.d.a.ui;

import com.ralvetro.crypttalk.fragments.CallDetailFragment;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

public class CallDetailDialogListener implements AlertDialogHandler.DialogListener
{
    public final CallDetailFragment fragment;

    public CallDetailDialogListener(CallDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPositive()
    {
        CallDetailFragment.onDeleteConfirmed(fragment);
        fragment.getActivity().onBackPressed();
    }

    @Override
    public void onNegative()
    {
    }
}
