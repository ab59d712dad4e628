/*
 * Handles a broadcast list manager result for the create screen. On success it runs the fragment's
 * menu handling for the save action id through the static handleMenuAction. On failure it posts an
 * AlertEvent carrying indError on the default EventBus.
 */
package app.ui.broadcast.wiring;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.fragments.broadcastmessage.CreateBroadcastMessageListFragment;

import app.enrollment.BroadcastListManager;
import app.event.AlertEvent;
import org.greenrobot.eventbus.EventBus;

public class CreateBroadcastSaveResultCallback implements BroadcastListManager.ResultCallback {
    public final CreateBroadcastMessageListFragment fragment;

    public CreateBroadcastSaveResultCallback(CreateBroadcastMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean broadcastSent, int indError) {
        if (broadcastSent) {
            CreateBroadcastMessageListFragment.handleMenuAction(this.fragment, R.id.action_save);
        }
        else {
            EventBus.getDefault().post(new AlertEvent(Integer.valueOf(indError)));
        }
    }
}
