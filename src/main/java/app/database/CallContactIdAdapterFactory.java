/*
 * Supplies the contact ID column's converter by fetching the registered CallRecordTable adapter
 * for the model class and reading its BigInteger converter.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class CallContactIdAdapterFactory implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> cls) {
        return CallRecordTable.getContactIdConverter((CallRecordTable) FlowManager.getInstanceAdapter(cls));
    }
}
