/*
 * Contract for SecureString records looked up by key. Loading and saving need a password and may
 * throw PersistenceException, and saving may also throw UserNotAuthenticatedException, as
 * unlocking may. Keys can be swapped old for new, and records are counted and deleted by int
 * index.
 */
package app.contract;

import android.security.keystore.UserNotAuthenticatedException;

import com.ralvetro.crypttalk.exceptions.PersistenceException;
import com.ralvetro.crypttalk.utils.security.SecureString;

public interface SecureRecordStore {
    int countRecords();

    SecureString findRecord(SecureString key);

    SecureString loadRecord(SecureString key, SecureString password) throws PersistenceException;

    SecureString readRecord();

    void rekeyRecords(SecureString oldKey, SecureString newKey);

    void saveRecord(SecureString key, SecureString password, SecureString value)
            throws UserNotAuthenticatedException, PersistenceException;

    void deleteRecord(int index);

    void unlockRecords(SecureString password) throws UserNotAuthenticatedException;
}
