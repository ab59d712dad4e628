// Stand-in for DBFlow 4.x Insert (not served by any registry here): INSERT of the given columns,
// with the values bound as parameters (converted as in Operator).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Insert<T> {

    private final Class<T> table;
    private IProperty[] columns;
    private Object[] values;

    Insert(Class<T> table) {
        this.table = table;
    }

    public Insert<T> columns(IProperty... columns) {
        this.columns = columns;
        return this;
    }

    public Insert<T> values(Object... values) {
        this.values = values;
        return this;
    }

    public void execute() {
        StringBuilder placeholders = new StringBuilder();
        Object[] bindArgs = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
            bindArgs[i] = Operator.toDatabaseValue(values[i]);
        }
        String query = "INSERT INTO " + FlowManager.getTableName(table) + "(" + Select.join(columns)
                + ") VALUES (" + placeholders + ")";
        FlowManager.getDatabaseForTable(table).getWritableDatabase().execSQL(query, bindArgs);
    }
}
