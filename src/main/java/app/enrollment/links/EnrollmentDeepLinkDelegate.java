/*
 * Registers the enrollment parser as the only parser of a BaseDeepLinkDelegate, so its entries
 * drive deep link matching.
 */
package app.enrollment.links;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class EnrollmentDeepLinkDelegate extends BaseDeepLinkDelegate {
    public EnrollmentDeepLinkDelegate(EnrollmentDeepLinkParser enrollmentDeepLinkParser) {
        super(Arrays.asList(enrollmentDeepLinkParser));
    }
}
