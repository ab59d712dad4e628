/*
 * Tracks a busy flag for an activity and shows or hides the progress bar with id standby to match,
 * logging each change. The view is looked up on the first setStandby call and kept.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.ralvetro.crypttalk.R;

import app.logging.LogManager;

public class StandbyIndicator {
    public Activity activity;
    public boolean standby = false;
    public ProgressBar progressBar;

    public StandbyIndicator() {
    }

    public boolean isStandby() {
        return this.standby;
    }

    public void setStandby(boolean standby) {
        this.standby = standby;

        // The lookup happens here, not in a constructor, so the activity must be set first; the
        // no-argument constructor leaves it null, and this call would then throw. When the view is
        // missing, only the flag and the log change.
        if (this.progressBar == null) {
            this.progressBar = this.activity.findViewById(R.id.standby);
            if (this.progressBar != null) {
                // ARGB colour: black with alpha 0x99, a partly see-through dark background behind
                // the spinner.
                this.progressBar.setBackgroundColor(0x99000000);
            }
        }

        if (standby) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            LogManager.appLogger.info("STANDBY");
        } else {
            if (this.progressBar != null) {
                // INVISIBLE hides the bar but keeps its space in the layout.
                this.progressBar.setVisibility(View.INVISIBLE);
            }
            LogManager.appLogger.info("UNSTANDBY");
        }
    }

    public StandbyIndicator(Activity activity) {
        this.activity = activity;
    }
}
