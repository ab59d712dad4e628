package calls.repository;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import d.j.a.a.i.a.a.m_2;

/**
 * Passes the error to the callback wrapped in a new Exception. With a null callback the error is
 * dropped without any report.
 */
public class CallLoadErrorListener implements m_2.b_2 {
    public final CallRepositoryImpl repository;
    public final ResultCallback callback;

    public CallLoadErrorListener(CallRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull m_2 task, @NonNull Throwable error) {
        if (callback != null)
            callback.onError(new Exception(error));
    }
}
