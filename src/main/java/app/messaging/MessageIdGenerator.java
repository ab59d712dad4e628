/*
 * Hands out message IDs from a counter seeded with the value saved in SharedPreferences under the
 * given key, or 0 if none is saved. Each new ID is saved as it is issued, so numbering continues
 * across restarts.
 */
package app.messaging;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.utils.database.IdGeneratorService;

import app.contract.SequenceCounter;
import app.logging.LogManager;
import app.messages.cache.MessageCounter;

/**
 * Represents implementation of message ID counter.
 */

public class MessageIdGenerator implements SequenceCounter, IdGeneratorService {
    public SharedPreferences preferences;
    public String key;
    public MessageCounter counter;


    public MessageIdGenerator(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;

        int value = preferences.getInt(key, 0);
        this.counter = new MessageCounter(value);
    }


    @Override
    public int next() {
        if (this.counter != null) {
            this.counter.increment();
            // apply writes asynchronously. The in-memory counter has already moved, so IDs stay
            // distinct within the process even before the write completes.
            this.preferences.edit().putInt(this.key, this.counter.getId()).apply();
            return this.counter.getId();
        }
        LogManager.appLogger.error("Next message ID cannot be generated.");
        return -1;
    }


    /**
     * Removes the persisted ID and starts a fresh sequence, as for a key never saved.
     */
    @Override
    public void wipe() {
        this.preferences.edit().remove(this.key).apply();
        this.counter = new MessageCounter(0);
    }
}
