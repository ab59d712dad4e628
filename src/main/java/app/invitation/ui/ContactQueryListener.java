/*
 * Handles submissions from the contact search box. A query that passes the SEARCH_CONTACT check
 * starts a search on the fragment and closes the keyboard. A query that fails it posts an alert
 * instead.
 */
package app.invitation.ui;

import androidx.appcompat.widget.SearchView;

import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.utils.Validator;

import org.greenrobot.eventbus.EventBus;

import app.dialogs.AppUtils;
import app.event.AlertEvent;

public class ContactQueryListener implements SearchView.OnQueryTextListener {

    public final ContactSearchFragment fragment;
    public final SearchView searchView;

    public ContactQueryListener(ContactSearchFragment fragment, SearchView searchView) {

        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String q) {

        // Surrounding whitespace is removed before the check, so "  bob  " is validated and
        // searched as "bob".
        final String query = q.trim();
        // An invalid query is not sent; it gets the invalid search term alert, and the keyboard
        // stays open.
        if (Validator.isValid(Validator.DataType.SEARCH_CONTACT, query)) {
            // Writes the trimmed text back into the box; false keeps this from submitting the
            // query a second time.
            searchView.setQuery(query, false);
            ContactSearchFragment.searchFor(fragment, query);
            AppUtils.hideKeyboard(searchView, fragment.getActivity());
        } else {
            EventBus.getDefault().post(new AlertEvent(Alerts.Alert_InvalidSearchString));
        }
        // Returning true marks the submit as handled here, so SearchView does not run its own
        // default submit action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling; no search runs until the
        // query is submitted.
        return false;
    }
}
