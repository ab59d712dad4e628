package app.ui.bindings;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.activities.LoginActivity;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.utils.SelectionBox;

import app.event.UnusedEvent;
import app.model.MaskProperties;

/**
 * Handles the answer given in a {@link com.ralvetro.crypttalk.utils.SelectionBox}.
 */
public class LoginSelectionBoxListener implements SelectionBox.SelectionBoxEventListener {
    public final LoginActivity activity;

    public LoginSelectionBoxListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSelectionBoxYes() {
        // This event is posted before any state is cleared.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UnusedEvent());

        // clear root allowed flag
        this.activity.preferences.edit().remove(this.activity.getString(R.string.root_allowed)).apply();
        // Yes clears the root-allowed flag, enrollment and state machine before hiding the mask
        // and finishing. No and Cancel change nothing.
        this.activity.enrollmentManager.resetEnrollment();

        // reset state machine after the event has been posted
        this.activity.stateMachine.reset();

        this.activity.hideMask(new MaskProperties(MaskType.LICENCE));
        this.activity.finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSelectionBoxNo() {
        // nothing to do
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSelectionBoxCanceled() {
        // nothing to do
    }
}
