package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Gives the timestamp property this table's Date converter. The cast assumes CallRecordTable.
 */
public final class CallTimestampAdapterFactory implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> cls) {
        return CallRecordTable.getTimestampConverter((CallRecordTable) FlowManager.c(cls));
    }
}
