// Stand-in for DBFlow 4.x Where (not served by any registry here): builds the query with its
// WHERE, GROUP BY and ORDER BY clauses, binds the values as parameters and runs it on the table's
// database.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final OperatorGroup conditions = new OperatorGroup(false);
    private final List<String> orderBy = new ArrayList<>();
    private String groupBy;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    Where<T> groupBy(IProperty... properties) {
        // A second call replaces the earlier columns, where DBFlow adds to them.
        groupBy = Select.join(properties);
        return this;
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }

    /**
     * On a DELETE this and querySingle run the statement and give an empty list or null, where
     * DBFlow's Where throws IllegalArgumentException for a query that is not a select.
     */
    public List<T> queryList() {
        return queryResults().toListClose();
    }

    public T querySingle() {
        return queryResults().toModelClose();
    }

    public long count() {
        return count(getDatabase());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public void execute() {
        List<Object> bindArgs = new ArrayList<>();
        String query = getQuery(bindArgs);
        getDatabase().execSQL(query, bindArgs.toArray());
    }

    /**
     * Runs the query. A SELECT gives its rows; any other statement is executed and gives none.
     */
    public CursorResult<T> queryResults() {
        List<Object> bindArgs = new ArrayList<>();
        String query = getQuery(bindArgs);
        DatabaseWrapper wrapper = getDatabase();
        if (from.statement.startsWith("SELECT")) {
            return new CursorResult<>(from.table, wrapper.rawQuery(query, bindArgs.toArray()));
        }
        wrapper.execSQL(query, bindArgs.toArray());
        return new CursorResult<>(from.table, null);
    }

    private long count(DatabaseWrapper wrapper) {
        List<Object> bindArgs = new ArrayList<>();
        String query = getQuery(bindArgs);
        try (FlowCursor cursor = wrapper.rawQuery(query, bindArgs.toArray())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private String getQuery(List<Object> bindArgs) {
        StringBuilder query = new StringBuilder(from.statement)
                .append(" FROM ").append(FlowManager.getTableName(from.table));
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, bindArgs);
        }
        if (groupBy != null) {
            query.append(" GROUP BY ").append(groupBy);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        return query.toString();
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }
}
