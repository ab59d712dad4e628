/*
 * Butter Knife click listener for the conference screen's new-call button. Through
 * DebouncingOnClickListener, a click is handled only when no other click is still pending its
 * reset, and each handled click calls the fragment's onNewCallButtonPressed with the view.
 */
package app.calls.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment;
import com.ralvetro.crypttalk.fragments.calls.ConferenceCallFragment_ViewBinding;

public class ConferenceNewCallClickListener extends DebouncingOnClickListener {
    public final ConferenceCallFragment_ViewBinding binding;
    public final ConferenceCallFragment fragment;

    public ConferenceNewCallClickListener(ConferenceCallFragment_ViewBinding binding, ConferenceCallFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNewCallButtonPressed(view);
    }
}
