// Stand-in for DBFlow 4.x Operator (not served by any registry here): compares one column with one
// value, bound as a parameter. Enums are stored by name, and a value whose class has a registered
// TypeConverter is converted as the adapters store it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

@SuppressWarnings("unchecked")
public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final String operation;
    private final Object value;
    private final TypeConverter typeConverter;

    public Operator(String columnName, String operation, Object value, TypeConverter typeConverter) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
        this.typeConverter = typeConverter;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> bindArgs) {
        query.append(columnName).append(operation).append('?');
        bindArgs.add(typeConverter != null ? typeConverter.getDBValue(value) : toDatabaseValue(value));
    }

    static Object toDatabaseValue(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
        return converter != null ? converter.getDBValue(value) : value;
    }
}
