package app.chat.net;

import app.database.BroadcastMessageRecord;
import app.database.BroadcastMessageRecordTable;

import d.j.a.a.g.a.a.a_2;
import d.j.a.a.g.a.s;

import java.math.BigInteger;

public class GroupApiImpl implements GroupApi {

    @Override
    public void loadGroups(BigInteger chatId, GroupsCallback callback) {
        // Selects every message row with this list id; results arrive only through
        // GroupsLoadListener.
        d.j.a.a.g.c.a_2 result = s.a(new a_2[0])
                .a(BroadcastMessageRecord.class)
                .a(BroadcastMessageRecordTable.listIdProperty.a(chatId)).k();
        result.a(new GroupsLoadListener(this, callback));
        result.b();
    }

    @Override
    public void deleteGroup(BigInteger listId) {
        // Removes all message rows of the list; list and member rows are not touched here.
        s.a().a(BroadcastMessageRecord.class)
                .a(BroadcastMessageRecordTable.listIdProperty.a(listId))
                .h();
    }
}
