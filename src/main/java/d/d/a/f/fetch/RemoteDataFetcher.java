/*
 * Starts an asynchronous select on the ParticipantPair table and sends its result to a
 * FetchListener, which converts it to Keys for the caller's callback.
 */
package d.d.a.f.fetch;

import app.database.ParticipantPair;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

public class RemoteDataFetcher implements DataFetcher {
    @Override
    public void fetch(DataFetcher.FetchCallback callback) {
        // An empty property array selects every column.
        AsyncQuery transaction = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(ParticipantPair.class)
                .async();

        FetchListener listener = new FetchListener(this, callback);
        // The listener is attached before execute() is called.
        transaction.queryResultCallback(listener);
        transaction.execute();
    }
}
