package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Looks up the adapter registered for the model class. The cast fails unless it is a
 * BroadcastMessageListMemberAdapter.
 */
public final class MemberSinceTypeConverterGetter implements d.j.a.a.g.a.a.d_2.a_2 {
  @Override
  public d.j.a.a.c.h_2 a(Class<?> modelClass) {
    BroadcastMessageListMemberAdapter adapter = ((BroadcastMessageListMemberAdapter)FlowManager.c(modelClass));
    return BroadcastMessageListMemberAdapter.getMemberSinceConverter(adapter);
  }
}
