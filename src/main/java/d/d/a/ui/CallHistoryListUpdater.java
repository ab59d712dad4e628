/*
 * Runnable that hands a given list to the call history adapter's updateHistory when run, so the
 * update can be posted to whatever thread or handler executes it.
 */
package d.d.a.ui;

import com.ralvetro.crypttalk.fragments.CallHistoryFragment;

import java.util.List;

public class CallHistoryListUpdater implements Runnable
{
    public final CallHistoryFragment fragment;
    public final List items;

    public CallHistoryListUpdater(CallHistoryFragment fragment, List items)
    {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run()
    {
        CallHistoryFragment.getAdapter(fragment).updateHistory(items);
    }
}
