/*
 * Obtains the MessageRecordTable adapter for the table class from FlowManager and returns its
 * DateConverter, the instance also used by bindToInsertStatement and loadFromCursor.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the date converter for the sentDate column.
public final class SentDateProvider implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> tableClass) {
        MessageRecordTable manager = (MessageRecordTable)FlowManager.getInstanceAdapter(tableClass);
        return MessageRecordTable.getDateConverter(manager);
    }
}
