/*
 * Parcelable holder for a broadcast list: an id, a name and member contacts. writeToParcel and the
 * Parcel constructor must use the same order (id as Serializable, then name, then list), or
 * reading misaligns. A new empty instance has a null id, an empty name and an empty member list.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.SipContact;

import lombok.Data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

@Data
public class BroadcastMessageList implements Parcelable {

    public BroadcastMessageList() {
        name = "";
        members = new ArrayList<>();
    }

    public BroadcastMessageList(Parcel in) {
        this.id = (BigInteger) in.readSerializable();
        this.name = in.readString();
        // SipContact's class loader is used to unparcel the list elements.
        this.members = in.readArrayList(SipContact.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BroadcastMessageList> CREATOR = new BroadcastMessageListCreator();

    private BigInteger id;
    private String name;
    private List<SipContact> members;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.id);
        dest.writeString(this.name);
        dest.writeList(this.members);
    }
}
