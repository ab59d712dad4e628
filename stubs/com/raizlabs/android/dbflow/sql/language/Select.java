// Stand-in for DBFlow 4.x Select (not served by any registry here): the SELECT part of a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final String statement;

    Select(String statement) {
        this.statement = statement;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(statement, table);
    }

    static String join(IProperty[] properties) {
        StringBuilder joined = new StringBuilder();
        for (IProperty property : properties) {
            if (joined.length() > 0) {
                joined.append(", ");
            }
            joined.append(property.getQuery());
        }
        return joined.toString();
    }
}
