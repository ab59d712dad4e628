/*
 * Reports whether an operation succeeded along with a result code, and works out a fatal flag from
 * that code once, at construction.
 */
package app.event;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;

public class ErrorCodeEvent {
    public final boolean success;
    public final boolean fatal;
    /**
     * Not final, so assigning a new code later leaves fatal as it was.
     */
    public int code;

    /**
     * Uses code 0, so fatal here is true only if one of the listed result codes has rc 0.
     */
    public ErrorCodeEvent(boolean success) {
        this(success, 0);
    }

    public int getCode() {
        return code;
    }

    public boolean isFatal() {
        return fatal;
    }

    public boolean isSuccess() {
        return success;
    }

    public ErrorCodeEvent(boolean success, int code) {
        this.success = success;
        this.code = code;

        // True when code equals the rc of any of the seven listed ABSResultCodes, false otherwise;
        // success plays no part, so a successful event can still be fatal.
        fatal = (code == ABSResultCodes.INVALID_DEVICE.getRc())
                || (code == ABSResultCodes.CUSTOMER_IS_BLOCKED.getRc())
                || (code == ABSResultCodes.CUSTOMER_IS_NOT_ACTIVATED.getRc())
                || (code == ABSResultCodes.DEVICE_IS_JAILBROKEN.getRc())
                || (code == ABSResultCodes.CUSTOMER_IS_BANNED.getRc())
                || (code == ABSResultCodes.INVALID_LICENSE.getRc())
                || (code == ABSResultCodes.CLIENT_VERSION_NOT_SUPPORTED.getRc());
    }
}
