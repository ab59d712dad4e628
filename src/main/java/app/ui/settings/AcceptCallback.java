/*
 * Handles the result of the invite request sent when a contact notification is accepted. On an OK
 * code it has the fragment's notification store mark that notification as accepted. On any other
 * code it shows the network error text and the numeric result code, with a close listener that
 * points back to this callback.
 */
package app.ui.settings;

import app.dialogs.AbstractResultCallback;
import app.model.SipContact;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.utils.MessageBox;

public class AcceptCallback extends AbstractResultCallback {

    private final NotificationsFragment fragment;
    private final Integer notificationId;

    AcceptCallback(NotificationsFragment fragment, Integer notificationId)
    {

        this.fragment = fragment;
        this.notificationId = notificationId;
    }

    @Override
    public void onFailure(ABSResultCodes codes)
    {
        super.onFailure(codes);
        if (codes == ABSResultCodes.OK) {
            fragment.notificationStore.acceptNotification(notificationId, true);
        } else {
            MessageBox.showErrorCode(fragment.getActivity(), fragment.getString(R.string.global_alert_network_error),
                    codes.getRc(), new ErrorDialogCloseListener(this));
        }
    }
}
