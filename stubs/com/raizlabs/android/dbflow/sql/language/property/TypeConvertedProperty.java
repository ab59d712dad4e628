// Stand-in for DBFlow 4.x TypeConvertedProperty (not served by any registry here): a column whose
// compared values go through the TypeConverter its getter supplies for the table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    public Operator<V> eq(V value) {
        return new Operator<>(getQuery(), "=", value, getTypeConverter());
    }

    @Override
    public Operator<V> notEq(V value) {
        return new Operator<>(getQuery(), "!=", value, getTypeConverter());
    }

    /**
     * The same column, compared with values already in their database form.
     */
    public Property<T> invertProperty() {
        return new Property<>(table, columnName);
    }

    private TypeConverter getTypeConverter() {
        return convertToDB ? getter.getTypeConverter(table) : null;
    }
}
