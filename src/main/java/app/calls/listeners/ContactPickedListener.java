/*
 * Adapts a ConferenceCallFragment to CallManager's call-placement callback. A denial arrives with
 * its MakeCallReasons and no action is taken on it here.
 */
package app.calls.listeners;

import com.ralvetro.crypttalk.enums.MakeCallReasons;
import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment;

import app.enrollment.CallManager;

public class ContactPickedListener implements CallManager.CallPlacementCallback {
    public final ConferenceCallFragment fragment;

    public ContactPickedListener(ConferenceCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallDenied(MakeCallReasons reasons) {
    }
}
