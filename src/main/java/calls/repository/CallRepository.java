/*
 * Declares the record operations that CallRepositoryImpl implements: an unread count, a full
 * listing, and a per-contact operation that reports through ResultCallback.
 */
package calls.repository;

import app.contract.ResultCallback;
import app.database.NotificationModel;
import app.model.SipContact;

import java.util.List;

public interface CallRepository {

    long countCalls();

    void loadCall(SipContact contact, ResultCallback callback);

    List<NotificationModel> getAll();
}
