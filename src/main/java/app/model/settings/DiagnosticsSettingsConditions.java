/*
 * Parcelable carrier of one enabled flag for the diagnostics settings page, written and read as a
 * single byte. Lombok adds getters, an all-args constructor and a builder whose methods start with
 * "set".
 */
package app.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/**
 * Conditions handed to the diagnostics settings page. It carries a single enabled flag.
 */
@Getter
@Builder(setterPrefix = "set")
@AllArgsConstructor
public class DiagnosticsSettingsConditions implements Parcelable {
    public boolean enabled;

    public DiagnosticsSettingsConditions(Parcel in) {
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so the flag comes back
        // unchanged after a round trip.
        enabled = in.readByte() != 0;
    }

    public static final Creator<DiagnosticsSettingsConditions> CREATOR = new Creator<DiagnosticsSettingsConditions>() {
        @Override
        public DiagnosticsSettingsConditions createFromParcel(Parcel source) {
            return new DiagnosticsSettingsConditions(source);
        }

        @Override
        public DiagnosticsSettingsConditions[] newArray(int size) {
            return new DiagnosticsSettingsConditions[size];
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
