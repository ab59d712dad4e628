/*
 * Handles a broadcast list manager result for the create screen. On success it triggers the host
 * activity's back navigation. On failure it boxes indError into an AlertEvent and posts it on the
 * default EventBus, so nothing navigates.
 */
package app.ui.broadcast.wiring;

import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment;

import app.enrollment.BroadcastListManager;
import app.event.AlertEvent;
import org.greenrobot.eventbus.EventBus;

public class CreateBroadcastBackResultCallback implements BroadcastListManager.ResultCallback {
    public final CreateBroadcastMessageListFragment fragment;

    public CreateBroadcastBackResultCallback(CreateBroadcastMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean broadcastSent, int indError) {
        if (broadcastSent) {
            this.fragment.getActivity().onBackPressed();
        }
        else {
            EventBus.getDefault().post(new AlertEvent(Integer.valueOf(indError)));
        }
    }
}
