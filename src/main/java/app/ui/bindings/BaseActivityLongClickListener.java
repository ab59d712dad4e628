/*
 * Handles a long press on the log button by deciding whether bug reporting is allowed, then
 * calling BaseActivity.requestBugReport with that flag. Nothing happens unless full logging is on.
 * Before activation the flag comes from the "AbsBugReportEnabled" preference; if that key is
 * absent, it is queried once through the session manager. After activation the flag comes from the
 * remote parameter of the same name.
 */
package app.ui.bindings;

import android.view.View;

import com.ralvetro.crypttalk.activities.BaseActivity;

import app.logging.LogManager;

    public class BaseActivityLongClickListener implements View.OnLongClickListener {

    public final BaseActivity activity;

    public BaseActivityLongClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (LogManager.isFullLogging()) {
            if (!activity.appState.isActivated()) {
                if (!activity.preferences.contains("AbsBugReportEnabled")) {
                    //need to query abs permission first
                    BaseActivity.getLogButton(activity).setEnabled(false);
                    // The button stays disabled until BaseActivityBugReportCallback re-enables it,
                    // which keeps further presses off until the answer arrives.
                    activity.sessionManager.loadComponents(new BaseActivityBugReportCallback(this));
                } else {
                    boolean enabled = activity.preferences.getBoolean("AbsBugReportEnabled", false);
                    BaseActivity.requestBugReport(activity, enabled);
                }
            } else {
                // Boolean.parseBoolean yields true only for "true" in any letter case. A null or
                // any other value gives false.
                boolean enabled = Boolean.parseBoolean(activity.remoteParameters.getParameterValue("AbsBugReportEnabled"));
                BaseActivity.requestBugReport(activity, enabled);
            }
        }

        // Returning true consumes the long press in every path, including when full logging is
        // off.
        return true;
    }
}
