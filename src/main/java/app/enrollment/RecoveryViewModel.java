/*
 * Runs the recovery steps of enrollment against absService: resending a validation, validating a
 * registration code, and creating an account after registering a domain. Each method posts a
 * general progress event before its request, and the listener objects it creates hide progress and
 * move enrollmentContext on. absService, enrollmentContext and serverClient come from
 * EnrollmentBase.
 */
package app.enrollment;

import android.app.Application;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;

import app.event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

public class RecoveryViewModel extends EnrollmentBase {

      public RecoveryViewModel(Application application, SharedPreferences preferences) {
          super(application, preferences);
          ((CryptTalkApplication)application).getAppComponent().inject(this);
      }

  public void resendValidation(String environment, String phoneNumber) {

    EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));
    // The language of the device locale is sent as the country code, and "en" is used when it is
    // null.
    String countryCode = this.getDeviceLocale().getLanguage();

    // resend validation
    absService.resendValidation(
      phoneNumber,
      environment,
      (countryCode == null) ? "en" : countryCode,
      new ResendValidationListener(this)
    );
  }

  public void validateRegistration(String activationCode) {

    EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));
    absService.validateCustomerRegistration(
      enrollmentContext.getRegId(),
      activationCode,
      new ValidateRegistrationListener(this)
    );
  }

  public void createAccount(String environment, String customerId, String activationCode) {
    EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.GENERAL));

    // A random UUID is stored only when the device id is missing or empty, so repeated attempts
    // reuse the same id.
    if (this.enrollmentContext.getDeviceId() == null ||
      this.enrollmentContext.getDeviceId().equals("")) {

        // set device id for the new enrolment process
        String deviceId = UUID.randomUUID().toString();
        this.enrollmentContext.setDeviceId(deviceId);
    }

    // The domain is cleared first, so the check below always passes and the domain is set again
    // from the given environment.
    this.enrollmentContext.setDomain(null);
    if (this.enrollmentContext.getDomain() == null) {
        String target = domainForEnvironment(environment);
        this.serverClient.setDomain(target, new DomainRegistrationListener(
            this, target, customerId, activationCode, environment
        ));
    }
  }
}
