/*
 * Result callback for the broadcast message fragment that empties its message text field whenever
 * a result arrives. broadcastSent and indError are not checked, so the field is cleared on a
 * failed result as well.
 */
package app.ui.broadcast.wiring;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageFragment;

import app.enrollment.BroadcastListManager;

public class ClearMessageResultCallback implements BroadcastListManager.ResultCallback {
    public final BroadcastMessageFragment fragment;

    public ClearMessageResultCallback(BroadcastMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean broadcastSent, int indError) {
        BroadcastMessageFragment.getMessageEditText(this.fragment).setText("");
    }
}
