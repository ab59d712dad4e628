package app.messaging;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.ralvetro.crypttalk.utils.security.SecureString;

import app.audio.SecureBuffer;
import app.audio.SecureMessenger;
import app.contract.SecureSession;
import app.database.EncryptedDatabaseHelper;

/**
 * The app's encrypted database session: the DBFlow database "CryptTalkDatabase" behind its
 * EncryptedDatabaseHelper, plus the native protected database that shares its key. The native
 * database is opened by the authenticator; here it is re-keyed and closed with the app's.
 */
public class SessionController implements SecureSession {
    public Application application;
    public SecureMessenger messenger;

    public SessionController(Application application, SecureMessenger messenger) {
        this.application = application;
        this.messenger = messenger;
    }

    public EncryptedDatabaseHelper getHelper() {
        return (EncryptedDatabaseHelper) FlowManager.getDatabase("CryptTalkDatabase").getHelper();
    }

    /**
     * True from unlock until the cached writes are flushed and setReadOnly(false) is called.
     */
    @Override
    public boolean isUnlocked() {
        return getHelper().isUnlocked();
    }

    /**
     * The key already held by the database is used to open it; both databases then take newKey.
     */
    @Override
    public void changeKey(SecureString oldKey, SecureString newKey) {
        getHelper().changePassword2(newKey);
        messenger.rekeyProtectedDatabase(new SecureBuffer(oldKey.getBytes()), new SecureBuffer(newKey.getBytes()));
    }

    /**
     * A database already open keeps its key and state and only announces itself again.
     */
    @Override
    public void unlock(SecureString key) {
        EncryptedDatabaseHelper helper = getHelper();
        helper.unlock(key, !helper.isLocked());
    }

    @Override
    public void setReadOnly(boolean value) {
        getHelper().setUnlocked(value);
    }

    @Override
    public void close() {
        getHelper().closeDB();
        messenger.closeProtectedDatabase();
    }

    @Override
    public boolean isClosed() {
        return getHelper().isLocked();
    }
}
