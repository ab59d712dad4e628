package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the message state converter for the state column.
public final class StateProvider implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> tableClass) {
        // The cast throws ClassCastException unless tableClass maps to MessageRecordTable.
        MessageRecordTable manager = (MessageRecordTable)FlowManager.c(tableClass);
        return MessageRecordTable.getCache(manager);
    }
}
