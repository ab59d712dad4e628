/*
 * Contract for fetching Keys asynchronously: the result arrives through FetchCallback.onFetched,
 * not as a return value.
 */
package d.d.a.f.fetch;

import app.model.keys.Keys;

public interface DataFetcher {
    void fetch(FetchCallback callback);

    interface FetchCallback {
        void onFetched(Keys keys);
    }
}
