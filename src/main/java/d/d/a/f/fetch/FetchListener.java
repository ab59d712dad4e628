package d.d.a.f.fetch;

import androidx.annotation.NonNull;

import app.database.ParticipantPair;
import app.model.keys.Keys;
import d.j.a.a.g.a.f_2;
import d.j.a.a.i.a.a.j_2;

/**
 * Turns a single fetched ParticipantPair into Keys for the callback.
 */
public class FetchListener implements j_2.b_2<ParticipantPair> {
    public final RemoteDataFetcher fetcher;
    public final DataFetcher.FetchCallback callback;

    public FetchListener(RemoteDataFetcher fetcher, DataFetcher.FetchCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull j_2<ParticipantPair> transaction, @NonNull f_2<ParticipantPair> result) {
        // With no callback, the result is not read and Keys.fromBundle is never called.
        if (this.callback != null) {
            // Only one ParticipantPair is taken from the result, even if several rows match.
            ParticipantPair retrievedKeys = result.b();
            this.callback.onFetched(Keys.fromBundle(retrievedKeys));
        }
    }
}
