/*
 * Supplies the date column's converter by fetching the registered BroadcastMessageRecordTable
 * adapter for the model class and reading its dateConverter.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class BroadcastDateAdapterFactory implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> cls) {
        return BroadcastMessageRecordTable.getDateConverter((BroadcastMessageRecordTable) FlowManager.getInstanceAdapter(cls));
    }
}
