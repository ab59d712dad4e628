/*
 * Debounced click listener that passes a tapped passcode digit button to the activity's
 * onDigitClicked.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity_ViewBinding;

public class PasscodeDigitClickListener extends DebouncingOnClickListener {
    public final PasscodeActivity_ViewBinding binding;
    public final PasscodeActivity activity;

    public PasscodeDigitClickListener(PasscodeActivity_ViewBinding binding, PasscodeActivity activity) {


        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // castParam casts the view to Button. The method names and argument indexes passed with it
        // only label the error raised when the view is some other type.
        activity.onDigitClicked(
                Utils.castParam(view, "doClick", 0, "onDigitClicked", 0, Button.class));
    }
}
