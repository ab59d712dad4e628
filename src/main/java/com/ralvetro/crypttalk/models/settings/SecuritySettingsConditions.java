/*
 * Parcelable value object holding security toggles and a recovery mode, with Lombok generating
 * getters, equality, toString and a builder whose setters use the "set" prefix. The Parcel
 * constructor and writeToParcel form a matched pair: each boolean travels as one byte and the mode
 * as its enum name. CREATOR delegates rebuilding to an external creator class.
 */
package com.ralvetro.crypttalk.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.SecuritySettingsConditionsCreator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@Builder(setterPrefix = "set")
@NoArgsConstructor
@AllArgsConstructor
public class SecuritySettingsConditions implements Parcelable {
    public boolean fingerprintEnabled;
    public boolean fastAuthenticationEnabled;
    /**
     * These two boxed flags may be null, but writeToParcel writes null as 0, so after a parcel
     * round trip a null comes back as false.
     */
    public Boolean useAppProtection;
    public Boolean useAdvancedRecovery;
    public RecoveryMode recoveryMode;

    /**
     * Reads the four flags and the recovery mode in the same order writeToParcel writes them.
     * Changing one order without the other shifts every later field.
     */
    public SecuritySettingsConditions(Parcel in) {
        fingerprintEnabled = in.readByte() != 0;
        fastAuthenticationEnabled = in.readByte() != 0;
        useAppProtection = in.readByte() != 0;
        useAdvancedRecovery = in.readByte() != 0;
        String mode = in.readString();
        // A null string means no mode was set; any other string must exactly match a constant
        // name, because valueOf throws IllegalArgumentException otherwise.
        recoveryMode = mode == null ? null : RecoveryMode.valueOf(mode);
    }

    public static final Creator<SecuritySettingsConditions> CREATOR = new SecuritySettingsConditionsCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (fingerprintEnabled ? 1 : 0));
        parcel.writeByte((byte) (fastAuthenticationEnabled ? 1 : 0));
        parcel.writeByte((byte) (useAppProtection != null && useAppProtection ? 1 : 0));
        parcel.writeByte((byte) (useAdvancedRecovery != null && useAdvancedRecovery ? 1 : 0));
        // The name, not the ordinal, is written, so reordering the constants is harmless but
        // renaming one breaks reading it back.
        parcel.writeString(recoveryMode == null ? null : recoveryMode.name());
    }

    public enum RecoveryMode {
        NONE,
        OPTIONAL,
        MANDATORY;
    }
}
