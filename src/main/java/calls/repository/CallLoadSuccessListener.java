package calls.repository;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import d.j.a.a.i.a.a.m_2;

/**
 * Reports completion through callback.onSuccess(). A null callback is allowed, and then nothing is
 * reported.
 */
public class CallLoadSuccessListener implements m_2.c_2 {
    public final CallRepositoryImpl repository;
    public final ResultCallback callback;

    public CallLoadSuccessListener(CallRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull m_2 task) {
        if (callback != null)
            callback.onSuccess();
    }
}
