/*
 * Maps the buttons of a SelectionBox to an alert result. Yes reports true; no and cancel both
 * report false, so the caller cannot tell declining from dismissing. A null callback is ignored.
 */
package app.messaging;

import app.contract.AlertPresenter;

import com.ralvetro.crypttalk.utils.SelectionBox;

public class SelectionBoxAdapter implements SelectionBox.SelectionBoxEventListener {

    public final AlertShowerImpl presenter;

    public final AlertPresenter.AlertCallback callback;

    public SelectionBoxAdapter(
        AlertShowerImpl presenter,
        AlertPresenter.AlertCallback callback
    ) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSelectionBoxCanceled() {
        if (callback != null) {
            callback.onAlertResult(false);
        }
    }

    @Override
    public void onSelectionBoxNo() {
        if (callback != null) {
            callback.onAlertResult(false);
        }
    }

    @Override
    public void onSelectionBoxYes() {
        if (callback != null) {
            callback.onAlertResult(true);
        }
    }
}
