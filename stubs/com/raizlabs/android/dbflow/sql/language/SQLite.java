// Stand-in for DBFlow 4.x SQLite (not served by any registry here): entry points of the query
// builder.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class SQLite {

    private SQLite() {
    }

    public static Select select(IProperty... properties) {
        return new Select("SELECT " + (properties.length == 0 ? "*" : Select.join(properties)));
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select("SELECT COUNT(" + (properties.length == 0 ? "*" : Select.join(properties)) + ")");
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> Insert<T> insert(Class<T> table) {
        return new Insert<>(table);
    }
}
