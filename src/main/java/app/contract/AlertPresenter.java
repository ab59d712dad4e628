/*
 * Contract for showing an alert, chosen by resource id or by an Alerts value with string
 * parameters, whose outcome comes back as a boolean through AlertCallback.
 */
package app.contract;

import android.content.Context;

import com.ralvetro.crypttalk.enums.Alerts;

import java.util.List;

public interface AlertPresenter {
    void showAlertById(Context context, int resId, AlertCallback callback);

    void showAlert(Context context, Alerts alert, List<String> params, AlertCallback callback);

    interface AlertCallback {
        void onAlertResult(boolean accepted);
    }
}
