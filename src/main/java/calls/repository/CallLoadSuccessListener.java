/*
 * Reports a finished DBFlow transaction to a ResultCallback through onSuccess, passing no result.
 * When the callback is null, it does nothing.
 */
package calls.repository;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class CallLoadSuccessListener implements Transaction.Success {
    public final CallRepositoryImpl repository;
    public final ResultCallback callback;

    public CallLoadSuccessListener(CallRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull Transaction task) {
        if (callback != null)
            callback.onSuccess();
    }
}
