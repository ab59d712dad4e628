package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class NotificationColumnProviderB implements d.j.a.a.g.a.a.d_2.a_2{
    @Override
    public d.j.a.a.c.h_2 a(Class<?> tableClass) {
        // The cast throws ClassCastException unless tableClass maps to NotificationRecordAdapter.
        NotificationRecordAdapter notificationRecord = (NotificationRecordAdapter)FlowManager.c(tableClass);
        // Supplies the adapter's contact id converter, the one getContactIdConverter returns.
        return NotificationRecordAdapter.getContactIdConverter(notificationRecord);
    }
}
