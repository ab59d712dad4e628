/*
 * Reads the system's current notification interruption filter through the application context and
 * maps it to the app's DNDStates values. It keeps no state, so each call reflects the filter at
 * that moment.
 */
package app.dialogs;

import android.app.NotificationManager;
import android.content.Context;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.enums.DNDStates;

public class DndStateProvider {

    public DNDStates getDndState() {

        Context ctx = CryptTalkApplication.getAppContext();
        NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        final int interruptionFilter = notificationManager.getCurrentInterruptionFilter();

        // Any filter not matched below, such as INTERRUPTION_FILTER_UNKNOWN, leaves the result
        // UNKNOWN.
        DNDStates retVal = DNDStates.UNKNOWN;

        switch (interruptionFilter) {
            // INTERRUPTION_FILTER_ALL lets every notification interrupt, so Do Not Disturb counts
            // as off.
            case NotificationManager.INTERRUPTION_FILTER_ALL: {
                retVal = DNDStates.OFF;
                break;
            }

            case NotificationManager.INTERRUPTION_FILTER_ALARMS: {
                retVal = DNDStates.ALARMS_ONLY;
                break;
            }

            case NotificationManager.INTERRUPTION_FILTER_NONE: {
                retVal = DNDStates.TOTAL_SILENCE;
                break;
            }

            case NotificationManager.INTERRUPTION_FILTER_PRIORITY: {
                retVal = DNDStates.PRIORITY_ONLY;
                break;
            }
        }

        return retVal;
    }
}
