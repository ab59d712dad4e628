// Stand-in for DBFlow 4.x Transaction (not served by any registry here): runs a query transaction
// on one background thread, then reports success or the error on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Transaction {

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    /**
     * This stub runs every transaction on its own single background thread rather than DBFlow's
     * per-database transaction queue, and it always posts callbacks to the main thread.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

    private final QueryTransaction<?> transaction;
    private final Success success;
    private final Error error;

    public Transaction(QueryTransaction<?> transaction, Success success, Error error) {
        this.transaction = transaction;
        this.success = success;
        this.error = error;
    }

    public void execute() {
        QUEUE.execute(this::executeSync);
    }

    private void executeSync() {
        try {
            transaction.execute();
            if (success != null) {
                postToMain(() -> success.onSuccess(this));
            }
        } catch (Throwable throwable) {
            if (error == null) {
                throw new RuntimeException("An exception occurred while executing a transaction", throwable);
            }
            postToMain(() -> error.onError(this, throwable));
        }
    }

    static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
