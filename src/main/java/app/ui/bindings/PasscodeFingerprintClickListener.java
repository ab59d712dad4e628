/*
 * Debounced click handler that calls onFingerprintClicked on the passcode activity. Unlike the
 * digit and delete handlers, it ignores the clicked view, so no cast is needed.
 */
package app.ui.bindings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity_ViewBinding;

    public class PasscodeFingerprintClickListener extends DebouncingOnClickListener {
    public final PasscodeActivity_ViewBinding binding;
    public final PasscodeActivity activity;
    public PasscodeFingerprintClickListener(PasscodeActivity_ViewBinding binding, PasscodeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The call takes no arguments, so any view bound to this listener triggers the same
        // action.
        activity.onFingerprintClicked();
    }
}
