/*
 * Runnable that pushes the fragment's groups to its adapter; the list is read when the runnable
 * runs, not when it is created.
 */
package d.d.a.ui;

import com.ralvetro.crypttalk.fragments.CallHistoryFragment;

public class CallHistoryRefresher implements Runnable
{
    public final CallHistoryFragment fragment;

    public CallHistoryRefresher(CallHistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        CallHistoryFragment.getAdapter(fragment).updateHistory(CallHistoryFragment.getGroups(fragment));
    }
}
