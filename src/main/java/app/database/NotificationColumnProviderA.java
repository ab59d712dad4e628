/*
 * Looks up the NotificationRecordAdapter for the table class through FlowManager and returns the
 * converter its getTimestampConverter accessor holds; another adapter type fails the cast.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class NotificationColumnProviderA implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter{
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> tableClass) {
        NotificationRecordAdapter notificationRecord = (NotificationRecordAdapter)FlowManager.getInstanceAdapter(tableClass);
        return NotificationRecordAdapter.getTimestampConverter(notificationRecord);
    }
}
