/*
 * Reads and deletes NotificationModel rows through DBFlow's SQLite query builder. countCalls and
 * getAll run synchronously on the calling thread. loadCall deletes asynchronously and reports the
 * outcome through the two transaction listeners.
 */
package calls.repository;

import app.contract.ResultCallback;
import app.database.NotificationModel;
import app.database.NotificationRecordAdapter;
import app.model.SipContact;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.sql.BaseAsyncObject;

import java.util.List;

public class CallRepositoryImpl implements CallRepository {

    @Override
    public long countCalls() {
        // Counts only rows whose READ column is false, so read records are left out.
        return SQLite.selectCountOf(NotificationRecordAdapter.ID)
                .from(NotificationModel.class)
                .where(NotificationRecordAdapter.READ.eq(false))
                .count();
    }

    @Override
    public List<NotificationModel> getAll() {
        // An empty property array selects all columns. The true flag orders by TIMESTAMP
        // ascending, oldest first.
        return SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(NotificationModel.class)
                .orderBy(NotificationRecordAdapter.TIMESTAMP, true)
                .queryList();
    }

    @Override
    public void loadCall(SipContact contact, ResultCallback callback) {
        // A null contact returns before any query runs, and the callback is never called.
        if (contact == null)
            return;

        // Removes every record whose CONTACT_ID matches the contact's customer id.
        BaseAsyncObject tranx = SQLite.delete()
                .from(NotificationModel.class)
                .where(NotificationRecordAdapter.CONTACT_ID.eq(contact.getCustomerId()))
                .async();
        // Both listeners are attached before the final execute() call. Each keeps the callback, which
        // may be null; in that case neither listener reports anything.
        tranx.success(new CallLoadSuccessListener(this, callback));
        ((AsyncQuery)tranx).error(new CallLoadErrorListener(this, callback));
        ((AsyncQuery)tranx).execute();
    }

}
