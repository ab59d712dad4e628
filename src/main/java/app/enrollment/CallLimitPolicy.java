/*
 * Holds a call-limit condition that update() fills with two flags, a count and a UTC expiry date,
 * and answers the ConditionState queries from those fields. The maximum level does not come from
 * update(); it is read from the remote parameter "MaxCalls". matches() compares the contact
 * manager's contact count with the stored count. Until update() runs, both flags are false, the
 * count is zero and the expiry date is null.
 */
package app.enrollment;

import com.ralvetro.crypttalk.enums.ConditionType;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.audio.Log2;
import app.contract.ConditionState;

public class CallLimitPolicy implements ConditionState {

    public boolean accessAllowed;
    public int callCount;
    public SimpleDateFormat dateFormat;
    public boolean featureEnabled;
    public RemoteParametersManager parameters;
    public ContactManager contactManager;
    public Date expiryDate;

    public CallLimitPolicy(RemoteParametersManager remoteParametersManager, ContactManager contactManager) {
        // update() replaces this formatter before it parses, so this default instance does no
        // parsing in the code shown.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        this.parameters = remoteParametersManager;
        this.contactManager = contactManager;
    }

    @Override
    public boolean isActive() {
        return this.accessAllowed;
    }

    @Override
    public boolean isValid() {
        return this.accessAllowed && this.featureEnabled;
    }

    @Override
    public int getLevel() {
        // Falls back to 3 both when the parameter is absent and when it is not an integer; for
        // example "5" yields 5 and "five" yields 3.
        String parameterValue = this.parameters.getParameterValue("MaxCalls");
        if (parameterValue != null) {
            try {
                return Integer.parseInt(parameterValue);
            } catch (NumberFormatException unused) {
                return 3;
            }
        }
        return 3;
    }

    @Override
    public boolean isExpired() {
        return this.accessAllowed && this.featureEnabled;
    }

    @Override
    public int getCount() {
        return this.callCount;
    }

    @Override
    public Date getDate() {
        return this.expiryDate;
    }

    @Override
    public boolean isEnabled() {
        return this.accessAllowed;
    }

    @Override
    public boolean isLocked() {
        return this.accessAllowed;
    }

    @Override
    public boolean matches(ConditionType conditionType) {
        // Only LESS and LESS_EQUAL can yield true, and every other condition type gives false.
        // With 2 contacts and a count of 3 both return true; with 3 contacts only LESS_EQUAL does.
        boolean z = false;
        switch (conditionType) {
            case LESS:
                if (this.contactManager.getContactCount() < this.callCount) {
                    return true;
                }
                break;
            case LESS_EQUAL:
                if (this.contactManager.getContactCount() <= this.callCount) {
                    z = true;
                    break;
                }
                break;
            default:
                break;
        }
        return z;
    }

    @Override
    public void update(boolean enabled, int count, boolean locked, String date) {
        this.featureEnabled = enabled;
        this.callCount = count;
        // The argument named locked is the value that isActive, isEnabled and isLocked report.
        this.accessAllowed = locked;
        if (date != null) {
            try {
                // A date containing the character with code 46 is parsed with the millisecond
                // pattern, and any other date with the plain-seconds pattern; both expect a
                // literal trailing Z.
                if (date.indexOf(46) != -1) {
                    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                } else {
                    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                }
                // The Z in both patterns is a quoted literal, not a zone field, so UTC has to be
                // set here or the time would be read in the device's zone.
                this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                this.expiryDate = this.dateFormat.parse(date);
            } catch (ParseException e) {
                // On a parse failure the error is only logged, and expiryDate keeps its previous
                // value; the flags and count set above stay updated.
                Log2.logFatal(e.getMessage());
            }
        }
    }
}
