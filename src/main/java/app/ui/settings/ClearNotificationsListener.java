package app.ui.settings;

import com.ralvetro.crypttalk.utils.AlertDialogHandler;

/**
 * Confirmation handler for signing out. Only the positive button logs out, through the parent's
 * account manager. The negative button stays signed in.
 */
public class ClearNotificationsListener implements AlertDialogHandler.DialogListener {

    private final SettingsFragment parent;

    public ClearNotificationsListener(SettingsFragment parent)
    {
        this.parent = parent;
    }

    @Override
    public void onPositive()
    {
        parent.accountManager.logout();
    }

    @Override
    public void onNegative()
    {
        // Nothing here
    }
}
