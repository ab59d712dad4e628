/*
 * Binds each of ten screen types to one activity class. getScreenClass returns that Class object,
 * so a caller can go straight from a ScreenTypes value to the activity type behind it.
 */
package com.ralvetro.crypttalk.enums;

import com.ralvetro.crypttalk.activities.BroadcastMessageActivity;
import com.ralvetro.crypttalk.activities.BugReportActivity;
import com.ralvetro.crypttalk.activities.CallActivity;
import com.ralvetro.crypttalk.activities.ContactPickerActivity;
import com.ralvetro.crypttalk.activities.EnrollmentActivity;
import com.ralvetro.crypttalk.activities.EntryActivity;
import com.ralvetro.crypttalk.activities.InvitationActivity;
import com.ralvetro.crypttalk.activities.LoginActivity;
import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity;

public enum  ScreenTypes {
    ENTRY(EntryActivity.class),
    LOGIN(LoginActivity.class),
    ENROLLMENT(EnrollmentActivity.class),
    MAIN(MainActivity.class),
    PASSCODE(PasscodeActivity.class),
    CALL(CallActivity.class),
    CONTACT_PICKER(ContactPickerActivity.class),
    INVITATION(InvitationActivity.class),
    BROADCAST(BroadcastMessageActivity.class),
    BUG_REPORT(BugReportActivity.class);

    /**
     * This field is public and not final, so assigning it changes the class for every use of that
     * constant across the whole process.
     */
    public Class<?> screenClass;

    ScreenTypes(Class<?> screenClass) {
        this.screenClass = screenClass;
    }

    public Class<?> getScreenClass() {
        return screenClass;
    }
}
