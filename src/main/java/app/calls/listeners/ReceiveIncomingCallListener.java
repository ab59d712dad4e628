package app.calls.listeners;

import com.ralvetro.crypttalk.fragments.calls.ReceiveIncomingCallFragment;

import app.logging.LogManager;
import app.ui.ChatActions;

/**
 * Fingerprint events for the incoming-call screen, as FingerprintCallback reports them: onReset on
 * success, onOpen on an unrecognised finger, onSelect with help text, onDelete on cancel, and
 * onClose after repeated failures.
 */
public class ReceiveIncomingCallListener implements ChatActions {
    public final ReceiveIncomingCallFragment fragment;

    public ReceiveIncomingCallListener(ReceiveIncomingCallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A recognised fingerprint unlocks the call controls, as authentication does in
     * ReceiveIncomingCallFragment.onAuthenticatedChanged.
     */
    @Override
    public void onReset() {
        fragment.viewModel.setEnabled(false);
    }

    /**
     * After repeated failures fingerprint is stopped and its control hidden.
     */
    @Override
    public void onClose() {
        fragment.callStateStore.cancel(false);
        fragment.viewModel.setSecondaryEnabled(false);
    }

    @Override
    public void onDelete() {
        LogManager.appLogger.info("Fingerprint authentication canceled");
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onSelect(String identity) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }
}
