package app.ui.broadcast.wiring;

import com.ralvetro.crypttalk.fragments.broadcastmessage.BroadcastMessageListFragment;

import app.enrollment.BroadcastListManager;
import app.event.AlertEvent;
import org.greenrobot.eventbus.EventBus;

public class BroadcastListResultCallback implements BroadcastListManager.ResultCallback {
    public final BroadcastMessageListFragment fragment;

    public BroadcastListResultCallback(BroadcastMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean broadcastSent, int indError) {
        // On success nothing happens. On failure indError is boxed into an AlertEvent and passed
        // to EventBus.getDefault().post.
        if (!broadcastSent) {
            EventBus.getDefault().post(new AlertEvent(Integer.valueOf(indError)));
        }
    }
}
