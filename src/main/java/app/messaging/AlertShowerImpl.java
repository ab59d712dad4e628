/*
 * Shows an alert as a dialog and routes the user's answer to an optional callback. An alert that
 * requires confirmation becomes a yes/no SelectionBox; any other alert becomes a MessageBox with
 * one OK button. Each dialog gets an adapter that turns its events into a boolean result.
 * showAlertById first maps a numeric error code to an alert, then shows it the same way.
 */
package app.messaging;

import android.content.Context;

import app.contract.AlertPresenter;
import app.contract.AlertPresenter.AlertCallback;
import app.logging.LogManager;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.utils.MessageBox;
import com.ralvetro.crypttalk.utils.SelectionBox;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class AlertShowerImpl implements AlertPresenter {

    @Override
    public void showAlert(Context context, Alerts alert, List<String> params, AlertCallback callback) {
        try {
            LogManager.appLogger.info("Showing alert:" + alert.name());
            String ok = context.getResources().getString(R.string.global_uicontrol_ok);
            String yes = context.getResources().getString(R.string.global_uicontrol_yes);
            String no =  context.getResources().getString(R.string.global_uicontrol_no);
            String text;
            // Null params selects the parameterless text; showAlertById always takes this path.
            if (params != null) {
                text = alert.getText(params);
            } else {
                text = alert.getText();
            }
            // The button labels are resolved from resources first, so a missing resource fails
            // inside the try like any other error.
            if (alert.isConfirmationRequired() == true) {
                SelectionBox.show(
                    context,
                    alert.getTitle(),
                    text,
                    yes,
                    no,
                    new SelectionBoxAdapter(this, callback)
                );
            } else {
                MessageBox.showQuestion(
                    context,
                    alert.getTitle(),
                    text,
                    ok,
                    new MessageBoxAdapter(this, callback)
                );
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged with its full stack
            // trace, printed to standard output as well as to the app log.
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            String stackTrace = writer.toString();
            System.out.println(stackTrace);
            LogManager.appLogger.error(stackTrace);
            // A failed display still reports true, so callers continue as if the alert had been
            // acknowledged.
            if (callback != null) {
                callback.onAlertResult(true);
            }
        }
    }

    @Override
    public void showAlertById(
        Context context,
        int errorCode,
        AlertCallback callback
    ) {
        // Codes without a case keep this default, e.g. 999 shows the unknown-error alert.
        Alerts alert = Alerts.Alert_ABS_UnknownError;
        switch (errorCode) {
            case 100:
                alert = Alerts.Alert_ABS_ValidationError;
            break;

            case 102:
                alert = Alerts.Alert_ABS_MandatoryUpgrade;
            break;

            // Several codes share one alert: 301, 302 and 304 all map to CannotCreateCert, and 100
            // and 101 both map to ValidationError.
            case 301:
            case 302:
                alert = Alerts.Alert_ABS_CannotCreateCert;
            break;

            case 404:
                alert = Alerts.Alert_ABS_CustomerIsBlocked;
            break;

            case 405:
                alert = Alerts.Alert_ABS_NotActivatedError;
            break;

            case 406:
                alert = Alerts.Alert_ABS_WrongDeviceError;
            break;

            case 407:
                alert = Alerts.Alert_ABS_WrongApplication;
            break;

            case 400:
                alert = Alerts.Alert_ABS_InvalidUser;
            break;

            case 401:
                alert = Alerts.Alert_ABS_ActivationCodeExpired;
            break;

            case 200:
                alert = Alerts.Alert_CRS_Email_Already_Taken;
            break;

            case 417:
                alert = Alerts.Alert_CRS_RegistrationBlocked;
            break;

            case 413:
                alert = Alerts.Alert_CRS_Invalid_Validation_Token;
            break;

            case 414:
                alert = Alerts.Alert_CRS_Invalid_Registration;
            break;

            case 701:
                alert = Alerts.Alert_ABS_ContactCustomerNotFound;
            break;

            case 702:
                alert = Alerts.Alert_ABS_ContactNotFound;
            break;

            case 304:
                alert = Alerts.Alert_ABS_CannotCreateCert;
            break;

            case 402:
                alert = Alerts.Alert_ABS_InvalidLicense;
            break;

            case 101:
                alert = Alerts.Alert_ABS_ValidationError;
            break;

            case 703:
                alert = Alerts.Alert_ABS_NoInvitation;
            break;

            case 700:
                alert = Alerts.Alert_ABS_ContactIsAlreadyAdded;
            break;

            case 902:
                alert = Alerts.Alert_CantSendEmail;
            break;

            case 418:
                alert = Alerts.Alert_ABS_RequestBlocked;
            break;

            case 206:
                alert = Alerts.Alert_EmailBasedInvitationIsNotAllowed;
                break;

            case 706:
                alert = Alerts.Alert_ABS_InvitationIsNotAllowed;
                break;

            case 207:
                alert = Alerts.Alert_EmailAddressIsNotUnique;
                break;

            case 208:
                alert = Alerts.Alert_EmailAddressIsAlreadyInvited;
                break;
        }
        showAlert(context, alert, null, callback);
    }

}
