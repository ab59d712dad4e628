// Stand-in for DBFlow 4.x AsyncQuery (not served by any registry here): runs a query off the
// calling thread; its result, success and error arrive on the main thread.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.BaseAsyncObject;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class AsyncQuery<T> extends BaseAsyncObject<AsyncQuery<T>> {

    private final Where<T> query;
    private QueryTransaction.QueryResultCallback<T> queryResultCallback;

    public AsyncQuery(Where<T> query) {
        this.query = query;
    }

    public AsyncQuery<T> queryResultCallback(QueryTransaction.QueryResultCallback<T> queryResultCallback) {
        this.queryResultCallback = queryResultCallback;
        return this;
    }

    public AsyncQuery<T> error(Transaction.Error error) {
        this.errorCallback = error;
        return this;
    }

    public void execute() {
        executeTransaction(new QueryTransaction<>(query, queryResultCallback));
    }
}
