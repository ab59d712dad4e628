package app.enrollment;

import android.content.Context;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.utils.AlertDialogHandler;

/**
 * Answers the confirmation for turning call history off. Confirming clears the stored history;
 * cancelling lets the settings page revert the switch.
 */
public class ClearCallLogCallback implements AlertDialogHandler.DialogListener {
    public final ProfilePresenter presenter;
    public final ProfilePresenter.ProfileCallback callback;
    public final Context context;

    public ClearCallLogCallback(ProfilePresenter presenter, ProfilePresenter.ProfileCallback callback, Context context) {
        this.presenter = presenter;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onPositive() {
        presenter.contactsCache.clearHistory();
        callback.onConfirmed(context.getString(R.string.call_history_key));
    }

    @Override
    public void onNegative() {
        callback.onCancelled(context.getString(R.string.call_history_key));
    }
}
