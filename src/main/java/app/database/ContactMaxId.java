package app.database;

import java.math.BigInteger;

/**
 * Wrapper for maxId aggregated field
 */
public class ContactMaxId {
    public BigInteger contactId;

    /**
     * Boxed, so an absent aggregate value can be held as null.
     */
    public Long maxId;

    /**
     * @return Contact ID
     */
    public BigInteger getContactId() {
        return this.contactId;
    }

    /**
     * @return Max ID
     */
    public Long getMaxId() {
        return this.maxId;
    }
}
