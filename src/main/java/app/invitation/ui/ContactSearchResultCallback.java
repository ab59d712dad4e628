/*
 * Receives the contacts found by a search and fills the search fragment's list with them. Each
 * contact is turned into a row through the fragment's buildResultItems.
 */
package app.invitation.ui;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.utils.MessageBox;

import app.model.SipContact;

import app.dialogs.AbstractResultCallback;

import java.util.List;

public class ContactSearchResultCallback extends AbstractResultCallback {

    public final ContactSearchFragment fragment;

    public ContactSearchResultCallback(ContactSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContactsLoaded(List<SipContact> contacts, ABSResultCodes rc) {
        super.onContactsLoaded(contacts, rc);
        if (rc == ABSResultCodes.OK) {
            ContactSearchFragment.getAdapter(fragment).updateResults(ContactSearchFragment.buildItemsFor(fragment, contacts));
        } else {
            // On any non-OK code the current rows stay as they are. A network error box shows the
            // numeric code, and closing the box triggers no further action.
            MessageBox.showErrorCode(fragment.getActivity(), fragment.getString(R.string.global_alert_network_error), rc.getRc(), new MessageBoxClosedListener(this));

        }
    }
}
