/*
 * Typed holder for a call-details layout: the mute and speaker toggles, the new-call button, the
 * status text and the layouts around them, plus the CallToggleViewModel it displays.
 * CallDetailsBindingImpl fills these fields from the inflated views and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.call.viewmodel.CallToggleViewModel;

public abstract class CallDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ToggleButton muteButton;
    @NonNull
    public final Button newCallButton;
    @NonNull
    public final ToggleButton speakerButton;
    @NonNull
    public final ConstraintLayout callButtonsLayout;
    @NonNull
    public final ConstraintLayout callDetailsLayout;
    @NonNull
    public final TextView callStatusText;
    @NonNull
    public final LinearLayout muteLayout;
    @NonNull
    public final LinearLayout newCallLayout;
    @NonNull
    public final LinearLayout speakerLayout;
    /**
     * Set by the implementation's setViewModel and read once at the start of each binding pass, so
     * a pass works on one consistent model.
     */
    @Bindable
    public CallToggleViewModel mViewModel;
    
    /**
     * Arguments are stored unchanged and by position, so a subclass must pass each view in its
     * matching slot; two views of the same type swapped here would still compile.
     */
    public CallDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ToggleButton muteButton, Button newCallButton, ToggleButton speakerButton, ConstraintLayout callButtonsLayout, ConstraintLayout callDetailsLayout, TextView callStatusText, LinearLayout muteLayout, LinearLayout newCallLayout, LinearLayout speakerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.muteButton = muteButton;
        this.newCallButton = newCallButton;
        this.speakerButton = speakerButton;
        this.callButtonsLayout = callButtonsLayout;
        this.callDetailsLayout = callDetailsLayout;
        this.callStatusText = callStatusText;
        this.muteLayout = muteLayout;
        this.newCallLayout = newCallLayout;
        this.speakerLayout = speakerLayout;
    }
    
    public abstract void setViewModel(@Nullable CallToggleViewModel viewModel);
}
