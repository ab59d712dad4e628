// Stand-in for DBFlow 4.x BaseAsyncObject (not served by any registry here): keeps the success
// callback and runs a query transaction asynchronously.
package com.raizlabs.android.dbflow.sql;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

@SuppressWarnings("unchecked")
public class BaseAsyncObject<TAsync> {

    private Transaction.Success successCallback;
    protected Transaction.Error errorCallback;

    public TAsync success(Transaction.Success success) {
        this.successCallback = success;
        return (TAsync) this;
    }

    protected void executeTransaction(QueryTransaction<?> transaction) {
        new Transaction(transaction, successCallback, errorCallback).execute();
    }
}
