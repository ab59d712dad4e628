/*
 * Orders MaskProperties by mask-type priority, highest first; the stored list is not read by
 * compare.
 */
package app.enrollment;

import java.util.Comparator;

import app.model.MaskProperties;

public class ContactListComparator implements Comparator<MaskProperties>
{
    public final MaskQueue list;

    public ContactListComparator(MaskQueue list) {
        this.list = list;
    }

    @Override
    public int compare(MaskProperties lhs, MaskProperties rhs) {
        // If lhs has priority 5 and rhs has 2, the result is 2 - 5 = -3, so lhs sorts first.
        return rhs.getMaskType().priority - lhs.getMaskType().priority;
    }
}
