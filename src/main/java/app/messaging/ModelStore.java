/*
 * Saves, checks and deletes database models, and hands a model to DatabaseCacheHandler when the
 * database call throws. store flushes the handler before each save, and failed saves or deletes go
 * to the handler instead. Call records are skipped while call history is off, and each call
 * record's save result is announced on the EventBus.
 */
package app.messaging;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.utils.DatabaseCacheHandler;
import com.raizlabs.android.dbflow.structure.BaseModel;

import app.contract.ModelCache;
import app.database.CallRecord;
import app.event.ContactVisibilityEvent;
import app.logging.LogManager;
import app.model.SipContact;

/**
 * Represents implementation for model caching.
 */

public class ModelStore implements ModelCache {
    public SharedPreferences preferences;
    public DatabaseCacheHandler cacheHandler;


    public ModelStore(DatabaseCacheHandler cacheHandler, SharedPreferences preferences) {
        this.cacheHandler = cacheHandler;
        this.preferences = preferences;
    }


    @Override
    public boolean isCached(BaseModel m) {
        // A model counts as cached when update() runs without throwing one of the three caught
        // exceptions; update's own result is not consulted.
        boolean cached = true;
        try {
            m.update();
        }
        catch (SQLiteException |NullPointerException |IllegalStateException ex) {
            LogManager.appLogger.error(ex.getMessage());
            cached = false;
        }

        return cached;
    }

    @Override
    public boolean store(BaseModel m) {
        if (m instanceof CallRecord) {
            // Call history defaults to on. When it is off, nothing is written but true is
            // returned, so callers treat the record as handled.
            boolean enabled = preferences.getBoolean(CryptTalkApplication.getAppContext().getString(R.string.call_history_key), true);
            if (!enabled) {
                return true;
            }
        }

        boolean cached = false;
        try {
            // The handler is flushed before this save, so models it holds go through first.
            cacheHandler.flush();
            cached = m.save();
            if (m instanceof CallRecord) {
                // signal success/failure
                org.greenrobot.eventbus.EventBus.getDefault().post(new ContactVisibilityEvent((CallRecord)m, cached));
            }
        }
        catch (SQLiteException |NullPointerException |IllegalStateException ex) {
            LogManager.appLogger.error(ex.getMessage());
            // When the save throws, the model is added to the handler and the add result is
            // returned.
            return cacheHandler.add(m);
        }

        return cached;
    }

    @Override
    public boolean evict(BaseModel m) {
        boolean cached = false;
        try {
            cached = m.delete();
        }
        catch (SQLiteException |NullPointerException |IllegalStateException ex) {
            LogManager.appLogger.error(ex.getMessage());
            cached = cacheHandler.remove(m);
        }
        return cached;
    }

    @Override
    public void flush() {
        cacheHandler.flush();
    }

    @Override
    public int countCached(SipContact contact) {
        return cacheHandler.removeByCustomer(contact);

    }
}
