/*
 * Error listener for the asynchronous message delete in deleteByCustomer: it wraps the
 * transaction's Throwable in an Exception so that ResultCallback.onError receives it.
 */
package d.d.a.f.message;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class MessageErrorForwarder implements Transaction.Error {
    public final MessageRepositoryImpl repository;
    public final ResultCallback callback;

    public MessageErrorForwarder(MessageRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
        if (callback != null) {
            // The wrapper keeps the original Throwable as its cause.
            callback.onError(new Exception(error));
        }
    }
}
