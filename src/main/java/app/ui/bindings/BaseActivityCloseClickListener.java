/*
 * On click, ends whichever of the active and passive calls exist, each one checked for null
 * separately, and then resets muting with setMuted(false, false), whether or not a call was
 * present.
 */
package app.ui.bindings;

import android.view.View;

import com.ralvetro.crypttalk.activities.BaseActivity;

    public class BaseActivityCloseClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public BaseActivityCloseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.callManager.getCallLines().getActiveCall() != null) {
            activity.callManager.getCallLines().getActiveCall().endCall();
        }
        if(activity.callManager.getCallLines().getPassiveCall() != null) {
            activity.callManager.getCallLines().getPassiveCall().endCall();
        }
        // This step is reached on every click, even when no call line held a call.
        activity.callManager.setMuted(false, false);
    }
}
