/*
 * Runs as the completion callback of the member delete started by ChatApiImpl.notifyCustomers. It
 * inserts one member row per customer for the list and then calls onNotified. Because it is
 * registered on that delete, the list's old member rows are already gone when these inserts run,
 * which turns the whole call into a replacement of the membership.
 */
package app.chat.net;

import androidx.annotation.NonNull;

import app.model.SipContact;
import app.database.BroadcastMessageListMemberAdapter;
import app.database.BroadcastMessageListMemberRecord;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.sql.language.Insert;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

public class CustomerNotifyTask implements QueryTransaction.QueryResultCallback<BroadcastMessageListMemberRecord> {

    public final ChatApiImpl repository;
    /**
     * This is a raw list, and every element is cast to SipContact at insert time. An element of
     * any other type throws ClassCastException after the earlier rows have been written.
     */
    public final List customers;
    public final BigInteger chatId;
    public final ChatApi.NotifyCallback callback;

    public CustomerNotifyTask(ChatApiImpl repository, List customers, BigInteger chatId, ChatApi.NotifyCallback callback) {
        this.repository = repository;
        this.customers = customers;
        this.chatId = chatId;
        this.callback = callback;
    }

    @Override
    public void onQueryResult(@NonNull QueryTransaction<BroadcastMessageListMemberRecord> transaction, @NonNull CursorResult<BroadcastMessageListMemberRecord> positiveResult) {
        // The delete's cursor result is not read. Each customer gets a separate synchronous insert
        // with its customer id and the current time, so an empty list leaves the list with no
        // members.
        Insert create;
        for(Object member: customers) {
            create = SQLite.insert(BroadcastMessageListMemberRecord.class);
            create.columns(new IProperty[] {
                    BroadcastMessageListMemberAdapter.LIST_ID,
                    BroadcastMessageListMemberAdapter.MEMBER_ID,
                    BroadcastMessageListMemberAdapter.MEMBER_SINCE});
            create.values(chatId, ((SipContact)member).getCustomerId(), new Date());
            create.execute();
        }
        // onNotified runs only after every insert has executed.
        if(callback != null) {
            callback.onNotified();
        }
    }
}
