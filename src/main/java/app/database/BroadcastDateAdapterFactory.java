package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Gives the date property this table's Date converter. The cast assumes the class maps to
 * BroadcastMessageRecordTable.
 */
public final class BroadcastDateAdapterFactory implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> cls) {
        return BroadcastMessageRecordTable.getDateConverter((BroadcastMessageRecordTable) FlowManager.c(cls));
    }
}
