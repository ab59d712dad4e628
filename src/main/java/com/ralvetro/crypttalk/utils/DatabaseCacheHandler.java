/*
 * Holds unsaved call, message, notification and broadcast-message models in per-type
 * EntityCacheList lists built from SharedPreferences, plus a list of removed models, and writes
 * them to the database in flush(). add() and remove() route a model to its list through typeOf()
 * and take it off, or put it on, the removed list; flush() runs on demand or when a
 * SecureToggleEvent reports enabled and visible, and drops each entry once its save or delete
 * succeeds. A wipe event empties every list without touching the database.
 */
package com.ralvetro.crypttalk.utils;

import android.content.SharedPreferences;

import com.ralvetro.crypttalk.models.EntityCacheList;
import com.raizlabs.android.dbflow.structure.BaseModel;

import app.contract.SecureSession;
import app.event.SecureToggleEvent;
import app.event.UnusedEvent;
import app.logging.LogManager;
import app.model.SipContact;
import app.database.BroadcastMessageRecord;
import app.database.CallRecord;
import app.database.MessageRecord;
import app.database.NotificationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DatabaseCacheHandler {
    public Map<String, EntityCacheList> caches;
    public boolean syncing;
    public SecureSession database;

    public DatabaseCacheHandler(SharedPreferences preferences,
                                SecureSession database) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.database = database;
        caches = new HashMap<>();
        // One list per CacheTypes constant, keyed by its name string, so caches.get for any
        // constant's key never returns null.
        for (CacheTypes type : CacheTypes.values()) {
            caches.put(type.getKey(), new EntityCacheList(preferences, type.getKey(), type.getType()));
        }
    }

    public int removeByCustomer(SipContact customer) {
        int count = 0;
        List<MessageRecord> resultQueue = new ArrayList<>();
        // Iterates over a copy so matching records can be removed from the cached list during the
        // loop; the return value counts removals and is 0 when none match.
        resultQueue.addAll(caches.get(CacheTypes.MESSAGES.getKey()));
        for (MessageRecord item : resultQueue) {
            if (item.getCustomerId().equals(customer.getCustomerId())) {
                caches.get(CacheTypes.MESSAGES.getKey()).remove(item);
                count++;
            }
        }
        return count;
    }

    public final CacheTypes typeOf(BaseModel model) {
        if (model instanceof CallRecord) {
            return CacheTypes.CALLS;
        }
        if (model instanceof MessageRecord) {
            return CacheTypes.MESSAGES;
        }
        if (model instanceof NotificationModel) {
            return CacheTypes.NOTIFICATIONS;
        }
        if (model instanceof BroadcastMessageRecord) {
            return CacheTypes.BROADCAST_MESSAGES;
        }
        // Any other model type gives null, which add() and remove() answer with false and no
        // change to any list.
        return null;
    }

    public boolean remove(BaseModel model) {
        CacheTypes type = typeOf(model);
        if (type != null) {
            unlinkModel(model);
            boolean result = caches.get(type.getKey()).remove(model);
            // It may already be in the database, so it has to be deleted from there later
            {
                // A later flush() calls delete() on everything in this list.
                caches.get(CacheTypes.REMOVED_ITEMS.getKey()).add(model);
            }
            return result;
        }
        return false;
    }

    public boolean add(BaseModel model) {
        CacheTypes type = typeOf(model);
        if (type != null) {
            unlinkModel(model);
            // Taking the model off the removed list keeps a later flush() from deleting a model
            // that was added back.
            caches.get(CacheTypes.REMOVED_ITEMS.getKey()).remove(model);
            return caches.get(type.getKey()).add(model);
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatabaseEvent(SecureToggleEvent event) {
        if (event.isEnabled() && event.isVisible()) {
            flush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWipe(UnusedEvent event) {
        for (Map.Entry<String, EntityCacheList> item : caches.entrySet()) {
            // REMOVED_ITEMS is cleared too, so pending deletions are dropped rather than applied.
            item.getValue().clear();
        }
    }

    public void flush() {
        // Prevents a nested flush from starting while one is running.
        if (syncing) return;
        boolean empty = true;
        for (Map.Entry<String, EntityCacheList> item : caches.entrySet()) {
            if (!item.getValue().isEmpty()) {
                empty = false;
            }
        }
        // With nothing pending, only the read-only flag is cleared.
        if (empty) {
            database.setReadOnly(false);
            return;
        }
        syncing = true;
        // caches is a HashMap, so the removed list may be processed before or after the other
        // types.
        for (Map.Entry<String, EntityCacheList> entry : caches.entrySet()) {
            List<BaseModel> resultQueue = new ArrayList<>();
            // Copying lets successful items leave the live list inside the loop; an item whose
            // write throws, or any item while the database is closed, stays cached for the next
            // flush.
            resultQueue.addAll(entry.getValue());
            for (BaseModel item : resultQueue) {
                if (!database.isClosed()) {
                    try {
                        if (entry.getKey().equals(CacheTypes.REMOVED_ITEMS.getKey())) {
                            item.delete();
                        } else {
                            item.save();
                        }
                        entry.getValue().remove(item);
                    } catch (Exception e) {
                        LogManager.appLogger.error(e.getMessage());
                    }
                }
            }
        }
        syncing = false;
        database.setReadOnly(false);
    }

    public final void unlinkModel(BaseModel model) {
        // Closes the four statements held by the model's adapter each time a model enters or
        // leaves a cache.
        model.getModelAdapter().closeInsertStatement();
        model.getModelAdapter().closeUpdateStatement();
        model.getModelAdapter().closeDeleteStatement();
        model.getModelAdapter().closeCompiledStatement();
    }

    /**
     * Each constant pairs the key used in caches and handed to EntityCacheList with the array
     * class of its element type.
     */
    enum CacheTypes {
        CALLS("CallRecordList", CallRecord[].class),
        MESSAGES("MessageList", MessageRecord[].class),
        NOTIFICATIONS("NotificationList", NotificationModel[].class),
        BROADCAST_MESSAGES("BroadcastMessageList", BroadcastMessageRecord[].class),
        REMOVED_ITEMS("RemovedItems", BaseModel[].class);

        public String key;
        public Class type;

        <T extends BaseModel> CacheTypes(String name, Class<T[]> type) {
            key = name;
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public Class getType() {
            return type;
        }
    }
}
