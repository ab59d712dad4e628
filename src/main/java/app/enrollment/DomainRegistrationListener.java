/*
 * Continues enrollment once domain discovery returns. It records the original domain and the
 * discovered URL in the enrollment context and in preferences, ensures a device id exists, then
 * starts customer registration with a StartRegistrationListener chained back to this object. That
 * listener and AccountVerificationCallback reach the view model through this object's registration
 * field.
 */
package app.enrollment;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.dns.DomainDiscoveredListener;

import app.logging.LogManager;

import java.util.UUID;

public class DomainRegistrationListener implements DomainDiscoveredListener {
    public final RecoveryViewModel registration;
    public final String originalDomain;
    public final String customerId;
    public final String userName;
    public final String domainName;

    public DomainRegistrationListener(RecoveryViewModel registration,
                                      String originalDomain,
                                      String customerId,
                                      String userName,
                                      String domainName) {

        this.registration = registration;
        this.originalDomain = originalDomain;
        this.customerId = customerId;
        this.userName = userName;
        this.domainName = domainName;
    }

    @Override
    public void onDomainDiscovered(String s, String absUrl) {

        registration.enrollmentContext.setOriginalDomain(originalDomain);
        registration.enrollmentContext.setDomain(absUrl);

        // The URL is also written to shared preferences under a key taken from string resources,
        // so it is kept outside the enrollment context.
        registration.preferences.edit().putString(registration.application.getString(R.string.abs_url), absUrl).apply();

        LogManager.INSTANCE.getAppLogger().info("Discovered domain:" + s + " " + originalDomain);

        // A null or empty id is replaced by a random UUID, and an existing id is kept.
        if (registration.enrollmentContext.getDeviceId() == null || registration.enrollmentContext.getDeviceId().equals("")) {
            String deviceId = UUID.randomUUID().toString();
            registration.enrollmentContext.setDeviceId(deviceId);
        }

        String locale = registration.getDeviceLocale().getLanguage();
        if (locale == null) locale = "en";

        registration.absService.startCustomerRegistration(customerId, userName, domainName, locale, "4.1.0.3320", new StartRegistrationListener(this));
    }
}
