package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Gives the list ID property this table's BigInteger converter. The cast assumes
 * BroadcastMessageRecordTable.
 */
public final class BroadcastListIdAdapterFactory implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> cls) {
        return BroadcastMessageRecordTable.getListIdConverter((BroadcastMessageRecordTable) FlowManager.c(cls));
    }
}
