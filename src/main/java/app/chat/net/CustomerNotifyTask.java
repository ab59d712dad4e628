package app.chat.net;

import androidx.annotation.NonNull;

import app.model.SipContact;
import app.database.BroadcastMessageListMemberAdapter;
import app.database.BroadcastMessageListMemberRecord;

import d.j.a.a.g.a.a.a_2;
import d.j.a.a.g.a.f_2;
import d.j.a.a.g.a.k_2;
import d.j.a.a.g.a.s;
import d.j.a.a.i.a.a.j_2;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

/**
 * Runs after the list's old member rows are removed and inserts one member row per customer.
 */
public class CustomerNotifyTask implements j_2.b_2<BroadcastMessageListMemberRecord> {

    public final ChatApiImpl repository;
    /**
     * Raw list: each element must be a SipContact, or the cast below throws ClassCastException.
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
    public void a(@NonNull j_2<BroadcastMessageListMemberRecord> transaction, @NonNull f_2<BroadcastMessageListMemberRecord> positiveResult) {
        k_2 create;
        for(Object member: customers) {
            create = s.a(BroadcastMessageListMemberRecord.class);
            create.a(new a_2[] {
                    BroadcastMessageListMemberAdapter.LIST_ID,
                    BroadcastMessageListMemberAdapter.MEMBER_ID,
                    BroadcastMessageListMemberAdapter.MEMBER_SINCE});
            // Each row gets its own new Date(), so MEMBER_SINCE can differ slightly across
            // customers.
            create.a(chatId, ((SipContact)member).getCustomerId(), new Date());
            create.h();
        }
        // Called only after every insert has run; a null callback is skipped.
        if(callback != null) {
            callback.onNotified();
        }
    }
}
