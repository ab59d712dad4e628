/*
 * Queries CallRecord rows with DBFlow. Lookup, listing and count run synchronously on the calling
 * thread. save builds an asynchronous delete of the contact's call records and reports its outcome
 * through SuccessForwarder and ErrorForwarder.
 */
package d.d.a.f.repository;

import app.contract.ResultCallback;
import app.database.CallRecord;
import app.database.CallRecordTable;
import app.model.SipContact;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.sql.BaseAsyncObject;

import java.util.List;

public class ItemRepositoryImpl implements ItemRepository {
    @Override
    public CallRecord findById(Integer id) {
        // Returns null when no record has this id.
        return SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(CallRecord.class).where(CallRecordTable.idProperty.eq(id)).querySingle();
    }

    @Override
    public List<CallRecord> getAll() {
        // Newest first, because false makes the timestamp order descending.
        return SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(CallRecord.class)
                .orderBy(CallRecordTable.timestampProperty, false)
                .queryList();
    }

    @Override
    public long count() {
        // Counts call records whose read flag is false.
        return SQLite.selectCountOf(CallRecordTable.idProperty)
                .from(CallRecord.class)
                .where(CallRecordTable.readProperty.eq(false))
                .count();
    }

    @Override
    public void save(SipContact sipContact, ResultCallback callback) {
        // A null contact returns without calling the callback.
        if (sipContact == null) return;

        // asynchronously deletes every record of this contact
        BaseAsyncObject txn = SQLite.delete()
                .from(CallRecord.class)
                .where(CallRecordTable.contactIdProperty.eq(sipContact.getCustomerId()))
                .async();

        // The success and error listeners are both attached before execute runs the delete.
        txn.success(new SuccessForwarder(this, callback));
        // The error listener needs the AsyncQuery cast, so a built transaction of any other type throws
        // ClassCastException here.
        AsyncQuery realTxn = (AsyncQuery) txn;
        realTxn.error(new ErrorForwarder(this, callback));

        realTxn.execute();
    }
}
