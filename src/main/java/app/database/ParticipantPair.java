/*
 * Stores a contact's key material in three SecureBuffer fields. When built from Keys it takes the
 * private key as primary and the certificate as secondary, and tertiary stays null until
 * setTertiary is called.
 */
package app.database;

import app.audio.SecureBuffer;
import app.model.keys.Keys;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Encapsulates keys of contact of session
 */
public class ParticipantPair extends BaseModel {
    public SecureBuffer primary;

    public SecureBuffer secondary;

    public SecureBuffer tertiary;

    public ParticipantPair(Keys keys) {
        this.primary = keys.getPrivateKey();
        this.secondary = keys.getCertificate();
    }

    public void setSecondary(SecureBuffer secondary) {
        this.secondary = secondary;
    }

    public void setTertiary(SecureBuffer tertiary) {
        this.tertiary = tertiary;
    }

    public void setPrimary(SecureBuffer primary) {
        this.primary = primary;
    }

    public SecureBuffer getSecondary() {
        return this.secondary;
    }

    public SecureBuffer getTertiary() {
        return this.tertiary;
    }

    public SecureBuffer getPrimary() {
        return this.primary;
    }

    /**
     * Leaves all three buffers null.
     */
    public ParticipantPair() {

    }
}
