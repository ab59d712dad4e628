package app.calls.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.calls.ConferenceParticipantsFragment;
import com.ralvetro.crypttalk.fragments.calls.ConferenceParticipantsFragment_ViewBinding;

/**
 * Debounced click handler for the participants list's show-conference button. It forwards the view to
 * onShowConferencePressed. The binding is held but not read.
 */
public class ConferenceShowClickListener extends DebouncingOnClickListener {
    public final ConferenceParticipantsFragment_ViewBinding binding;
    public final ConferenceParticipantsFragment fragment;

    public ConferenceShowClickListener(ConferenceParticipantsFragment_ViewBinding binding, ConferenceParticipantsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onShowConferencePressed(view);
    }
}
