package d.d.a.f.fetch;

import app.database.ParticipantPair;
import d.j.a.a.g.a.s;
import d.j.a.a.g.c.a_2;

/**
 * Reads ParticipantPair rows and leaves the conversion to Keys to FetchListener.
 */
public class RemoteDataFetcher implements DataFetcher {
    @Override
    public void fetch(DataFetcher.FetchCallback callback) {
        a_2 transaction = s.a(new d.j.a.a.g.a.a.a_2[0])
                .a(ParticipantPair.class)
                .k();

        FetchListener listener = new FetchListener(this, callback);
        // The listener is attached before b() is called.
        transaction.a(listener);
        transaction.b();
    }
}
