package app.calls.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.calls.EncryptedCallFragment;
import com.ralvetro.crypttalk.fragments.calls.EncryptedCallFragment_ViewBinding;

/**
 * Debounced click handler for the encrypted-call decline button. It forwards the view to
 * onDeclineButtonPressed. The binding is held but not read.
 */
public class EncryptedDeclineClickListener extends DebouncingOnClickListener {
    public final EncryptedCallFragment_ViewBinding binding;
    public final EncryptedCallFragment fragment;

    public EncryptedDeclineClickListener(EncryptedCallFragment_ViewBinding binding, EncryptedCallFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onDeclineButtonPressed(view);
    }
}
