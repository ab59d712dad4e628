/*
 * Fetches the MessageRecordTable adapter for tableClass through FlowManager and returns its
 * MessageRecordCache, which serves as the state converter in both binding and loading.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the message state converter for the state column.
public final class StateProvider implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> tableClass) {
        MessageRecordTable manager = (MessageRecordTable)FlowManager.getInstanceAdapter(tableClass);
        return MessageRecordTable.getCache(manager);
    }
}
