/*
 * Receives the result of the asynchronous ParticipantPair query started by RemoteDataFetcher,
 * turns the row into Keys and hands them to the stored FetchCallback.
 */
package d.d.a.f.fetch;

import androidx.annotation.NonNull;

import app.database.ParticipantPair;
import app.model.keys.Keys;
import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

public class FetchListener implements QueryTransaction.QueryResultCallback<ParticipantPair> {
    public final RemoteDataFetcher fetcher;
    public final DataFetcher.FetchCallback callback;

    public FetchListener(RemoteDataFetcher fetcher, DataFetcher.FetchCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onQueryResult(@NonNull QueryTransaction<ParticipantPair> transaction, @NonNull CursorResult<ParticipantPair> result) {
        if (this.callback != null) {
            // toModelClose converts the first row and closes the cursor, so the result can be read
            // only once.
            ParticipantPair retrievedKeys = result.toModelClose();
            this.callback.onFetched(Keys.fromBundle(retrievedKeys));
        }
    }
}
