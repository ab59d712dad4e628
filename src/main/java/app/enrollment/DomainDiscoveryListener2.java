/*
 * Handles the result of domain discovery by storing the redirect domain in the enrollment context,
 * persisting it in shared preferences under the abs_url key, and then starting client registration
 * through the controller.
 */
package app.enrollment;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.dns.DomainDiscoveredListener;

public class DomainDiscoveryListener2 implements DomainDiscoveredListener {

    public final EnrollmentBase controller;

    public DomainDiscoveryListener2(EnrollmentBase controller) {
        this.controller = controller;
    }

    @Override
    public void onDomainDiscovered(String email, String redirect) {
        this.controller.enrollmentContext.setDomain(redirect);
        this.controller.preferences.edit().putString(this.controller.application.getString(R.string.abs_url), redirect).apply();
        this.controller.registerClient();
    }
}
