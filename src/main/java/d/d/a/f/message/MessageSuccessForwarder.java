/*
 * Success listener for the asynchronous message delete in deleteByCustomer: it reports completion
 * to the ResultCallback and does nothing when the callback is null.
 */
package d.d.a.f.message;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class MessageSuccessForwarder implements Transaction.Success {
    public final MessageRepositoryImpl repository;
    public final ResultCallback callback;

    public MessageSuccessForwarder(MessageRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull Transaction transaction) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
