/*
 * Click handler for the delete button on the passcode screen. The debouncing base class forwards a
 * click to doClick, which passes the view, cast to Button, to onDelClicked.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity_ViewBinding;

    public class PasscodeDelClickListener extends DebouncingOnClickListener {
    public final PasscodeActivity_ViewBinding binding;
    public final PasscodeActivity activity;
    public PasscodeDelClickListener(PasscodeActivity_ViewBinding binding, PasscodeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // castParam throws IllegalStateException when the view is not a Button. The strings and
        // zeros are used only to build that message.
        activity.onDelClicked(Utils.castParam(view, "doClick", 0, "onDelClicked", 0, Button.class));
    }
}
