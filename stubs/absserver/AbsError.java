/*
 * Stand-in for the app's backend server (ABS): the result codes it answers (the numbers of the
 * app's ABSResultCodes) and the exception a handler throws to answer {"Rc":code,...}.
 */
package absserver;

import com.google.gson.JsonObject;

public class AbsError extends RuntimeException {

    public static final int OK = 0;
    public static final int VALIDATION_ERROR = 100;
    public static final int VALIDATION_ERROR_NOT_VALID_JSON = 101;
    public static final int CLIENT_VERSION_NOT_SUPPORTED = 102;
    public static final int USER_ALREADY_EXISTS = 200;
    public static final int USER_DOESNT_EXIST = 201;
    public static final int CERTIFICATE_CANNOT_BE_CREATED_BY_EJBCA = 302;
    public static final int INVALID_CUSTOMER = 400;
    public static final int ACTIVATION_CODE_EXPIRED = 401;
    public static final int INVALID_LICENSE = 402;
    public static final int INVALID_PIN = 403;
    public static final int INVALID_DEVICE = 406;
    public static final int INVALID_VALIDATION_TOKEN = 413;
    public static final int INVALID_REGISTRATION = 414;
    public static final int DEVICE_IS_JAILBROKEN = 416;
    public static final int REQUEST_IS_BLOCKED = 418;
    public static final int CUSTOMER_IS_BANNED = 419;
    public static final int EMAIL_ALREADY_INVITED = 208;
    public static final int CUSTOMER_IS_ALREADY_CONTACT = 700;
    public static final int CUSTOMER_NOT_FOUND = 701;
    public static final int CUSTOMER_IS_NOT_CONTACT = 702;
    public static final int NO_INVITATION = 703;
    public static final int MAX_INVITATION_NUMBER_EXCEEDED = 705;
    public static final int UNKNOWN_ERROR = 900;

    public final int rc;
    /** Extra keys of the answer besides Rc (e.g. BannedReason, NewVersion). */
    public final JsonObject extra = new JsonObject();

    public AbsError(int rc) {
        super("Rc " + rc);
        this.rc = rc;
    }

    public AbsError with(String key, String value) {
        if (value != null) extra.addProperty(key, value);
        return this;
    }
}
