package app.model2;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallResult;

import app.database.CallRecord;
import app.model.SipContact;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

/**
 * The Model of a call history entry.
 */

public class CallHistoryItem extends BaseObservable {

    public CallRecord call;
    public SipContact contact;

    public CallHistoryItem(CallRecord call, SipContact contact) {
        this.call = call;
        this.contact = contact;
    }

    /**
     * Get the call instance.
     *
     * @return the call.
     */
    public CallRecord getCall() {
        return this.call;
    }

    /**
     * Get the decorative label of the call history entry.
     *
     * @return the label.
     */
    public String getLabel() {

        Context context = CryptTalkApplication.getAppContext();

        CallResult result = this.call.getResult();

        CallDirection direction = this.call.getDirection();

        String label = "";

        // Successful calls are labelled by direction. Every other result is labelled by the result
        // itself, and NONE shares the cancelled label. A value no case covers leaves the label
        // empty.
        if (result == CallResult.SUCCESS) {

            switch (direction) {
                case INCOMING:
                    label = context.getResources().getString(R.string.call_history_incoming);
                    break;

                case OUTGOING:
                    label = context.getResources().getString(R.string.call_history_outgoing);
                    break;
            }

        } else {

            switch (result) {

                case MISSED:
                    label = context.getResources().getString(R.string.call_history_missed_call);
                    break;
                case CANCELLED:
                    label = context.getResources().getString(R.string.call_history_cancelled_call);
                    break;
                case REJECTED:
                    label = context.getResources().getString(R.string.call_history_rejected_call);
                    break;
                case NONE:
                    label = context.getResources().getString(R.string.call_history_cancelled_call);

                    break;
            }


        }

        return label;
    }

    /**
     * Get the contact of the call.
     *
     * @return the contact
     */
    public SipContact getContact() {
        return this.contact;
    }

    /**
     * Get the name of the contact.
     *
     * @return the name.
     */
    public String getContactName() {
        return this.contact.getFormattedName();
    }

    /**
     * Get the date of the call.
     *
     * @return the date.
     */
    public String getDateText() {
        // Month and weekday names come from the default locale. A new formatter is made on each
        // call, so no SimpleDateFormat state is shared between callers.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy. MMMM dd., EEEE");
        return dateFormat.format(this.call.getTimestamp());
    }

    /**
     * Compares the call and the contact of the two items.
     *
     * @param other the other object.
     * @return true if the two objects are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        CallHistoryItem that = (CallHistoryItem) other;

        // Both fields may be null on either side. Two nulls count as equal.
        if (call != null ? !call.equals(that.call) : that.call != null) {
            return false;
        }

        return contact != null ? contact.equals(that.contact) : that.contact == null;

    }

    /**
     * The duration is in seconds and hours are not capped. For example, 3725 gives "1:02:05" (1 h,
     * 62 - 60 = 2 min, 3725 - 3720 = 5 s), and 90000 gives "25:00:00".
     */
    public String getDuration() {
        long duration = call.getDuration();

        return String.format(
                "%01d:%02d:%02d",
                TimeUnit.SECONDS.toHours(duration),
                TimeUnit.SECONDS.toMinutes(duration) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(duration)),
                TimeUnit.SECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(duration))
        );
    }

    /**
     * Get the time of the call.
     *
     * @return the time string.
     */
    public String getTimeText() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(this.call.getTimestamp());
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal items hash alike. Keep the two methods
        // in step.
        int result = call != null ? call.hashCode() : 0;
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        return result;
    }
}
