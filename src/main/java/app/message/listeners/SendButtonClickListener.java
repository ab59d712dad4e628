/*
 * Handles taps on ConversationFragment's send button. The debouncing base class filters rapid
 * repeat taps, so one press calls onSendButtonPressed once.
 */
package app.message.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.message.ConversationFragment;
import com.ralvetro.crypttalk.fragments.message.ConversationFragment_ViewBinding;

public class SendButtonClickListener extends DebouncingOnClickListener {

        public final ConversationFragment_ViewBinding binding;
        public final ConversationFragment fragment;

        public SendButtonClickListener(ConversationFragment_ViewBinding binding, ConversationFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View v) {
            // The tapped view is forwarded unchanged to the fragment's handler.
            fragment.onSendButtonPressed(v);
        }
    }
