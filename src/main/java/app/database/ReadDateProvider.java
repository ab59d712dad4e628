package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the date converter for the readDate column.
public final class ReadDateProvider implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> tableClass) {
        // The cast throws ClassCastException unless tableClass maps to MessageRecordTable.
        MessageRecordTable manager = (MessageRecordTable)FlowManager.c(tableClass);
        // Returns the table's shared date converter, the same one every date column uses.
        return MessageRecordTable.getDateConverter(manager);
    }
}
