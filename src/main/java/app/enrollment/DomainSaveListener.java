/*
 * Finishes a link-handling pass by persisting the enrollment context's current domain under the
 * abs_url preference. It then tells an optional item listener to refresh and clears the
 * controller's linkProcessing flag.
 */
package app.enrollment;

import com.ralvetro.crypttalk.R;

import app.enrollment.links.LinkHandler;
import app.ui.ItemListener;

public class DomainSaveListener implements LinkHandler.ResultCallback {
    public final EnrollmentBase enrollment;
    public final ItemListener callback;

    public DomainSaveListener(EnrollmentBase enrollment, ItemListener callback) {
        this.enrollment = enrollment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean fromLink, boolean result) {
        // The domain is saved whatever the fromLink and result flags say.
        this.enrollment.preferences.edit().putString(this.enrollment.application.getString(R.string.abs_url), this.enrollment.enrollmentContext.getDomain()).apply();
        if (this.callback != null) {
            this.callback.notifyChanged();
        }
        this.enrollment.linkProcessing = false;
    }
}
