// Stand-in for DBFlow 4.x From (not served by any registry here): a SELECT or DELETE on one table;
// the clauses after it are added by Where.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

import java.util.List;

public class From<T> {

    final String statement;
    final Class<T> table;

    From(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return new Where<>(this).orderBy(property, ascending);
    }

    public Where<T> groupBy(IProperty... properties) {
        return new Where<>(this).groupBy(properties);
    }

    public AsyncQuery<T> async() {
        return new Where<>(this).async();
    }

    public List<T> queryList() {
        return new Where<>(this).queryList();
    }
}
