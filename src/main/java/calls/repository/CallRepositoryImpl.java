package calls.repository;

import app.contract.ResultCallback;
import app.database.NotificationModel;
import app.database.NotificationRecordAdapter;
import app.model.SipContact;

import d.j.a.a.g.a.s;
import d.j.a.a.g.c.a_2;
import d.j.a.a.g.c_2;

import java.util.List;

public class CallRepositoryImpl implements CallRepository {

    @Override
    public long countCalls() {
        return s.b(NotificationRecordAdapter.ID)
                .a(NotificationModel.class)
                .a(NotificationRecordAdapter.READ.a(false))
                .g();
    }

    @Override
    public List<NotificationModel> getAll() {
        return s.a(new d.j.a.a.g.a.a.a_2[0])
                .a(NotificationModel.class)
                .a(NotificationRecordAdapter.TIMESTAMP, true)
                .o();
    }

    @Override
    public void loadCall(SipContact contact, ResultCallback callback) {
        // A null contact returns at once, so the callback gets neither onSuccess nor onError.
        if (contact == null)
            return;

        c_2 tranx = s.a()
                .a(NotificationModel.class)
                .a(NotificationRecordAdapter.CONTACT_ID.a(contact.getCustomerId()))
                .k();
        // Both listeners are attached before the final b() call. Each keeps the callback, which
        // may be null; in that case neither listener reports anything.
        tranx.a(new CallLoadSuccessListener(this, callback));
        ((a_2)tranx).a(new CallLoadErrorListener(this, callback));
        ((a_2)tranx).b();
    }

}
