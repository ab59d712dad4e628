package app.calls.listeners;

import com.ralvetro.crypttalk.enums.MakeCallReasons;
import com.ralvetro.crypttalk.fragments.calls.EncryptedCallFragment;

import app.enrollment.CallManager;

/**
 * Placement callback for a second call started from the encrypted-call screen.
 */
public class EncryptedCallReasonListener implements CallManager.CallPlacementCallback {
    public final EncryptedCallFragment fragment;

    public EncryptedCallReasonListener(EncryptedCallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Denied call placements are ignored, like ContactPickedListener does for the conference
     * screen.
     */
    @Override
    public void onCallDenied(MakeCallReasons reasons) {
    }
}
