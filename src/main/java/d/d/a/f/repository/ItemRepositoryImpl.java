package d.d.a.f.repository;

import app.contract.ResultCallback;
import app.database.CallRecord;
import app.database.CallRecordTable;
import app.model.SipContact;
import d.j.a.a.g.a.s;
import d.j.a.a.g.c.a_2;
import d.j.a.a.g.c_2;

import java.util.List;

public class ItemRepositoryImpl implements ItemRepository {
    @Override
    public CallRecord findById(Integer id) {
        return s.a(new d.j.a.a.g.a.a.a_2[0]).a(CallRecord.class).a(CallRecordTable.idProperty.a(id)).p();
    }

    @Override
    public List<CallRecord> getAll() {
        return s.a(new d.j.a.a.g.a.a.a_2[0]).a(CallRecord.class)
                .a(CallRecordTable.timestampProperty, false)
                .o();
    }

    @Override
    public long count() {
        // Counts only records whose readProperty is false, not all records.
        return s.b(CallRecordTable.idProperty)
                .a(CallRecord.class)
                .a(CallRecordTable.readProperty.a(false))
                .g();
    }

    @Override
    public void save(SipContact sipContact, ResultCallback callback) {
        // A null contact returns at once, and the callback gets neither success nor error.
        if (sipContact == null) return;

        // asynchronously deletes every record of this contact
        c_2 txn = s.a()
                .a(CallRecord.class)
                .a(CallRecordTable.contactIdProperty.a(sipContact.getCustomerId()))
                .k();

        txn.a(new SuccessForwarder(this, callback));
        // The error listener needs the a_2 cast, so a built transaction of any other type throws
        // ClassCastException here.
        a_2 realTxn = (a_2) txn;
        realTxn.a(new ErrorForwarder(this, callback));

        // Called only after both listeners are attached, so either outcome can reach the callback.
        realTxn.b();
    }
}
