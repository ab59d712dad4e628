/*
 * Static helpers with no state of their own, used across the app. One group reads typed values out
 * of a Parameter list by name and combines them with the user's Profile into EndPointSettings.
 * Another splits semicolon and colon separated strings into keys and values. The rest compare call
 * records and dates, turn detailed contacts into list contacts, pick notification and name-display
 * text from the application context and preferences, inspect the app's own tasks through
 * ActivityManager, and handle views, keyboard, colours and PIN checks.
 */
package app.dialogs;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.Parameter;
import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;
import com.ralvetro.crypttalk.enums.ContactStatus;
import com.ralvetro.crypttalk.enums.MessageType;
import com.ralvetro.crypttalk.inttalk.EndPointSettings;
import com.ralvetro.crypttalk.models.notification.Notification;
import com.ralvetro.crypttalk.utils.security.SecureString;
import com.google.android.material.textfield.TextInputLayout;

import app.audio.EndPoint;
import app.logging.LogManager;
import app.model.DetailedContact;
import app.model.SipContact;
import app.database.CallRecord;
import app.messages.cache.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    /**
     * Parses the value of the first parameter whose name matches exactly, case-sensitive; a
     * missing name gives 0, so absent and zero look alike, and a non-numeric value throws
     * NumberFormatException.
     */
    public static int getIntParameter(List<Parameter> params, String name) {
        for (Parameter p : params) {
            if (p.name().equals(name)) {
                return Integer.parseInt(p.value());
            }
        }

        return 0;
    }

    /**
     * Returns the raw value of the first exact name match, or null when none matches.
     */
    public static String getStringParameter(List<Parameter> params, String name) {
        for (Parameter p : params) {
            if (p.name().equals(name)) {
                return p.value();
            }
        }

        return null;
    }

    /**
     * Only the exact lowercase value "true" yields true; "TRUE", "1" or a missing name all give
     * false.
     */
    public static boolean getBooleanParameter(List<Parameter> params, String name) {
        for (Parameter p : params) {
            if (p.name().equals(name)) {
                return p.value().equals("true") ? true : false;
            }
        }

        return false;
    }


    /**
     * Converts a size such as "10K" to bytes in powers of 1024: "10K" gives 10240 and "2M" gives
     * 2097152, in long arithmetic, so "4G" gives 4294967296 without int overflow. The last
     * character must be an uppercase B, K, M or G; any other suffix, lowercase included, returns
     * -1. An empty string throws StringIndexOutOfBoundsException and a non-numeric prefix throws
     * NumberFormatException.
     */
    public static long parseSizeToBytes(String size) {
        String value;
        long bytes = -1;
        //get unit
        char unit = size.charAt(size.length() - 1);
        //get number
        value = size.substring(0, size.length() - 1);

        if (unit == 'B') {
            bytes = Long.parseLong(value);
        } else if (unit == 'K') {
            bytes = Long.parseLong(value) * 1024;
        } else if (unit == 'M') {
            bytes = Long.parseLong(value) * 1024 * 1024;
        } else if (unit == 'G') {
            bytes = Long.parseLong(value) * 1024 * 1024 * 1024;
        }
        return bytes;
    }

    public static String[] splitSemicolon(String toBeSplitted) {
        return toBeSplitted.split(";");
    }

    /**
     * For "Codec:Opus" returns "codec"; a string without a colon comes back whole, lowercased.
     */
    public static String getFirstPartLower(String toBeSplittedAgain) {
        return toBeSplittedAgain.split(":")[0].toLowerCase();
    }

    /**
     * Needs text after the colon: "key:" and "key" throw ArrayIndexOutOfBoundsException because
     * split drops the trailing empty part. With more colons only the second part is kept, so
     * "a:b:c" gives "b".
     */
    public static String getSecondPartLower(String toBeSplittedAgain) {
        return toBeSplittedAgain.split(":")[1].toLowerCase();
    }

    /**
     * For "A:1;B:2" returns ["a", "b"] in input order, duplicates kept.
     */
    public static String[] getKeysLower(String original) {
        String[] firstlevelsplit = splitSemicolon(original);
        List<String> secondlevelsplit = new ArrayList<>();
        for (String s : firstlevelsplit) {
            secondlevelsplit.add(getFirstPartLower(s));
        }
        return secondlevelsplit.toArray(new String[secondlevelsplit.size()]);
    }

    /**
     * Companion to getKeysLower: for "A:1;B:2" returns ["1", "2"] with case kept, so index i in
     * both arrays is the same entry. Unlike getKeysLower, an entry without a value after its colon
     * throws here.
     */
    public static String[] getPairValues(String original) {
        String[] firstlevelsplit = splitSemicolon(original);
        List<String> pairValues = new ArrayList<>();
        for (String s : firstlevelsplit) {
            pairValues.add(s.split(":")[1]);
        }
        return pairValues.toArray(new String[pairValues.size()]);
    }


    /**
     * Each absent parameter falls back to the getters' defaults of 0, false or null instead of
     * failing. The same password serves the account and TURN, and the TURN username is the
     * profile's customer id as text.
     */
    public static EndPointSettings buildEndPointSettings(Profile mProfile, List<Parameter> params, String password) {
        EndPointSettings eps = new EndPointSettings();
        String proxy = getStringParameter(params, "ProxyHost");
        eps.setProxyHost(proxy);
        int proxyPort = getIntParameter(params, "ProxyPort");
        eps.setProxyPort(proxyPort);
        boolean useProxy = getBooleanParameter(params, "UseProxy");
        eps.setUseProxy(useProxy);
        boolean useTcp = getBooleanParameter(params, "UseTcp");
        eps.setUseTCP(useTcp);
        boolean IP4Enabled = getBooleanParameter(params, "IP4Enabled");
        eps.setIp4Enabled(IP4Enabled);
        boolean IP6Enabled = getBooleanParameter(params, "IP6Enabled");
        eps.setIp6Enabled(IP6Enabled);
        boolean enforceTcp = getBooleanParameter(params, "EnforceTcp");
        eps.setEnforceTCP(enforceTcp);
        boolean useTls = getBooleanParameter(params, "UseTls");
        eps.setUseTLS(useTls);
        String turnHost = getStringParameter(params, "TurnHost");
        eps.setTurnHost(turnHost);
        int turnPort = getIntParameter(params, "TurnPort");
        eps.setTurnPort(turnPort);
        boolean useStun = getBooleanParameter(params, "UseStun");
        eps.setUseStun(useStun);
        boolean useIce = getBooleanParameter(params, "UseIce");
        eps.setUseIce(useIce);
        boolean useTurn = getBooleanParameter(params, "UseTurn");
        eps.setUseTurn(useTurn);
        String stunHost = getStringParameter(params, "StunHost");
        eps.setStunHost(stunHost);
        int stunPort = getIntParameter(params, "StunPort");
        eps.setStunPort(stunPort);
        // The local binding port is fixed rather than read from the parameters.
        eps.setBindingPort(5061);
        eps.setUseExternalIP(getBooleanParameter(params, "ExternalIP"));
        eps.setTurnUsername(mProfile.customerId().toString());
        eps.setTurnPassword(password);
        eps.setPassword(password);
        eps.setRecvEarlyMedia(getBooleanParameter(params, "RecvEarlyMedia"));
        eps.setSendEarlyMedia(getBooleanParameter(params, "SendEarlyMedia"));
        eps.setPresenceTuple(getStringParameter(params, "PresenceTuple"));
        eps.setMaxCalls(getIntParameter(params, "MaxCalls"));
        eps.setCodecs(getStringParameter(params, "Codecs"));
        eps.setDomainName(mProfile.domain());
        eps.setDisplayName(mProfile.displayName());
        eps.setDomainPort(getIntParameter(params, "DomainPort"));
        eps.setUaName("com.example.messenger_4.1.0.3320(" + EndPoint.getLibraryVersion() + ")");

        eps.setCustomerId(mProfile.customerId());
        eps.setCertificate(getStringParameter(params, "CACert"));
        eps.setKexPoolSize(getIntParameter(params, "KexPoolSize"));

        return eps;
    }

    /**
     * Covers both directions of file transfer; the stored type is mapped to MessageType first.
     */
    public static boolean isFileMessage(Message msg) {
        MessageType type = Message.parseMessageType(msg.getMessageType());
        return (type == MessageType.INCOMING_FILE || type == MessageType.OUTGOING_FILE);
    }

    /**
     * Puts two call records in one group when they fall on the same calendar day in the default
     * time zone (year plus day of year), have the same contact id and the same result. Calls at
     * 23:59 and 00:01 are therefore in different groups although two minutes apart.
     */
    public static boolean isSameDay(CallRecord rec1, CallRecord rec2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(rec1.getTimestamp());
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(rec2.getTimestamp());
        boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        sameDay = (sameDay && rec1.getContactId().equals(rec2.getContactId()) && (rec1.getResult() == rec2.getResult()));

        return sameDay;
    }

    /**
     * Status is always set to R and known to true, whatever the source contact holds; the name
     * display order comes from the caller, not the contact.
     */
    public static SipContact convertContact(DetailedContact dtlCtc, ContactNameTypeEnum contactNameMode) {
        SipContact ctc = new SipContact();
        ctc.setCustomerId(dtlCtc.getCustomerId());
        ctc.setDisplayName(dtlCtc.getDisplayName());
        ctc.setFirstName(dtlCtc.getFirstName());
        ctc.setLastName(dtlCtc.getLastName());
        ctc.setDomain(dtlCtc.getDomain());
        ctc.setFavorite(dtlCtc.isFavorite());
        ctc.setComment(dtlCtc.getComment());
        ctc.setEmail(dtlCtc.getEmail());
        ctc.setPhoneNumber(dtlCtc.getPhoneNumber());
        ctc.setStatus(ContactStatus.R);
        ctc.setKnown(true);
        ctc.setJailbreakStatus(dtlCtc.getJailbreakStatus());
        ctc.setNameDisplayOrder(contactNameMode);
        return ctc;
    }

    /**
     * Minutes are truncated: 9 minutes 59 seconds counts as 9 and returns false, exactly 600000 ms
     * returns true. If after precedes before the difference is negative and the result is false.
     */
    public static boolean isTenMinutesElapsed(Date before, Date after) {
        long diff = after.getTime() - before.getTime();
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        return (diffMinutes >= 10);
    }


    /**
     * Fills the contact's formatted name, read up front for every type, into the matching string
     * resource. Unlisted types and the cases below whose accepted value is false end at the empty
     * string.
     */
    public static String getNotificationText(Notification notification) {
        Context context = CryptTalkApplication.getAppContext();
        String displayName = notification.getContact().getFormattedName();
        switch (notification.getType()) {
            case CONTACT_CREATED:
                return context.getString(R.string.notification_contact_added_1ph, displayName);
            case CONTACT_REMOVED:
                return context.getString(R.string.notification_contact_removed_1ph, displayName);
            case CONTACT_MODIFIED:
                // With accepted unset the text names both the old and the new display name; with
                // true only the new one; false breaks out to the empty result.
                if (notification.getAccepted() == null) {
                    return context.getString(R.string.notification_display_name_change_2ph, notification.getOldDisplayName(), notification.getContact().getDisplayName());
                } else if (notification.getAccepted()) {
                    return context.getString(R.string.android_notification_display_name_changed, notification.getContact().getDisplayName());
                }
                break;
            case INVITATION_ACCEPTED:
                return context.getString(R.string.notification_invitation_accepted_1ph, displayName);
            case INVITATION_REJECTED:
                return context.getString(R.string.notification_invitation_rejected_1ph, displayName);
            case INVITATION_ARRIVED:
                // Accepted unset gives the incoming-invitation text, true reuses the contact-added
                // text.
                if (notification.getAccepted() == null) {
                    return context.getString(R.string.notification_incoming_invite_1ph, displayName);
                } else {
                    if (notification.getAccepted()) {
                        return context.getString(R.string.notification_contact_added_1ph, displayName);
                    }
                }
        }
        return "";
    }

    /**
     * Reads the device's system configuration, not the app's own resources; from Android N the
     * first locale of the list is used, earlier versions the single locale field, giving a code
     * such as "en".
     */
    public static String getSystemLanguage() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage()
                : Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    /**
     * The alias preference wins whenever it is on; otherwise the display-order preference picks
     * first-last or last-first, and a missing or unmatched value keeps FIRST_LAST.
     */
    public static ContactNameTypeEnum getContactNameType(SharedPreferences pref) {
        ContactNameTypeEnum nameType = ContactNameTypeEnum.FIRST_LAST;
        Context context = CryptTalkApplication.getAppContext();

        boolean useAliases = pref.getBoolean(context.getString(R.string.use_aliases_key), false);
        if (useAliases) {
            nameType = ContactNameTypeEnum.ALIAS;
        } else if (pref.getString(context.getString(R.string.display_order_key), "").equals(context.getString(R.string.display_order_first))) {
            nameType = ContactNameTypeEnum.FIRST_LAST;
        } else if (pref.getString(context.getString(R.string.display_order_key), "").equals(context.getString(R.string.display_order_last))) {
            nameType = ContactNameTypeEnum.LAST_FIRST;
        }
        return nameType;
    }

    /**
     * Walks the app's tasks in the order ActivityManager returns them and answers true once a top
     * activity's class name contains the given text, e.g. "ui.call" matches
     * app.ui.call.CallActivity. The first task with no top activity ends the search with false, so
     * later tasks are not examined.
     */
    public static boolean isTopActivityMatching(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            int taskId = task.getTaskInfo().id;

            ComponentName compName = task.getTaskInfo().topActivity;
            if (compName == null) {
                return false;
            }
            if (compName.getClassName().contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when a task with this id exists and has a top activity; an unknown id gives false.
     */
    public static boolean hasTopActivity(Context context, int taskId) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            if (task.getTaskInfo().id != taskId) {
                continue;
            }
            if (task.getTaskInfo().topActivity != null) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Same walk as isTopActivityMatching, tested against each task's base activity.
     */
    public static boolean isBaseActivityMatching(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            int taskId = task.getTaskInfo().id;

            ComponentName compName = task.getTaskInfo().baseActivity;
            if (compName == null) {
                return false;
            }
            if (compName.getClassName().contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as hasTopActivity, tested against the base activity.
     */
    public static boolean hasBaseActivity(Context context, int taskId) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            if (task.getTaskInfo().id != taskId) {
                continue;
            }
            if (task.getTaskInfo().baseActivity != null) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Logs one debug line per app task with id, activity count and short class names of base and
     * top activity, a missing one shown as null, tagged with the triggering event text.
     */
    public static void logTasks(Context context, String message) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            int taskId = task.getTaskInfo().id;
            CharSequence taskDescription = task.getTaskInfo().description;
            int taskViews = task.getTaskInfo().numActivities;

            ComponentName compBase = task.getTaskInfo().baseActivity;
            String baseActivity = null;
            if (compBase != null) {
                baseActivity = compBase.getShortClassName();
            }

            ComponentName compTop = task.getTaskInfo().topActivity;
            String topActivity = null;
            if (compTop != null) {
                topActivity = compTop.getShortClassName();
            }

            LogManager.uiLogger.debug("Task [ID=" + taskId + ",N=" + taskViews + ",BASE=" + baseActivity + ", TOP=" + topActivity + "] on event: " + message);
        }
    }

    public static Uri getResourceUri(Context context, int id) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(id)
                + '/' + resources.getResourceTypeName(id)
                + '/' + resources.getResourceEntryName(id)
        );
    }

    /**
     * Interpolates each RGB channel linearly: ratio 0 gives color1, 1 gives color2. Red (255,0,0)
     * and blue (0,0,255) at 0.5 give 127.5 per mixed channel, truncated to (127,0,127).
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color2) * ratio) + (Color.red(color1) * inverseRatio);
        float g = (Color.green(color2) * ratio) + (Color.green(color1) * inverseRatio);
        float b = (Color.blue(color2) * ratio) + (Color.blue(color1) * inverseRatio);
        // Color.rgb makes the result opaque, so both inputs' alpha is dropped; ratios outside 0 to
        // 1 extrapolate past the two colours.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Returns a new, unattached banner with white centred text on the negative colour; the caller
     * must add it to a layout.
     */
    public static TextView createRootWarningView(Activity activity) {
        TextView textView = new TextView(activity);
        final Resources resources = activity.getResources();
        textView.setBackgroundColor(resources.getColor(R.color.NegativeColorNormal, null));
        textView.setTextColor(Color.WHITE);
        textView.setText(R.string.android_contacts_security_risk_root);
        textView.setGravity(Gravity.CENTER);

        return textView;
    }

    /**
     * Does nothing when either argument is null, so it can be called when no view has focus.
     */
    public static void hideKeyboard(View currentFocus, Activity activity) {
        if (currentFocus != null && activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardForActivity(Activity activity) {
        //hide keyboard if present
        View currentView = activity.getCurrentFocus();
        AppUtils.hideKeyboard(currentView, activity);
    }

    /**
     * Dereferences getView() directly, so it must run while the fragment has a view; a fragment
     * without an activity passes null, and hideKeyboard then skips.
     */
    public static void hideKeyboardForFragment(Fragment fragment) {
        //hide keyboard if present
        View currentView = fragment.getView().findFocus();
        AppUtils.hideKeyboard(currentView, fragment.getActivity());
    }

    /**
     * errorFlag true clears and disables the error, false enables it and shows errorText. Starting
     * the delayed transition before the change lets the error line animate in or out of
     * transitionGroup.
     */
    public static void setInputError(@NonNull TextInputLayout textLayout, @Nullable ViewGroup transitionGroup, @Nullable String errorText, boolean errorFlag) {
        if (transitionGroup != null) {
            TransitionManager.beginDelayedTransition(transitionGroup);
        }
        if (errorFlag) {
            textLayout.setErrorEnabled(false);
            textLayout.setError(null);
        } else {
            textLayout.setErrorEnabled(true);
            textLayout.setError(errorText);
        }
    }

    /**
     * Accepts only all-digit PINs without over-long runs of one repeated digit or of ascending or
     * descending digits. 4-character PINs allow runs up to 3 and no over-long repeat; other
     * lengths allow repeats of 2, one over-long repeat in total, and sequences up to 5. "1234"
     * fails with an ascending run of 4, "1357" passes, and "111222" fails as a longer PIN because
     * both triples count.
     */
    public static boolean isValidPin(SecureString pin) {
        int maxRepeat = 3;
        int maxSeqRepeat;
        int maxRepeatTotal;
        byte[] bytes;
        int curNum;
        int prevNum = -1;

        if (pin.length() == 4) {
            // short PINs allow shorter ascending/descending runs and no over-long repetition at all
            maxSeqRepeat = 3;
            maxRepeatTotal = 0;
        } else {
            maxRepeat = 2;
            maxSeqRepeat = 5;
            maxRepeatTotal = 1;
        }

        // Each counter is the length of the run ending at the previous digit; the first digit
        // starts all of them at 1.
        int repeatCount = 0;
        int repeatTotalCount = 0;
        int seqRepeatCount = 0;
        int reverseSeqRepeatCount = 0;

        for (int i = 0; i < pin.length(); i++) {
            bytes = pin.getBytes();
            // Characters outside '0' to '9' are rejected. The PIN bytes are fetched again on every
            // iteration.
            curNum = bytes[i] - '0';

            if (curNum < 0 || curNum > 9) {
                return false;
            }

            if (i > 0) {
                if (curNum == prevNum) {
                    repeatCount++;
                } else {
                    repeatCount = 1;
                }

                if (repeatCount > maxRepeat) {
                    // count each run of repeated digits longer than the allowed repetition
                    repeatTotalCount++;
                    // Resetting to 0 rather than 1 restarts the count: for "1111" in a longer PIN
                    // the counts go 1, 2, 3 (counted, reset), 1.
                    repeatCount = 0;
                }

                if (curNum == prevNum + 1) {
                    seqRepeatCount++;
                } else {
                    seqRepeatCount = 1;
                }

                // Lowering prevNum turns the next test into a check for a descending step, e.g. 5
                // then 4; prevNum is overwritten with the current digit at the end of the
                // iteration, so the change does not carry over.
                prevNum--;

                if (curNum == prevNum) {
                    reverseSeqRepeatCount++;
                } else {
                    reverseSeqRepeatCount = 1;
                }

                // Checked at every position, so the PIN fails as soon as a limit is passed; with
                // the 4-character total of zero, a single over-long repeat such as "1111" rejects
                // it.
                if (repeatTotalCount > maxRepeatTotal ||
                        seqRepeatCount > maxSeqRepeat || reverseSeqRepeatCount > maxSeqRepeat) {
                    return false;
                }
            } else {
                repeatCount = 1;
                seqRepeatCount = 1;
                reverseSeqRepeatCount = 1;
            }

            prevNum = curNum;
        }
        // Reached only when every position passed; a zero-length PIN skips the loop and also ends
        // here.
        return true;
    }

}
