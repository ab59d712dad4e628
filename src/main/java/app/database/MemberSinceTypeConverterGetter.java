/*
 * Supplies MEMBER_SINCE's converter by fetching the member adapter registered for modelClass and
 * returning its Date converter.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class MemberSinceTypeConverterGetter implements com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter {
  @Override
  public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> modelClass) {
    // The cast throws ClassCastException if modelClass maps to a different adapter.
    BroadcastMessageListMemberAdapter adapter = ((BroadcastMessageListMemberAdapter)FlowManager.getInstanceAdapter(modelClass));
    return BroadcastMessageListMemberAdapter.getMemberSinceConverter(adapter);
  }
}
