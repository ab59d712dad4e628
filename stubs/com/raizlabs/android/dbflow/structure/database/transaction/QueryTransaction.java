// Stand-in for DBFlow 4.x QueryTransaction (not served by any registry here): runs a query and
// hands its CursorResult to the callback on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.sql.language.Where;

public class QueryTransaction<T> {

    public interface QueryResultCallback<T> {
        void onQueryResult(QueryTransaction<T> transaction, CursorResult<T> tResult);
    }

    private final Where<T> query;
    private final QueryResultCallback<T> queryResultCallback;

    public QueryTransaction(Where<T> query, QueryResultCallback<T> queryResultCallback) {
        this.query = query;
        this.queryResultCallback = queryResultCallback;
    }

    public void execute() {
        CursorResult<T> result = query.queryResults();
        if (queryResultCallback != null) {
            Transaction.postToMain(() -> queryResultCallback.onQueryResult(this, result));
        }
    }
}
