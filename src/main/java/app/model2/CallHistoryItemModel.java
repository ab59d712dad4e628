/*
 * Summarizes one contact's call history for data binding. It holds an observable list of call
 * entries and copies the latest call's direction, result and timestamp, plus the entry count, into
 * bindable fields. Index 0 of the list is read as the latest call, so entries are kept newest
 * first, and prependItem preserves that order. A HistoryListCallback registered in the constructor
 * calls refresh after every insertion or removal; refresh re-reads index 0 and notifies the bound
 * views. The getters turn the cached fields into display text and android.resource icon URIs.
 */
package app.model2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableList;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallResult;
import com.ralvetro.crypttalk.enums.ContactStatus;

import app.database.CallRecord;
import app.model.SipContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CallHistoryItemModel extends BaseObservable {

    /**
     * Cached size of items; it changes only when setCount runs, either directly or through
     * refresh.
     */
    public int count;

    /**
     * Together with result and date, this is a copy of the latest call's values, taken at
     * construction and again on each refresh; editing an entry in place does not update these
     * fields.
     */
    public CallDirection direction;
    public CallResult result;
    public SipContact contact;
    public Date date;

    /**
     * The list must stay non-empty, because the constructor, getLatestCall and refresh all read
     * index 0 and throw IndexOutOfBoundsException on an empty list.
     */
    public ObservableList<CallHistoryItem> items;

    public CallHistoryItemModel(final ObservableList<CallHistoryItem> items, final SipContact contact) {
        this.contact = contact;
        this.items = items;
        // The fields are filled before the callback is registered, so construction itself fires no
        // change notifications.
        this.count = items.size();
        this.direction = this.getLatestCall().getDirection();
        this.result = this.getLatestCall().getResult();
        this.date = this.getLatestCall().getTimestamp();
        // From this point on, every insertion or removal on items, including those made by addItem
        // and prependItem, triggers refresh.
        this.items.addOnListChangedCallback(new HistoryListCallback(this));
    }

    /**
     * HistoryListCallback calls this to resync the summary after the list changes.
     */
    public static void refreshItem(CallHistoryItemModel history) {
        history.refresh();
    }

    /**
     * Appending to a non-empty list leaves the latest call at index 0 unchanged, so only the count
     * differs afterwards, but refresh still re-notifies every field.
     */
    public void addItem(final CallHistoryItem item) {
        this.items.add(item);
    }

    @Bindable
    public String getTimeText() {
        // A call from today shows only the hour and minute, such as 14:05; an older call shows the
        // abbreviated month and the day. Both formats use the default locale and time zone.
        String format = "";
        if (DateUtils.isToday(date.getTime())) {
            format = "HH:mm";
        } else {
            format = "MMM dd.";
        }

        SimpleDateFormat df = new SimpleDateFormat(format);

        return df.format(date);
    }

    @Bindable
    public int getCount() {
        return count;
    }

    @Bindable
    public String getTitle() {
        Context context = CryptTalkApplication.getAppContext();
        String name = "";

        // A successful call is labelled by its direction, and any other result is labelled by the
        // result itself. A direction or result with no matching case leaves the title empty.
        if (result == CallResult.SUCCESS) {
            switch (direction) {
                case INCOMING:
                    name = context.getResources().getString(R.string.call_history_incoming);
                    break;
                case OUTGOING:
                    name = context.getResources().getString(R.string.call_history_outgoing);
                    break;
            }
        } else {
            switch (result) {
                case CANCELLED:
                    name = context.getResources().getString(R.string.call_history_cancelled_call);
                    break;
                case MISSED:
                    name = context.getResources().getString(R.string.call_history_missed_call);
                    break;
                case REJECTED:
                    name = context.getResources().getString(R.string.call_history_rejected_call);
                    break;
                // NONE reuses the cancelled-call text.
                case NONE:
                    name = context.getResources().getString(R.string.call_history_cancelled_call);
                    break;
            }
        }

        return name;
    }

    @Bindable
    public Uri getCallIcon() {
        Context context = CryptTalkApplication.getAppContext();
        int id = 0;

        // A missed call gets the missed icon whatever its direction; every other result picks an
        // icon by direction.
        if (result == CallResult.MISSED) {
            id = R.drawable.ic_ct_icon_call_history_missed_call;
        } else {
            switch (direction) {
                case INCOMING:
                    id = R.drawable.ic_ct_icon_call_history_incoming_call;
                    break;
                case OUTGOING:
                    id = R.drawable.ic_ct_icon_call_history_outgoing_call;
                    break;
            }
        }

        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getResources().getResourcePackageName(id)
                + '/' + context.getResources().getResourceTypeName(id) + '/' + context.getResources().getResourceEntryName(id));
    }

    @Bindable
    public Uri getContactIcon() {
        Context context = CryptTalkApplication.getAppContext();
        int id = 0;

        // Status R selects the online icon and every other status selects the blocked icon. Unlike
        // getContactName, this method assumes contact is non-null.
        if (contact.getStatus() == ContactStatus.R) {
            id = R.drawable.ic_ct_icon_call_history_contact_online;
        } else {
            id = R.drawable.ic_ct_icon_call_history_contact_blocked;
        }

        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getResources().getResourcePackageName(id)
                + '/' + context.getResources().getResourceTypeName(id) + '/' + context.getResources().getResourceEntryName(id));
    }

    public List<CallHistoryItem> getItems() {
        return items;
    }

    public String getContactName() {
        // A null contact gives an empty name instead of throwing.
        return contact != null ? contact.getFormattedName() : "";
    }

    public SipContact getContact() {
        return contact;
    }

    public CallRecord getLatestCall() {
        // Index 0 is the latest call, as the ordering kept by prependItem requires.
        return items.get(0).getCall();
    }

    /**
     * Changes the contact's status in place, then raises a property change so that bound views
     * re-read the contact icon.
     */
    public void setContactStatus(final ContactStatus status) {
        this.contact.setStatus(status);
        notifyPropertyChanged(37);
    }

    public void setDirectionAndResult(final CallDirection direction, final CallResult result) {
        this.direction = direction;
        this.result = result;
        // Raises two property-change notifications, one for each id, because views depend on both
        // values.
        notifyPropertyChanged(7);
        notifyPropertyChanged(45);
    }

    public void setDate(final Date date) {
        this.date = date;
        notifyPropertyChanged(48);
    }

    public final void setCount(final int count) {
        this.count = count;
        notifyPropertyChanged(14);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CallHistoryItemModel.class != o.getClass()) return false;

        CallHistoryItemModel model = (CallHistoryItemModel) o;

        if (count != model.count) return false;
        if (items != null ? !items.equals(model.items) : model.items != null) return false;
        if (date != null ? !date.equals(model.date) : model.date != null) return false;
        if (direction != model.direction) return false;
        return contact != null ? contact.equals(model.contact) : model.contact == null;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination over the fields that equals compares, with 0
        // for each null.
        int result = items != null ? items.hashCode() : 0;
        result = 31 * result + count;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (direction != null ? direction.hashCode() : 0);
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        return result;
    }

    public boolean isJailbroken() {
        // Only YES counts as true; any other jailbreak status gives false. The method assumes
        // contact is non-null.
        return this.contact.getJailbreakStatus() == JailbreakStatus.YES;
    }

    public final void refresh() {
        // Reads the latest call once, then updates the count, the direction and result, and the
        // date; each setter fires its own notification.
        CallRecord latestCall = this.getLatestCall();

        setCount(items.size());
        setDirectionAndResult(latestCall.getDirection(), latestCall.getResult());
        setDate(latestCall.getTimestamp());
    }

    public void prependItem(CallHistoryItem item) {
        // Inserting at index 0 makes this item the new latest call, and the callback then
        // refreshes every summary field from it.
        this.items.add(0, item);
    }
}
