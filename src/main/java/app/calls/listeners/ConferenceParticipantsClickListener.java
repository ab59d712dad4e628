package app.calls.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment_ViewBinding;

/**
 * Debounced click handler for the conference show-participants button. It forwards the view to
 * onShowParticipantsPressed. The binding is held but not read.
 */
public class ConferenceParticipantsClickListener extends DebouncingOnClickListener {
    public final ConferenceCallFragment_ViewBinding binding;
    public final ConferenceCallFragment fragment;

    public ConferenceParticipantsClickListener(ConferenceCallFragment_ViewBinding binding, ConferenceCallFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onShowParticipantsPressed(view);
    }
}
