/*
 * Turns a failed DBFlow transaction into a ResultCallback error. It wraps the Throwable in an
 * Exception whose cause is the original failure, and does nothing when the callback is null.
 */
package calls.repository;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class CallLoadErrorListener implements Transaction.Error {
    public final CallRepositoryImpl repository;
    public final ResultCallback callback;

    public CallLoadErrorListener(CallRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull Transaction task, @NonNull Throwable error) {
        if (callback != null)
            callback.onError(new Exception(error));
    }
}
