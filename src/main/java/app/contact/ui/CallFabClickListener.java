/*
 * Forwards clicks on the contact detail screen's call floating action button to the fragment's
 * onCallFabClick handler. The debouncing base class collapses rapid repeat taps into one call.
 */
package app.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment_ViewBinding;

/**
 * This listener class will process the click event of call FAB.
 */
public class CallFabClickListener extends DebouncingOnClickListener {

    private final ContactDetailFragment fragment;
    private final ContactDetailFragment_ViewBinding binding;

    public CallFabClickListener(final ContactDetailFragment_ViewBinding binding, final ContactDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onCallFabClick(v);
    }
}
