/*
 * Click handler for the decline control on the passcode screen. The debouncing base class forwards
 * a click to doClick, which casts the view to ImageView and calls onDeclineClicked.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvetro.crypttalk.activities.PasscodeActivity;
import com.ralvetro.crypttalk.activities.PasscodeActivity_ViewBinding;

    public class PasscodeDeclineClickListener extends DebouncingOnClickListener {
    public final PasscodeActivity_ViewBinding binding;
    public final PasscodeActivity activity;
    public PasscodeDeclineClickListener(PasscodeActivity_ViewBinding binding, PasscodeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Utils.castParam throws IllegalStateException if the view is not an ImageView. The name
        // and index arguments only feed that message.
        activity.onDeclineClicked(Utils.castParam(view, "doClick", 0, "onDeclineClicked", 0, ImageView.class));
    }
}
