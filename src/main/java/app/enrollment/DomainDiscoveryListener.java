/*
 * Continues enrollment once the account domain has been resolved to a service URL. It stores the
 * domain supplied at construction and the discovered URL in the enrollment context, and saves the
 * URL to preferences under the abs_url string key. It then makes sure a device id exists and asks
 * the server to preactivate the customer; PreactivateListener handles that reply.
 */
package app.enrollment;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.dns.DomainDiscoveredListener;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

import app.logging.LogManager;

import java.util.UUID;

public class DomainDiscoveryListener implements DomainDiscoveredListener {

    public final String domain;
    public final String email;
    public final boolean newDevice;
    public final EnrollmentBase owner;

    public DomainDiscoveryListener(EnrollmentBase owner, String domain, String email, boolean newDevice) {
        this.owner = owner;
        this.domain = domain;
        this.email = email;
        this.newDevice = newDevice;
    }

    @Override
    public void onDomainDiscovered(String domain, String url) {
        owner.enrollmentContext.setOriginalDomain(this.domain);
        owner.enrollmentContext.setDomain(url);
        // SharedPreferences.apply commits in memory at once and writes to disk asynchronously.
        owner.preferences.edit().putString(owner.application.getString(R.string.abs_url), url).apply();
        owner.enrollmentContext.update(RecoveryStates.DomainIsSet);
        // The domain parameter is the value reported by discovery, while this.domain is the one
        // given at construction; both are logged.
        LogManager.appLogger.info("Discovered domain:" + domain + " " + this.domain);
        // A null or empty device id is replaced with a random UUID. An existing id is reused, so
        // repeated preactivation reports the same device.
        if(owner.enrollmentContext.getDeviceId() == null || owner.enrollmentContext.getDeviceId().equals("")) {
            String newId = UUID.randomUUID().toString();
            owner.enrollmentContext.setDeviceId(newId);
        }
        owner.enrollmentContext.update(RecoveryStates.Preactivating);
        owner.absService.preactivateCustomer(
                email,
                owner.enrollmentContext.getDeviceId(),
                newDevice,
                "4.1.0.3320",
                owner.getDeviceLocale().getLanguage(),
                new PreactivateListener(this));
    }
}
