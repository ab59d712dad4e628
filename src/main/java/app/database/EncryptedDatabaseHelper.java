/*
 * Wraps DBFlow's SQLCipher open helper so the database opens only with a password held in memory.
 * unlock() stores the password and clears locked, and getDatabase() opens the writable database
 * with it. closeDB() sets locked, closes the helper and wipes the password, and while locked every
 * getDatabase() call closes and wipes as well. State changes are posted on the default EventBus as
 * a SecureToggleEvent followed by a BooleanHolder.
 */
package app.database;

import androidx.annotation.NonNull;

import app.audio.BooleanHolder;
import app.event.SecureToggleEvent;
import app.logging.LogManager;

import com.ralvetro.crypttalk.utils.security.SecureString;

public class EncryptedDatabaseHelper extends com.raizlabs.android.dbflow.sqlcipher.SQLCipherOpenHelper {

    /**
     * Starts locked with no password, so getDatabase() returns null until unlock() stores one.
     */
    public boolean locked	=	true;
    /**
     * Tracked apart from locked; setUnlocked() changes it without touching locked or password.
     */
    public boolean unlocked;

    public SecureString password = null;

    public EncryptedDatabaseHelper(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition, com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener listener) {
        super(databaseDefinition, listener);
    }

    /**
     * With keepState true nothing changes and the events carry the current unlocked value;
     * otherwise the state is set before the events are posted.
     */
    public void unlock(SecureString _password, boolean keepState) {
        if (!keepState) {
            locked = false;
            password = _password;
            unlocked = true;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new SecureToggleEvent(true, unlocked, _password));
        org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanHolder(true));
    }

    // Locks the database and notifies listeners.
    @Override
    public void closeDB() {
        // The flags are set before closing, so a getDatabase() reached after this finds the helper
        // locked.
        locked = true;
        unlocked = false;
        close();
        if (password != null)
            password.wipe();
        org.greenrobot.eventbus.EventBus.getDefault().post(new SecureToggleEvent(false, unlocked));
        org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanHolder(false));
    }

    // Opens the database with the stored password; returns null once the password is wiped.
    @NonNull
    @Override
    public com.raizlabs.android.dbflow.structure.database.DatabaseWrapper getDatabase() {
        if (locked) {
            close();
            if (password != null)
                password.wipe();
        }

        if (password == null || password.length() == 0) {
            LogManager.appLogger.debug("Database password is wiped.");
            return null;
        }
        // getChars() hands the stored password's characters to SQLCipher to open the writable
        // database.
        return com.raizlabs.android.dbflow.sqlcipher.SQLCipherDatabase.from(getWritableDatabase(this.password.getChars()));
    }

    public boolean isUnlocked()	{
      return unlocked;
    }

    public boolean isLocked() {
      return locked;
    }

    public void changePassword2(SecureString newPassword) {
        // Rekeys the database: it first opens with the stored current password, and only then is
        // the new one kept for later opens.
        getWritableDatabase(password.getChars()).changePassword(newPassword.getChars());
        password = newPassword;
    }

    public void setUnlocked(boolean b)	{

        // Events are posted only when the value actually changes.
        if (unlocked == b) return;

        this.unlocked = b;

        // Both events report !locked, which this method leaves unchanged.
        org.greenrobot.eventbus.EventBus.getDefault().post(new SecureToggleEvent(!locked, unlocked));
        org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanHolder(!locked));
    }

    @Override
    public String getCipherSecret() {
        return null;
    }
}
