// Stand-in for DBFlow 4.x WrapperProperty (not served by any registry here): a column holding a
// wrapped type, such as an enum stored by name.
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
