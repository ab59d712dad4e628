package app.ui.settings;

import com.ralvetro.crypttalk.utils.AlertDialogHandler;

/**
 * Confirmation handler for clearing notifications. Only the positive button clears them, through
 * the parent's account manager. The negative button leaves them in place.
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
        parent.accountManager.clearNotifications();
    }

    @Override
    public void onNegative()
    {
        // Nothing here
    }
}
