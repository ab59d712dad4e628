/*
 * Sorts contact-picker entries by name under Hungarian collation rules. The name format is fixed
 * when the comparator is constructed rather than read from shared state, so one picker's order
 * cannot change under it.
 */
package app.ui.adapters;

import com.ralvetro.crypttalk.adapters.ContactPickerAdapter;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;

import app.model.SipContact;
import app.model2.ContactViewModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ContactPickerNameComparator implements Comparator<ContactViewModel> {

    public final ContactPickerAdapter adapter;
    /**
     * Picks the sort key: first name then last name, last name then first name, or the display
     * name alone.
     */
    public final ContactNameTypeEnum nameType;

    public ContactPickerNameComparator(ContactPickerAdapter aAdapter, ContactNameTypeEnum aNameType) {

        adapter = aAdapter;
        nameType = aNameType;
    }

    @Override
    public int compare(ContactViewModel aModel1, ContactViewModel aModel2) {

        // A new collator is created for every comparison, and it orders by the language's rules
        // rather than by raw character codes.
        Collator collator = Collator.getInstance(new Locale("hu"));

        SipContact contact1 = aModel1.getContact();
        SipContact contact2 = aModel2.getContact();

        // Both keys stay empty when nameType is null or matches none of the three cases, so
        // compare returns 0 and the contacts rank equal.
        String arg1 = "";
        String arg2 = "";

        if (nameType == ContactNameTypeEnum.FIRST_LAST) {

            arg1 = contact1.getFirstName() + " " + contact1.getLastName();
            arg2 = contact2.getFirstName() + " " + contact2.getLastName();
        }
        else if (nameType == ContactNameTypeEnum.LAST_FIRST) {

            arg1 = contact1.getLastName() + " " + contact1.getFirstName();
            arg2 = contact2.getLastName() + " " + contact2.getFirstName();
        }
        else if (nameType == ContactNameTypeEnum.ALIAS) {

            arg1 = contact1.getDisplayName();
            arg2 = contact2.getDisplayName();
        }

        return collator.compare(arg1, arg2);
    }
}
