package app.ui.bindings;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.activities.MainActivity;

/**
 * Executed when the ABS authentication is finished.
 */
public class MainAuthListener implements ABSEventListener<AuthenticateCustomerResponse> {
    public final MainActivity activity;

    /**
     * Both outcomes are ignored, so registering this listener has no effect beyond holding the
     * activity.
     */
    public MainAuthListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(AuthenticateCustomerResponse response) {
        // nothing to do
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailed(int rc) {
        // nothing to do
    }
}
