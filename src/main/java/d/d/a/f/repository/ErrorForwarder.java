/*
 * Error listener for the asynchronous call-record delete in ItemRepositoryImpl.save: it wraps the
 * Throwable in an Exception, keeps it as the cause, and passes it to ResultCallback.onError when a
 * callback is set.
 */
package d.d.a.f.repository;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class ErrorForwarder implements Transaction.Error  {
  public final ItemRepositoryImpl repository;
  public final ResultCallback callback;

    public ErrorForwarder(ItemRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
        if (callback != null) {
            callback.onError(new Exception(error));
        }
    }
}
