/*
 * Message box listener for an enrollment activity whose close callback does nothing, so dismissing
 * the box leaves the screen as it was.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.EnrollmentActivityBase;
import com.ralvetro.crypttalk.utils.MessageBox;

public class EnrollmentMessageBoxClosedListener implements MessageBox.MessageBoxEventListener {

    public final EnrollmentActivityBase activity;

    public EnrollmentMessageBoxClosedListener(EnrollmentActivityBase activity) {


        this.activity = activity;
    }

    @Override
    public void onMessageBoxClosed() {

    }
}
