/*
 * Fetches the MessageRecordTable adapter that FlowManager holds for the given table class and
 * returns its shared BigInteger converter; an adapter of another type makes the cast throw.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the BigInteger converter for the broadcastListId column.
public final class BroadcastListIdProvider implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> tableClass) {
        MessageRecordTable manager = (MessageRecordTable)FlowManager.getInstanceAdapter(tableClass);
        return MessageRecordTable.getBigIntegerConverter(manager);
    }
}
