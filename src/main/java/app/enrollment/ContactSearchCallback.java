/*
 * Turns a contact search reply into converted contacts for the caller's ContactCallback. It uses
 * the name type chosen at request time, and on failure reports the result code with no list.
 */
package app.enrollment;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.contact.bean.SearchContactResponse;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;

import app.dialogs.ContactConverter;

/**
 * ABS callback for contact search.
 */
public class ContactSearchCallback implements ABSEventListener<SearchContactResponse> {

    public final ContactManager owner;
    public final ContactManager.ContactCallback callback;
    /**
     * Passed to ContactConverter to decide how the found customers' names are built.
     */
    public final ContactNameTypeEnum contactNameType;

    public ContactSearchCallback(
            ContactManager owner,
            ContactManager.ContactCallback callback,
            ContactNameTypeEnum contactNameType) {
        this.owner = owner;
        this.callback = callback;
        this.contactNameType = contactNameType;
    }

    @Override
    public void onSuccess(SearchContactResponse searchContactResponse) {
        if (callback != null) {
            callback.onContactsLoaded(
                    ContactConverter.convertFoundCustomers(searchContactResponse.foundCustomers(), contactNameType),
                    ABSResultCodes.fromValue(searchContactResponse.rc()));
        }
    }

    @Override
    public void onFailed(int i) {
        if (callback != null) {
            // Failures pass a null list with the mapped code; because the callback is optional, a
            // null callback means the result is dropped.
            callback.onContactsLoaded(null, ABSResultCodes.fromValue(i));
        }
    }
}
