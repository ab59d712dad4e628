/*
 * Ends both call lines and clears the mute state when clicked. The active and passive calls are
 * each ended only if the call manager reports one, and the mute reset runs even when neither
 * exists.
 */
package app.ui.bindings;

import android.view.View;

import com.ralvetro.crypttalk.activities.BaseActivity;

    public class BaseActivityCancelClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public BaseActivityCancelClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.callManager.getCallLines().getActiveCall() != null) {
            activity.callManager.getCallLines().getActiveCall().endCall();
        }
        if (activity.callManager.getCallLines().getPassiveCall() != null) {
            activity.callManager.getCallLines().getPassiveCall().endCall();
        }
        // This step runs last, after both endCall attempts, and it runs on every click.
        activity.callManager.setMuted(false, false);
    }
}
