/*
 * Supplies the list ID column's converter by fetching the registered BroadcastMessageRecordTable
 * adapter for the model class and reading its BigInteger converter.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class BroadcastListIdAdapterFactory implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> cls) {
        return BroadcastMessageRecordTable.getListIdConverter((BroadcastMessageRecordTable) FlowManager.getInstanceAdapter(cls));
    }
}
