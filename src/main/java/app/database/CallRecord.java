/*
 * Holds one call history entry as a DBFlow model row. It is built either from a live SingleCall or
 * from a MissedCall notification, and CallRecordTable fills it field by field when it is read
 * back. Both constructors give result a non-null value and derive the read flag from direction and
 * result. Equality uses the record ID and the SIP call ID, while the hash uses the record ID only;
 * this stays consistent because equal records share that ID.
 */
package app.database;

import app.call.SingleCall;
import com.ralvetro.crypttalk.abs.service.bean.MissedCall;
import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallResult;
import com.ralvetro.crypttalk.enums.CallStates;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Encapsulates an user call saved in database
 */
public class CallRecord extends BaseModel {
    /**
     * Boxed so a record can exist without an ID; the missed-call constructor leaves it null.
     */
    public Integer recordId;

    public String sipCallId;

    public CallDirection direction;

    public CallResult result;

    public Date timestamp;

    public long duration;

    /**
     * Only an incoming missed call starts unread; see the constructors.
     */
    public boolean read = false;

    public BigInteger contactId;

    public CallStates state;

    public CallRecord(SingleCall call) {
        this.recordId = call.getId();
        this.sipCallId = call.getSipCallId();
        this.direction = call.getDirection();
        // A call with no result is stored as NONE, because the result column rejects NULL.
        this.result = call.getResult() != null ? call.getResult() : CallResult.NONE;
        this.timestamp = call.getStartTime();
        this.duration = call.getDuration();
        // Unread only when both conditions hold: an INCOMING call with result MISSED gives false,
        // while a missed call in any other direction, or an INCOMING call with any other result,
        // gives true.
        this.read = this.result != CallResult.MISSED || this.direction != CallDirection.INCOMING;
        // call.getContact() must be non-null here, or the constructor throws NullPointerException.
        this.contactId = call.getContact().getCustomerId();
        this.state = call.getStates().getCallState();
    }

    public CallRecord() {

    }

    public CallRecord(MissedCall missedCall) {
        this.sipCallId = missedCall.id();
        this.direction = CallDirection.INCOMING;
        this.result = CallResult.MISSED;
        try {
            // Expects year-month-day, a literal T, hour:minute:second and a literal Z; the zone is
            // set to UTC because the quoted Z is matched as text, not read as a zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.timestamp = sdf.parse(missedCall.time());
        } catch (ParseException e) {
            // An unparsable time falls back to the current moment instead of leaving timestamp
            // null, which the timestamp column would reject.
            this.timestamp = new Date();
        }
        this.duration = 0;
        this.read = false;
        this.contactId = missedCall.senderId();
        // Missed calls are stored with state INCOMING, duration 0 and no record ID.
        this.state = CallStates.INCOMING;
    }

    /**
     * @return record ID
     */
    public Integer getRecordId() {
        return this.recordId;
    }

    /**
     * @param recordId record ID
     */
    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public String getSipCallId() {
        return sipCallId;
    }

    public void setSipCallId(String sipCallId) {
        this.sipCallId = sipCallId;
    }

    public CallDirection getDirection() {
        return direction;
    }

    public void setDirection(CallDirection direction) {
        this.direction = direction;
    }

    public CallResult getResult() {
        return result;
    }

    public void setResult(CallResult result) {
        this.result = result;
    }

    /**
     * @return call start date and time
     */
    public Date getTimestamp() {
        return this.timestamp;
    }

    /**
     * @param timestamp call start date and time
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * @return ID of call contact
     */
    public BigInteger getContactId() {
        return this.contactId;
    }

    /**
     * @param contactId customer on another side of the call
     */
    public void setContactId(BigInteger contactId) {
        this.contactId = contactId;
    }

    public CallStates getState() {
        return this.state;
    }

    public void setState(CallStates state) {
        this.state = state;
    }

    @Override
    public boolean update() {
        return super.update();
    }

    @Override
    public boolean save() {
        return super.save();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || CallRecord.class != o.getClass()) {
            return false;
        }

        CallRecord that = (CallRecord) o;

        // Null-safe comparison: two null record IDs count as equal, and then the SIP call IDs
        // decide.
        if (recordId != null ? !recordId.equals(that.recordId) : that.recordId != null) {
            return false;
        }
        return sipCallId != null ? sipCallId.equals(that.sipCallId) : that.sipCallId == null;

    }

    @Override
    public int hashCode() {
        // The hash comes from recordId alone; records that are equal always share it, so the
        // contract holds even though sipCallId is left out. A null ID hashes to 0.
        int result = recordId != null ? recordId.hashCode() : 0;
        return result;
    }
}
