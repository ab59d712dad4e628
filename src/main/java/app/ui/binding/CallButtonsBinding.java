/*
 * Holds typed references to the buttons, the mute toggle and the row and slot layouts of a
 * call-controls layout, so callers reach them as fields instead of looking them up, together with
 * the CallOptionViewModel the layout shows. A concrete subclass locates the views, passes them to
 * this constructor in parameter order and implements setViewModel to decide how a new model
 * reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.call.viewmodel.CallOptionViewModel;

public abstract class CallButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button endCallButton;
    @NonNull
    public final Button holdButton;
    @NonNull
    public final Button transferButton;
    @NonNull
    public final Button conferenceButton;
    @NonNull
    public final Button keypadButton;
    @NonNull
    public final ToggleButton muteToggle;
    @NonNull
    public final ConstraintLayout buttonsRowOne;
    @NonNull
    public final ConstraintLayout buttonsRowTwo;
    @NonNull
    public final LinearLayout firstButtonLayout;
    @NonNull
    public final LinearLayout secondButtonLayout;
    @NonNull
    public final LinearLayout thirdButtonLayout;
    @NonNull
    public final LinearLayout fourthButtonLayout;
    @NonNull
    public final LinearLayout fifthButtonLayout;
    @NonNull
    public final LinearLayout sixthButtonLayout;
    @NonNull
    public final LinearLayout seventhButtonLayout;
    /**
     * Holds the model most recently given to a subclass's setViewModel; it stays null until one is
     * stored, because the constructor never assigns it.
     */
    @Bindable
    public CallOptionViewModel mViewModel;
    
    /**
     * Each view is stored exactly as passed, so arguments must match parameter positions; the
     * NonNull markers state the contract but nothing here checks for null. _localFieldCount tells
     * the data-binding base class how many observable objects the subclass will watch.
     */
    public CallButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button endCallButton, Button holdButton, Button transferButton, Button conferenceButton, Button keypadButton, ToggleButton muteToggle, ConstraintLayout buttonsRowOne, ConstraintLayout buttonsRowTwo, LinearLayout firstButtonLayout, LinearLayout secondButtonLayout, LinearLayout thirdButtonLayout, LinearLayout fourthButtonLayout, LinearLayout fifthButtonLayout, LinearLayout sixthButtonLayout, LinearLayout seventhButtonLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endCallButton = endCallButton;
        this.holdButton = holdButton;
        this.transferButton = transferButton;
        this.conferenceButton = conferenceButton;
        this.keypadButton = keypadButton;
        this.muteToggle = muteToggle;
        this.buttonsRowOne = buttonsRowOne;
        this.buttonsRowTwo = buttonsRowTwo;
        this.firstButtonLayout = firstButtonLayout;
        this.secondButtonLayout = secondButtonLayout;
        this.thirdButtonLayout = thirdButtonLayout;
        this.fourthButtonLayout = fourthButtonLayout;
        this.fifthButtonLayout = fifthButtonLayout;
        this.sixthButtonLayout = sixthButtonLayout;
        this.seventhButtonLayout = seventhButtonLayout;
    }
    
    /**
     * Null is accepted, so a subclass must handle clearing the model as well as replacing it.
     */
    public abstract void setViewModel(@Nullable CallOptionViewModel viewModel);
}
