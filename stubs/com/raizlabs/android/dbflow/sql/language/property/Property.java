// Stand-in for DBFlow 4.x Property (not served by any registry here): a column of a table and its
// = / != conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    protected final Class<?> table;
    protected final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(getQuery(), "=", value, null);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(getQuery(), "!=", value, null);
    }

    @Override
    public String getQuery() {
        return "`" + columnName + "`";
    }
}
