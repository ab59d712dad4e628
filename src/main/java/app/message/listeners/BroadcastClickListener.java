/*
 * Handles taps on ConversationListFragment's broadcast-message control. The debouncing base class
 * filters rapid repeat taps, then doClick forwards the view to the fragment's
 * onBroadcastMessagePressed.
 */
package app.message.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.message.ConversationListFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationListFragment_ViewBinding;

public class BroadcastClickListener extends DebouncingOnClickListener {

        public final ConversationListFragment_ViewBinding binding;
        public final ConversationListFragment fragment;

        public BroadcastClickListener(ConversationListFragment_ViewBinding binding, ConversationListFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View v) {
            // The tapped view is passed through unchanged, and the fragment decides what the press
            // does.
            fragment.onBroadcastMessagePressed(v);
        }
    }
