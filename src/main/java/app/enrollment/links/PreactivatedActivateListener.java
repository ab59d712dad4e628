/*
 * Completes the activate action when EnrollmentLinkHandler had to look up the domain:
 * onDomainDiscovered forwards both domains to applyDomain with the Preactivated state and the
 * caller's callback. A null discovered domain makes applyDomain log an error and report (true,
 * false).
 */
package app.enrollment.links;

import com.ralvetro.crypttalk.abs.dns.DomainDiscoveredListener;
import com.ralvetro.crypttalk.models.enrollment.EnrollmentContext;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;

public class PreactivatedActivateListener implements DomainDiscoveredListener {
    public final EnrollmentLinkHandler flow;
    public final LinkHandler.ResultCallback callback;
    public final EnrollmentContext context;

    public PreactivatedActivateListener(EnrollmentLinkHandler flow, EnrollmentContext context, LinkHandler.ResultCallback callback) {
        this.flow = flow;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onDomainDiscovered(String originalDomain, String domain) {
        flow.applyDomain(context, originalDomain, domain, RecoveryStates.Preactivated, callback);
    }
}
