/*
 * Updates the message composer after each edit. The send button is active and the file button
 * disabled when there is text, and the reverse when the input is empty. A character counter shows
 * only while the text spans more than one line.
 */
package app.message.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralvetro.crypttalk.fragments.message.BaseConversationFragment;

public class MessageTextWatcher implements TextWatcher {

    public final BaseConversationFragment fragment;

    public MessageTextWatcher(BaseConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The file option is allowed only with empty input, so a file and typed text are not both
        // pending.
        if(s.length() > 0) {
            fragment.sendButton.setActive(true);
            fragment.fileOptionButton.setEnabled(false);
        } else {
            fragment.sendButton.setActive(false);
            fragment.fileOptionButton.setEnabled(true);
        }
        if(fragment.messageEditText.getLineCount() > 1) {
            // Example: 42 characters across two lines shows "42 / 500". The 500 is only displayed
            // text, and nothing here limits input.
            fragment.charCounter.setText(s.length() + " / 500");
            fragment.charCounter.setVisibility(View.VISIBLE);
        } else {
            fragment.charCounter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
