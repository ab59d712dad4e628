/*
 * Implements the chat API with DBFlow queries on a list table and a list member table, and turns
 * list rows into BroadcastMessageList models whose members are looked up through the
 * ContactManager. loadChats and notifyCustomers run asynchronously and finish in ChatsLoadListener
 * and CustomerNotifyTask. The other operations run synchronously on the calling thread. Mapping a
 * list also deletes any member row whose contact can no longer be found.
 */
package app.chat.net;

import app.enrollment.ContactManager;
import app.model.SipContact;
import app.database.BroadcastMessageListAdapter2;
import app.database.BroadcastMessageListMemberAdapter;
import app.database.BroadcastMessageListMemberRecord;
import app.database.BroadcastMessageListRecord;
import app.model.parcel.BroadcastMessageList;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.Insert;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatApiImpl implements ChatApi {

    /**
     * Resolves member ids to contacts during mapping; a null result leads to that member row being
     * deleted.
     */
    public ContactManager store;

    public ChatApiImpl(ContactManager store) {
        this.store = store;
    }

    /**
     * Returns null for a null record, so getChat yields null for an unknown id. Otherwise it
     * copies the id and name and walks the member rows in order, keeping each contact that is
     * found. For members A, B and C where B is not found, the model gets [A, C] and B's row is
     * deleted.
     */
    public final BroadcastMessageList toChatModel(BroadcastMessageListRecord record) {
        if(record == null) {
            return null;
        }
        BroadcastMessageList model = new BroadcastMessageList();
        model.setId(record.getListId());
        model.setName(record.getName());
        List<SipContact> list = new ArrayList<>();
        for(BroadcastMessageListMemberRecord recipient: record.getMembers()) {
            SipContact contact = store.findContactById(recipient.getMemberId());
            if(contact != null) {
                list.add(contact);
            } else {
                // The contact no longer exists, so its membership row is removed.
                updateMember(recipient.getMemberId(), record.getListId());
            }
        }
        model.setMembers(list);
        return model;
    }

    /**
     * Static bridge used by ChatsLoadListener that only delegates to toChatModel on the given
     * instance.
     */
    public static BroadcastMessageList mapChat(ChatApiImpl repository, BroadcastMessageListRecord record) {
        return repository.toChatModel(record);
    }

    @Override
    public void loadChats(ChatsCallback callback) {
        // An empty property array selects all columns of every list row. The callback is set
        // before execute so that the rows reach ChatsLoadListener.
        com.raizlabs.android.dbflow.sql.queriable.AsyncQuery task = SQLite.select(new IProperty[0])
                .from(BroadcastMessageListRecord.class)
                .async();
        task.queryResultCallback(new ChatsLoadListener(this, callback));
        task.execute();
    }

    @Override
    public BroadcastMessageList getChat(BigInteger chatId) {
        // querySingle gives null when no row matches, and toChatModel passes that null through.
        return toChatModel(SQLite.select(new IProperty[0])
                .from(BroadcastMessageListRecord.class)
                .where(BroadcastMessageListAdapter2.LIST_ID.eq(chatId))
                .querySingle());
    }

    @Override
    public void sendMessage(BigInteger listId, String message, List<SipContact> recipients) {
        // Writes the list row first, with the message text in the name column and the current time
        // as creation time. Then it writes one member row per recipient under the same list id.
        Insert create = SQLite.insert(BroadcastMessageListRecord.class);
        create.columns(new IProperty[] {
                BroadcastMessageListAdapter2.LIST_ID,
                BroadcastMessageListAdapter2.NAME,
                BroadcastMessageListAdapter2.CREATED});
        create.values(listId, message, new Date());
        create.execute();
        // Each recipient gets its own insert with a fresh timestamp and its customer id as member
        // id. An empty list leaves the list without members.
        for(SipContact recipient : recipients) {
            create = SQLite.insert(BroadcastMessageListMemberRecord.class);
            create.columns(new IProperty[] {
                    BroadcastMessageListMemberAdapter.LIST_ID,
                    BroadcastMessageListMemberAdapter.MEMBER_ID,
                    BroadcastMessageListMemberAdapter.MEMBER_SINCE
            });
            create.values(listId, recipient.getCustomerId(), new Date());
            create.execute();
        }
    }

    @Override
    public void deleteChat(BigInteger chatId, DeleteCallback callback) {
        // Both deletes finish before onDeleted is called. An unknown id deletes nothing and still
        // calls back.
        SQLite.delete().from(BroadcastMessageListRecord.class)
                .where(BroadcastMessageListAdapter2.LIST_ID.eq(chatId))
                .execute();
        SQLite.delete().from(BroadcastMessageListMemberRecord.class)
                .where(BroadcastMessageListMemberAdapter.LIST_ID.eq(chatId))
                .execute();
        if(callback != null) {
            callback.onDeleted();
        }
    }

    @Override
    public void notifyCustomers(BigInteger listId, List<SipContact> customers, NotifyCallback callback) {
        // Removes the list's current members; the new ones are inserted once this has run.
        com.raizlabs.android.dbflow.sql.queriable.AsyncQuery task = SQLite.delete()
                .from(BroadcastMessageListMemberRecord.class)
                .where(BroadcastMessageListMemberAdapter.LIST_ID.eq(listId))
                .async();
        // The customers list is read only when the task runs, so changes made to it before then
        // are included.
        task.queryResultCallback(new CustomerNotifyTask(this, customers, listId, callback));
        task.execute();
    }

    // Deletes one member row of the given list.
    public final void updateMember(BigInteger memberId, BigInteger listId) {
        // Matching both list id and member id removes only this one membership, and the contact
        // stays in its other lists.
        Where su = SQLite.delete().from(BroadcastMessageListMemberRecord.class)
                .where(BroadcastMessageListMemberAdapter.LIST_ID.eq(listId));
        su.and(BroadcastMessageListMemberAdapter.MEMBER_ID.eq(memberId));
        su.execute();
    }
}
