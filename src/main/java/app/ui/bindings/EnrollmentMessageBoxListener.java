/*
 * Message box listener for an enrollment activity whose close callback does nothing, so dismissing
 * the box leaves the screen unchanged.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.EnrollmentActivityBase;
import com.ralvetro.crypttalk.utils.MessageBox;

public class EnrollmentMessageBoxListener implements MessageBox.MessageBoxEventListener {

    public final EnrollmentActivityBase activity;

    public EnrollmentMessageBoxListener(EnrollmentActivityBase activity) {


        this.activity = activity;
    }

    @Override
    public void onMessageBoxClosed() {

    }
}
