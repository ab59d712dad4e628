/*
 * Turns the closing of a MessageBox into a positive alert result; any close reports true, and a
 * null callback is ignored.
 */
package app.messaging;

import app.contract.AlertPresenter;

import com.ralvetro.crypttalk.utils.MessageBox;

public class MessageBoxAdapter implements MessageBox.MessageBoxEventListener {

    public final AlertShowerImpl presenter;

    public final AlertPresenter.AlertCallback callback;

    public MessageBoxAdapter(
        AlertShowerImpl presenter,
        AlertPresenter.AlertCallback callback
    ) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onMessageBoxClosed() {
        if (callback != null) {
            callback.onAlertResult(true);
        }
    }

}
