package app.ui.broadcast.wiring;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;

import app.enrollment.BroadcastListManager;
import app.event.AlertEvent;
import l.b.a.e_2;

public class BroadcastListResultCallback implements BroadcastListManager.ResultCallback {
    public final BroadcastMessageListFragment fragment;

    public BroadcastListResultCallback(BroadcastMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean broadcastSent, int indError) {
        // On success nothing happens. On failure indError is boxed into an AlertEvent and passed
        // to e_2.a().b.
        if (!broadcastSent) {
            e_2.a().b(new AlertEvent(Integer.valueOf(indError)));
        }
    }
}
