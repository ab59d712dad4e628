package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Uses the same buffer converter as the other pair columns. The cast assumes KeysRecordAdapter.
 */
public final class TertiaryPairAdapterFactory implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> cls) {
        return KeysRecordAdapter.getBlobConverter((KeysRecordAdapter) FlowManager.getInstanceAdapter(cls));
    }
}
