/*
 * Forwards a debounced click to onDigitClicked, passing the clicked view as a Button. Every digit
 * listener shares that one activity method, and the Button argument is what tells the calls apart.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity_ViewBinding;

    public class PasscodeDigitClickListener9 extends DebouncingOnClickListener {
    public final PasscodeActivity_ViewBinding binding;
    public final PasscodeActivity activity;
    public PasscodeDigitClickListener9(PasscodeActivity_ViewBinding binding, PasscodeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // A view of another class makes castParam throw IllegalStateException. Its extra arguments
        // only name the methods and parameter in the error text.
        activity.onDigitClicked(Utils.castParam(view, "doClick", 0, "onDigitClicked", 0, Button.class));
    }
}
