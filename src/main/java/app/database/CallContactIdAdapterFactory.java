package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Gives the contact ID property this table's BigInteger converter. The cast assumes
 * CallRecordTable.
 */
public final class CallContactIdAdapterFactory implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> cls) {
        return CallRecordTable.getContactIdConverter((CallRecordTable) FlowManager.c(cls));
    }
}
