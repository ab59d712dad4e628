package d.d.a.f.repository;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import d.j.a.a.i.a.a.m_2;

/**
 * Hands a failed transaction's error to the callback, wrapped in a new Exception that keeps the
 * original as its cause.
 */
public class ErrorForwarder implements m_2.b_2  {
  public final ItemRepositoryImpl repository;
  public final ResultCallback callback;

    public ErrorForwarder(ItemRepositoryImpl repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull m_2 transaction, @NonNull Throwable error) {
        // A null callback is allowed, and the error is then dropped.
        if (callback != null) {
            callback.onError(new Exception(error));
        }
    }
}
