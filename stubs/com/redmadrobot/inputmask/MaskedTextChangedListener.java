// Stand-in for com.redmadrobot.inputmask.MaskedTextChangedListener (input-mask-android library,
// not served by any registry here). It keeps an EditText in the shape of a mask such as
// "[00] [00] [00] [00] [00]": inside brackets '0' takes a digit and '_' a letter or digit;
// characters outside brackets are separators put in by the mask. Typed characters that fit no slot
// are dropped and those beyond the last slot are cut. The ValueListener gets the characters in the
// slots, without separators, and whether every slot is filled.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    private final String format;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean deleting;
    private boolean formatting;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        this.format = format;
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null && !formatting) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (formatting) return;
        deleting = before > 0 && count == 0;
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        // With autocomplete, the separators after the last typed character are added while
        // typing, but not while deleting, so that a separator can be erased.
        apply(s, autocomplete && !deleting);
        if (listener != null) listener.afterTextChanged(s);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && autocomplete) {
            apply(field.getText(), true);
        }
    }

    private void apply(Editable text, boolean addTrailingSeparators) {
        StringBuilder formatted = new StringBuilder();
        StringBuilder value = new StringBuilder();
        StringBuilder separators = new StringBuilder();
        boolean filled = true;
        boolean inSlot = false;
        int next = 0;
        for (int i = 0; i < format.length() && filled; i++) {
            char maskChar = format.charAt(i);
            if (maskChar == '[' || maskChar == ']') {
                inSlot = maskChar == '[';
            } else if (!inSlot) {
                separators.append(maskChar);
            } else {
                while (next < text.length() && !fits(maskChar, text.charAt(next))) next++;
                if (next < text.length()) {
                    char c = text.charAt(next++);
                    formatted.append(separators).append(c);
                    value.append(c);
                    separators.setLength(0);
                } else {
                    filled = false;
                }
            }
        }
        if (addTrailingSeparators) formatted.append(separators);

        if (!formatted.toString().equals(text.toString())) {
            formatting = true;
            text.replace(0, text.length(), formatted);
            formatting = false;
        }
        field.setSelection(field.getText().length());
        valueListener.onTextChanged(filled, value.toString());
    }

    private static boolean fits(char maskChar, char c) {
        return maskChar == '0' ? Character.isDigit(c) : Character.isLetterOrDigit(c);
    }
}
