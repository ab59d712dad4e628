package app.ui.bindings;

import android.view.View;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.activities.MainActivity;

/**
 * Executed when the ABS authentication is finished.
 */
public class MainAuthMaskListener implements ABSEventListener<AuthenticateCustomerResponse> {
    public final MainActivity activity;

    public MainAuthMaskListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(AuthenticateCustomerResponse response) {
        // authentication successful -> hide mask view if present
        if (this.activity.maskView != null) {
            // Only success reaches this point, so after a failed authentication the mask stays.
            // GONE also frees its layout space.
            this.activity.maskView.setVisibility(View.GONE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailed(int rc) {
        // nothing to do
    }
}
