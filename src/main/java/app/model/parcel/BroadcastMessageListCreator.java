/*
 * Android Parcelable.Creator for BroadcastMessageList: it rebuilds instances through the Parcel
 * constructor and allocates typed arrays.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

class BroadcastMessageListCreator implements Parcelable.Creator<BroadcastMessageList> {
    public BroadcastMessageList createFromParcel(Parcel in) {
        return new BroadcastMessageList(in);
    }

    public BroadcastMessageList[] newArray(int size) {
        return new BroadcastMessageList[size];
    }
}
