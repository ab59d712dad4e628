/*
 * Call-placement callback for MainActivity whose denial handler does nothing, so a refused call
 * gives no feedback here.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.MainActivity;
import com.ralvetro.crypttalk.enums.MakeCallReasons;

import app.enrollment.CallManager;

public class MainMakeCallListener implements CallManager.CallPlacementCallback {
    public final MainActivity activity;

    public MainMakeCallListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallDenied(MakeCallReasons reason) {
        // nothing to do here
    }
}
