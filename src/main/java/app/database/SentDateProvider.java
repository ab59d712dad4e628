package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the date converter for the sentDate column.
public final class SentDateProvider implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> tableClass) {
        // The cast throws ClassCastException unless tableClass maps to MessageRecordTable.
        MessageRecordTable manager = (MessageRecordTable)FlowManager.c(tableClass);
        // Shares the table's single date converter across all date columns.
        return MessageRecordTable.getDateConverter(manager);
    }
}
