package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Gives the contact ID property this table's BigInteger converter. The cast assumes
 * ContactMaxIdTable.
 */
public final class ContactMaxIdAdapterFactory implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> cls) {
        return ContactMaxIdTable.getContactIdConverter((ContactMaxIdTable) FlowManager.c(cls));
    }
}
