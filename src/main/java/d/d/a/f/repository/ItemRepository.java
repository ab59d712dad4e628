/*
 * Call-record storage contract: a synchronous count and lookups, plus save, which reports through
 * a ResultCallback.
 */
package d.d.a.f.repository;

import app.contract.ResultCallback;
import app.database.CallRecord;
import app.model.SipContact;

import java.util.List;

public interface ItemRepository {
    long count();
     CallRecord findById(Integer id);
     List<CallRecord> getAll();
    void save(SipContact sipContact, ResultCallback callback);

}
