/*
 * Forwards clicks on the contact detail screen's message floating action button to the fragment's
 * onMessageFabClick handler, so a quick double tap triggers it only once.
 */
package app.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment;
import com.ralvetro.crypttalk.fragments.contact.ContactDetailFragment_ViewBinding;

public class MessageFabClickListener extends DebouncingOnClickListener {

    private final ContactDetailFragment fragment;
    private final ContactDetailFragment_ViewBinding binding;

    public MessageFabClickListener(final ContactDetailFragment_ViewBinding binding, final ContactDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onMessageFabClick(v);
    }
}
