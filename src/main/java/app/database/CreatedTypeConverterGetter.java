/*
 * Supplies CREATED's converter by asking FlowManager for the adapter registered for modelClass and
 * returning its Date converter.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class CreatedTypeConverterGetter implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
  @Override
  public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> modelClass) {
    // The cast throws ClassCastException if modelClass maps to a different adapter.
    BroadcastMessageListAdapter2 adapter = ((BroadcastMessageListAdapter2)FlowManager.getInstanceAdapter(modelClass));
    return BroadcastMessageListAdapter2.getCreatedConverter(adapter);
  }
}
