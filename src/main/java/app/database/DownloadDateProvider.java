/*
 * Resolves the MessageRecordTable adapter for the table class through FlowManager and hands back
 * its DateConverter, the one instance its bind and cursor code also use.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

// Supplies the date converter for the downloadDate column.
public final class DownloadDateProvider implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> tableClass) {
        MessageRecordTable manager = (MessageRecordTable)FlowManager.getInstanceAdapter(tableClass);
        return MessageRecordTable.getDateConverter(manager);
    }
}
