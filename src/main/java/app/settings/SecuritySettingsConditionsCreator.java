/*
 * Parcelable.Creator for SecuritySettingsConditions: createFromParcel hands the Parcel to that
 * class's Parcel constructor, and newArray returns an array of nulls of the requested size.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvetro.crypttalk.models.settings.SecuritySettingsConditions;

/**
 * Restores the flags written by SecuritySettingsConditions.writeToParcel.
 */
public final class SecuritySettingsConditionsCreator implements Parcelable.Creator<SecuritySettingsConditions> {
    @Override
    public SecuritySettingsConditions createFromParcel(Parcel source) {
        return new SecuritySettingsConditions(source);
    }

    @Override
    public SecuritySettingsConditions[] newArray(int size) {
        return new SecuritySettingsConditions[size];
    }
}
