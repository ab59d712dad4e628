package d.d.a.f.message;

import androidx.annotation.NonNull;

import app.contract.ResultCallback;
import d.j.a.a.i.a.a.m_2;

/**
 * Reports a finished deletion to the callback, passing no data along.
 */
public class MessageSuccessForwarder implements m_2.c_2 {
    public final MessageRepositoryImpl repository;
    public final ResultCallback callback;

    public MessageSuccessForwarder(MessageRepositoryImpl repository, ResultCallback callback) {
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
