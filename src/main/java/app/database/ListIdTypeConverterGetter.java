package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Looks up the adapter registered for the model class. The cast fails unless it is a
 * BroadcastMessageListAdapter2.
 */
public final class ListIdTypeConverterGetter implements d.j.a.a.g.a.a.d_2.a_2 {
  @Override
  public d.j.a.a.c.h_2 a(Class<?> modelClass) {
    BroadcastMessageListAdapter2 adapter = ((BroadcastMessageListAdapter2)FlowManager.c(modelClass));
    return BroadcastMessageListAdapter2.getListIdConverter(adapter);
  }
}
