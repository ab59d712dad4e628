package app.chat.net;

import app.enrollment.ContactManager;
import app.model.SipContact;
import app.database.BroadcastMessageListAdapter2;
import app.database.BroadcastMessageListMemberAdapter;
import app.database.BroadcastMessageListMemberRecord;
import app.database.BroadcastMessageListRecord;
import app.model.parcel.BroadcastMessageList;

import d.j.a.a.g.a.a.a_2;
import d.j.a.a.g.a.k_2;
import d.j.a.a.g.a.s;
import d.j.a.a.g.a.v;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stores broadcast lists and their members, and maps them to models by resolving members through
 * the ContactManager.
 */
public class ChatApiImpl implements ChatApi {

    public ContactManager store;

    public ChatApiImpl(ContactManager store) {
        this.store = store;
    }

    /**
     * Returns null for a null record. Members whose contact can't be found are left out of the
     * model.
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
     * Static bridge that ChatsLoadListener uses to reach toChatModel.
     */
    public static BroadcastMessageList mapChat(ChatApiImpl repository, BroadcastMessageListRecord record) {
        return repository.toChatModel(record);
    }

    @Override
    public void loadChats(ChatsCallback callback) {
        d.j.a.a.g.c.a_2 task = s.a(new a_2[0])
                .a(BroadcastMessageListRecord.class)
                .k();
        // Results reach the caller only through the listener, never as a return value.
        task.a(new ChatsLoadListener(this, callback));
        task.b();
    }

    @Override
    public BroadcastMessageList getChat(BigInteger chatId) {
        // Mapping the found row also deletes member rows whose contacts no longer exist, so this
        // read can write.
        return toChatModel(s.a(new a_2[0])
                .a(BroadcastMessageListRecord.class)
                .a(BroadcastMessageListAdapter2.LIST_ID.a(chatId))
                .p());
    }

    @Override
    public void sendMessage(BigInteger listId, String message, List<SipContact> recipients) {
        // The list row is written first, then one member row per recipient; empty recipients leave
        // a list with no members.
        k_2 create = s.a(BroadcastMessageListRecord.class);
        create.a(new a_2[] {
                BroadcastMessageListAdapter2.LIST_ID,
                BroadcastMessageListAdapter2.NAME,
                BroadcastMessageListAdapter2.CREATED});
        // The message text goes into the NAME column, with the current time as CREATED.
        create.a(listId, message, new Date());
        create.h();
        for(SipContact recipient : recipients) {
            create = s.a(BroadcastMessageListMemberRecord.class);
            create.a(new a_2[] {
                    BroadcastMessageListMemberAdapter.LIST_ID,
                    BroadcastMessageListMemberAdapter.MEMBER_ID,
                    BroadcastMessageListMemberAdapter.MEMBER_SINCE
            });
            create.a(listId, recipient.getCustomerId(), new Date());
            create.h();
        }
    }

    @Override
    public void deleteChat(BigInteger chatId, DeleteCallback callback) {
        // Both the list row and all its member rows are removed; the callback runs only after both
        // deletes and may be null.
        s.a().a(BroadcastMessageListRecord.class)
                .a(BroadcastMessageListAdapter2.LIST_ID.a(chatId))
                .h();
        s.a().a(BroadcastMessageListMemberRecord.class)
                .a(BroadcastMessageListMemberAdapter.LIST_ID.a(chatId))
                .h();
        if(callback != null) {
            callback.onDeleted();
        }
    }

    @Override
    public void notifyCustomers(BigInteger listId, List<SipContact> customers, NotifyCallback callback) {
        // Removes the list's current members; the new ones are inserted once this has run.
        d.j.a.a.g.c.a_2 task = s.a()
                .a(BroadcastMessageListMemberRecord.class)
                .a(BroadcastMessageListMemberAdapter.LIST_ID.a(listId))
                .k();
        // The listener inserts the new members under the same listId, so the list's members are
        // replaced by these customers.
        task.a(new CustomerNotifyTask(this, customers, listId, callback));
        task.b();
    }

    // Deletes one member row of the given list.
    public final void updateMember(BigInteger memberId, BigInteger listId) {
        v su = s.a().a(BroadcastMessageListMemberRecord.class)
                .a(BroadcastMessageListMemberAdapter.LIST_ID.a(listId));
        // Also matches the member id, so other members of the list are kept.
        su.a(BroadcastMessageListMemberAdapter.MEMBER_ID.a(memberId));
        su.h();
    }
}
