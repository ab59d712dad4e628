/*
 * Parcelable creator for SipContact that rebuilds one instance through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactCreator implements Parcelable.Creator<SipContact> {
    @Override
    public SipContact createFromParcel(Parcel in) {
        return new SipContact(in);
    }

    @Override
    public SipContact[] newArray(int size) {
        return new SipContact[size];
    }
}
