/*
 * Handles taps on BaseConversationFragment's file-option control. The debouncing base class
 * filters rapid repeat taps, then doClick forwards the view to onFileOptionPressed.
 */
package app.message.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment;
import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment_ViewBinding;

public class FileOptionClickListener extends DebouncingOnClickListener {

        public final BaseConversationFragment_ViewBinding binding;
        public final BaseConversationFragment fragment;

        public FileOptionClickListener(BaseConversationFragment_ViewBinding binding, BaseConversationFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View v) {
            // MessageTextWatcher disables this control while text is typed, so taps only reach
            // here with an empty input.
            fragment.onFileOptionPressed(v);
        }
    }
