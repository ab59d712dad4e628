/*
 * Closing the contact limit message box shown by SubscriptionsFragment leads to no further action.
 */
package app.ui.settings;

import com.ralvetro.crypttalk.utils.MessageBox;

public class SubscriptionLimitDialogListener implements MessageBox.MessageBoxEventListener {

    public final SubscriptionsFragment owner;

    public SubscriptionLimitDialogListener(SubscriptionsFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onMessageBoxClosed() {

    }
}
