package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Uses the same buffer converter as the other pair columns. The cast assumes ParticipantPairTable.
 */
public final class TertiaryPairAdapterFactory implements d.j.a.a.g.a.a.d_2.a_2 {
    @Override
    public d.j.a.a.c.h_2 a(Class<?> cls) {
        return ParticipantPairTable.getBufferConverter((ParticipantPairTable) FlowManager.c(cls));
    }
}
