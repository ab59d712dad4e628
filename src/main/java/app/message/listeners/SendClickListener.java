/*
 * Handles taps on FilePreviewFragment's send control. The debouncing base class filters rapid
 * repeat taps before doClick passes the view to onSendTap.
 */
package app.message.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment;
import com.ralvetro.crypttalk.fragments.message.FilePreviewFragment_ViewBinding;

public class SendClickListener extends DebouncingOnClickListener {

        public final FilePreviewFragment_ViewBinding binding;
        public final FilePreviewFragment fragment;

        public SendClickListener(FilePreviewFragment_ViewBinding binding, FilePreviewFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View v) {
            // The tapped view is forwarded as is, and the fragment starts the send.
            fragment.onSendTap(v);
        }
    }
