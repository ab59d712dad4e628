/*
 * Success listener for the asynchronous call-record delete in ItemRepositoryImpl.save: it calls
 * ResultCallback.onSuccess when a callback is set and does nothing otherwise.
 */
package d.d.a.f.repository;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class SuccessForwarder implements Transaction.Success {
    public final ItemRepositoryImpl repository;
    public final ResultCallback callback;

    public SuccessForwarder(ItemRepositoryImpl repository, ResultCallback callback) {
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
