package d.d.a.f.message;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import d.j.a.a.i.a.a.m_2;

/**
 * Hands a failed deletion's error to the callback, wrapped in a new Exception that keeps the
 * cause.
 */
public class MessageErrorForwarder implements m_2.b_2 {
    public final MessageRepositoryImpl repository;
    public final ResultCallback callback;

    public MessageErrorForwarder(MessageRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull m_2 transaction, @NonNull Throwable error) {
        // With a null callback the error is dropped.
        if (callback != null) {
            callback.onError(new Exception(error));
        }
    }
}
