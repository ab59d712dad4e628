/*
 * Supplies the timestamp column's converter by fetching the registered CallRecordTable adapter for
 * the model class and reading its DateConverter.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class CallTimestampAdapterFactory implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> cls) {
        return CallRecordTable.getTimestampConverter((CallRecordTable) FlowManager.getInstanceAdapter(cls));
    }
}
