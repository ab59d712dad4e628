package d.d.a.f.repository;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import d.j.a.a.i.a.a.m_2;

/**
 * Reports a finished transaction to the callback, which is told only of success and gets no data.
 */
public class SuccessForwarder implements m_2.c_2 {
    public final ItemRepositoryImpl repository;
    public final ResultCallback callback;

    public SuccessForwarder(ItemRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull m_2 transaction) {
        // With a null callback, completion goes unreported.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
