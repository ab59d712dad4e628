/*
 * Reads and deletes rows of a broadcast message table by list id with DBFlow. Loading is
 * asynchronous and finishes in GroupsLoadListener, while deletion runs synchronously.
 */
package app.chat.net;

import app.database.BroadcastMessageRecord;
import app.database.BroadcastMessageRecordTable;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.math.BigInteger;

public class GroupApiImpl implements GroupApi {

    @Override
    public void loadGroups(BigInteger chatId, GroupsCallback callback) {
        // Selects all columns of the message rows whose list id equals chatId. The listener is set
        // before execute so that it receives the rows.
        com.raizlabs.android.dbflow.sql.queriable.AsyncQuery result = SQLite.select(new IProperty[0])
                .from(BroadcastMessageRecord.class)
                .where(BroadcastMessageRecordTable.listIdProperty.eq(chatId)).async();
        result.queryResultCallback(new GroupsLoadListener(this, callback));
        result.execute();
    }

    @Override
    public void deleteGroup(BigInteger listId) {
        // Removes every message row of the list and leaves the list and member rows kept by
        // ChatApiImpl untouched.
        SQLite.delete().from(BroadcastMessageRecord.class)
                .where(BroadcastMessageRecordTable.listIdProperty.eq(listId))
                .execute();
    }
}
