/*
 * Contract for a condition's state: update takes a match flag, value, confirmation and timestamp
 * string, and the other methods expose level, count, date, status flags and a ConditionType check.
 */
package app.contract;

import com.ralvetro.crypttalk.enums.ConditionType;

import java.util.Date;

public interface ConditionState {
    void update(boolean matched, int value, boolean confirmed, String timestamp);

    int getLevel();

    int getCount();

    Date getDate();

    boolean isEnabled();

    boolean isValid();

    boolean isExpired();

    boolean isActive();

    boolean isLocked();

    boolean matches(ConditionType expected);
}
