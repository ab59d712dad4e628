/*
 * Returns the DateConverter held by the MessageRecordTable adapter that FlowManager keeps for
 * tableClass, so column queries share the adapter's date conversion.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the date converter for the receivedDate column.
public final class ReceivedDateProvider implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> tableClass) {
        MessageRecordTable manager = (MessageRecordTable)FlowManager.getInstanceAdapter(tableClass);
        return MessageRecordTable.getDateConverter(manager);
    }
}
