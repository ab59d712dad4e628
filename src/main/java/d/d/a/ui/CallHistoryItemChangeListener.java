/*
 * Keeps the contact status shown in the call history in step with the contact list. When contacts
 * in a range change, each one's status is copied onto the history group whose contact equals it,
 * and the adapter is refreshed once. Whole-list changes, insertions, moves and removals of
 * contacts leave the groups untouched.
 */
package d.d.a.ui;

import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.fragments.CallHistoryFragment;

import app.model.SipContact;
import app.model2.CallHistoryItemModel;

import java.util.List;

public class CallHistoryItemChangeListener extends ObservableList.OnListChangedCallback<ObservableList<SipContact>>
{
    public final CallHistoryFragment fragment;

    public CallHistoryItemChangeListener(CallHistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ObservableList<SipContact> sender)
    {
    }

    @Override
    public void onItemRangeChanged(ObservableList<SipContact> sender, int positionStart, int itemCount)
    {
        // Every contact in the changed range is read.
        for (int i = positionStart; i < positionStart + itemCount; i++)
        {
        SipContact contact = sender.get(i);

        // Only the first group whose contact equals this one is updated, and then the search
        // stops; a contact with no matching group changes nothing. Example: positionStart 2 and
        // itemCount 3 read contacts 2, 3 and 4.
        for (CallHistoryItemModel group : (List<CallHistoryItemModel>) CallHistoryFragment.getGroups(fragment))
        {
            if (contact.equals(group.getContact()))
            {
                group.setContactStatus(contact.getStatus());
                break;
            }
        }
        }

        // One refresh after the loop, even when no status changed.
        CallHistoryFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(ObservableList<SipContact> sender, int positionStart, int itemCount)
    {

    }

    @Override
    public void onItemRangeMoved(ObservableList<SipContact> sender, int fromPosition, int toPosition, int itemCount)
    {

    }

    @Override
    public void onItemRangeRemoved(ObservableList<SipContact> sender, int positionStart, int itemCount)
    {

    }
}
