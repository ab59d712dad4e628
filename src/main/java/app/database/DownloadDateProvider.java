package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the date converter for the downloadDate column.
public final class DownloadDateProvider implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> tableClass) {
        MessageRecordTable manager = (MessageRecordTable)FlowManager.c(tableClass);
        return MessageRecordTable.getDateConverter(manager);
    }
}
