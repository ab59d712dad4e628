/*
 * On successful authentication, hides the lock layout held by a MainActivity.ResumeLockCheck, if
 * that layout is still referenced. Failure is ignored.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.activities.MainActivity;

public class MainAuthMaskViewListener implements ABSEventListener<AuthenticateCustomerResponse> {
    /**
     * The holder exposes its layout reference only through the static getLayoutRef. Both the
     * reference and the object it points to are null-checked before hiding, so a layout that is
     * already gone is skipped silently.
     */
    public final MainActivity.ResumeLockCheck holder;

    public MainAuthMaskViewListener(MainActivity.ResumeLockCheck holder) {
        this.holder = holder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(AuthenticateCustomerResponse response) {
        // authentication successful -> hide mask view if it is still referenced
        if (MainActivity.ResumeLockCheck.getLayoutRef(this.holder) != null && MainActivity.ResumeLockCheck.getLayoutRef(this.holder).get() != null) {
            ((FrameLayout) MainActivity.ResumeLockCheck.getLayoutRef(this.holder).get()).setVisibility(View.GONE);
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
