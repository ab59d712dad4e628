/*
 * Contract for a session that unlocks with a SecureString key, can change key, can be set
 * read-only, and can be closed.
 */
package app.contract;

import com.ralvetro.crypttalk.utils.security.SecureString;

public interface SecureSession {
    boolean isUnlocked();

    void changeKey(SecureString oldKey, SecureString newKey);

    void unlock(SecureString key);

    void setReadOnly(boolean value);

    void close();

    boolean isClosed();
}
