package app.enrollment;

import android.content.Context;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

/**
 * Answers the restart confirmation for the relay server switch. Confirming applies the relay
 * setting to the endpoint and restarts it; cancelling lets the settings page revert the switch.
 */
public class RestartDialogCallback implements AlertDialogHandler.DialogListener {
    public final ProfilePresenter presenter;
    public final boolean useRelay;
    public final ProfilePresenter.ProfileCallback callback;
    public final Context context;

    public RestartDialogCallback(ProfilePresenter presenter, boolean useRelay, ProfilePresenter.ProfileCallback callback, Context context) {
        this.presenter = presenter;
        this.useRelay = useRelay;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onPositive() {
        ProfilePresenter.getView(presenter).useTurn(useRelay);
        presenter.notificationStore.restart();
        callback.onConfirmed(context.getString(R.string.enable_relay_server_key));
    }

    @Override
    public void onNegative() {
        callback.onCancelled(context.getString(R.string.enable_relay_server_key));
    }
}
