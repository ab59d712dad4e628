/*
 * Carries one flag for the message settings page as a Parcelable. writeToParcel stores the flag as
 * a single byte, and the Parcel constructor, reached through CREATOR, reads it back. Fields must
 * be read in the same order they are written.
 */
package app.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/**
 * Conditions handed to the message settings page. enabled tells whether offline messaging may be
 * offered there.
 */
@Getter
@Builder(setterPrefix = "set")
@AllArgsConstructor
public class MessageSettingsConditions implements Parcelable {
    public boolean enabled;

    public MessageSettingsConditions(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0, so the flag
        // round-trips unchanged.
        enabled = in.readByte() != 0;
    }

    public static final Creator<MessageSettingsConditions> CREATOR = new Creator<MessageSettingsConditions>() {
        @Override
        public MessageSettingsConditions createFromParcel(Parcel source) {
            return new MessageSettingsConditions(source);
        }

        @Override
        public MessageSettingsConditions[] newArray(int size) {
            return new MessageSettingsConditions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (enabled ? 1 : 0));
    }
}
