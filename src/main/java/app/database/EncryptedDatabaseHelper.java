package app.database;

import androidx.annotation.NonNull;

import app.audio.BooleanHolder;
import app.event.SecureToggleEvent;
import app.logging.LogManager;

import com.ralvetro.crypttalk.utils.security.SecureString;

/**
 * Holds the database password and the lock state. Every state change is posted as a
 * SecureToggleEvent and a BooleanHolder event.
 */
public class EncryptedDatabaseHelper extends d.j.a.a.h.b_2 {

    /**
     * Starts locked with no password, so c() returns null until unlock() stores one.
     */
    public boolean locked	=	true;
    public boolean unlocked;

    public SecureString password = null;

    public EncryptedDatabaseHelper(d.j.a.a.b.b_2 databaseDefinition, d.j.a.a.i.a.f_2 listener) {
        super(databaseDefinition, listener);
    }

    public void unlock(SecureString _password, boolean keepState) {
        // With keepState true, only the events are posted; the stored password and flags stay
        // unchanged.
        if (!keepState) {
            locked = false;
            password = _password;
            unlocked = true;
        }
        l.b.a.e_2.a().b(new SecureToggleEvent(true, unlocked, _password));
        l.b.a.e_2.a().b(new BooleanHolder(true));
    }

    // Locks the database and notifies listeners.
    @Override
    public void b() {
        locked = true;
        unlocked = false;
        l.b.a.e_2.a().b(new SecureToggleEvent(false, unlocked));
        l.b.a.e_2.a().b(new BooleanHolder(false));
    }

    // Opens the database with the stored password; returns null once the password is wiped.
    @NonNull
    @Override
    public d.j.a.a.i.a.i_2 c() {
        // A locked helper closes the database and wipes the stored password before any open
        // attempt.
        if (locked) {
            close();
            if (password != null)
                password.wipe();
        }

        if (password == null || password.length() == 0) {
            LogManager.appLogger.debug("Database password is wiped.");
            return null;
        }
        return d.j.a.a.h.a_2.a(getWritableDatabase(this.password.getChars()));
    }

    public boolean isUnlocked()	{
      return unlocked;
    }

    public boolean isLocked() {
      return locked;
    }

    public void changePassword2(SecureString newPassword) {
        // Requires the current password to be stored, because the database is opened with it
        // before re-keying.
        getWritableDatabase(password.getChars()).changePassword(newPassword.getChars());
        password = newPassword;
    }

    public void setUnlocked(boolean b)	{

        // Posts nothing when the value does not change.
        if (unlocked == b) return;

        this.unlocked = b;

        l.b.a.e_2.a().b(new SecureToggleEvent(!locked, unlocked));
        l.b.a.e_2.a().b(new BooleanHolder(!locked));
    }

    @Override
    public String d() {
        return null;
    }
}
