/*
 * Looks up the adapter for tableClass through FlowManager, casts it to MessageRecordTable and
 * returns the table's DateConverter; an adapter that does not match fails the cast.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the date converter for the readDate column.
public final class ReadDateProvider implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> tableClass) {
        MessageRecordTable manager = (MessageRecordTable)FlowManager.getInstanceAdapter(tableClass);
        return MessageRecordTable.getDateConverter(manager);
    }
}
