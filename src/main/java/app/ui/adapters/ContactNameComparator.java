/*
 * Sorts contacts by name under Hungarian collation rules. The text it compares is built from the
 * name type currently set on ContactListAdapter.
 */
package app.ui.adapters;

import com.ralvetro.crypttalk.adapters.ContactListAdapter;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;

import app.model.SipContact;
import app.model2.ContactViewModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class ContactNameComparator implements Comparator<ContactViewModel> {

    @Override
    public int compare(ContactViewModel aModel1, ContactViewModel aModel2) {

        // A new collator is created for every comparison, and it orders by the language's rules
        // rather than by raw character codes.
        Collator collator = Collator.getInstance(new Locale("hu"));

        SipContact contact1 = aModel1.getContact();
        SipContact contact2 = aModel2.getContact();

        // Both keys stay empty when the name type matches none of the three cases, so compare
        // returns 0 and the two contacts rank equal.
        String arg1 = "";
        String arg2 = "";

        // The name type is read from ContactListAdapter in each branch test, so each comparison
        // follows its value at that moment.
        if (ContactListAdapter.getNameType() == ContactNameTypeEnum.FIRST_LAST) {

            arg1 = contact1.getFirstName() + " " + contact1.getLastName();
            arg2 = contact2.getFirstName() + " " + contact2.getLastName();
        }
        else if (ContactListAdapter.getNameType() == ContactNameTypeEnum.LAST_FIRST) {

            arg1 = contact1.getLastName() + " " + contact1.getFirstName();
            arg2 = contact2.getLastName() + " " + contact2.getFirstName();
        }
        else if (ContactListAdapter.getNameType() == ContactNameTypeEnum.ALIAS) {

            arg1 = contact1.getDisplayName();
            arg2 = contact2.getDisplayName();
        }

        return collator.compare(arg1, arg2);
    }
}
