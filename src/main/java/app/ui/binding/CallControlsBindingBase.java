/*
 * Declares the view references and the bindable view-model slot for a call-controls layout, as an
 * abstract ViewDataBinding. A concrete binding finds the views, passes them to the constructor in
 * its parameter order, and supplies setViewModel. The constructor forwards the binding component,
 * root view and local field count to ViewDataBinding, then stores each view argument in the field
 * of the same name. It does no lookup and no checks, so the fields hold whatever was passed, in
 * whatever order it was passed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.call.viewmodel.DualCallViewModel;

public abstract class CallControlsBindingBase extends ViewDataBinding {
    /**
     * Every view field is public and final, so it is assigned exactly once, in the constructor,
     * and code holding the binding can read the views directly.
     */
    @NonNull
    public final android.widget.Button callButton;
    @NonNull
    public final android.widget.ToggleButton muteButton;
    @NonNull
    public final android.widget.ToggleButton pausedButton;
    @NonNull
    public final android.widget.ToggleButton speakerButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout callButtonsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout callDetailsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout callIconsLayout;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    /**
     * speakerLayout and muteLayout are typed as the app's own checkable layout rather than a
     * platform view, so the constructor only accepts a view of that class for them.
     */
    @NonNull
    public final com.ralvetro.crypttalk.views.CheckablePercentRelativeLayout speakerLayout;
    @NonNull
    public final android.widget.TextView indicator1Title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout indicator1Layout;
    @NonNull
    public final android.widget.TextView durationLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout indicator2Layout;
    @NonNull
    public final android.widget.TextView indicator2Title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout indicator3Layout;
    @NonNull
    public final android.widget.TextView indicator3Title;
    @NonNull
    public final android.widget.LinearLayout indicatorsLayout;
    @NonNull
    public final android.widget.RelativeLayout mutePausedLayout;
    @NonNull
    public final com.ralvetro.crypttalk.views.CheckablePercentRelativeLayout muteLayout;
    @NonNull
    public final android.widget.TextView callDurationText;
    @NonNull
    public final android.widget.LinearLayout speakerContainer;

    @Bindable
    public DualCallViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable objects the subclass may
     * register, indexed from 0.
     */
    public CallControlsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button callButton
        , android.widget.ToggleButton muteButton
        , android.widget.ToggleButton pausedButton
        , android.widget.ToggleButton speakerButton
        , androidx.constraintlayout.widget.ConstraintLayout callButtonsLayout
        , androidx.constraintlayout.widget.ConstraintLayout callDetailsLayout
        , androidx.constraintlayout.widget.ConstraintLayout callIconsLayout
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , com.ralvetro.crypttalk.views.CheckablePercentRelativeLayout speakerLayout
        , android.widget.TextView indicator1Title
        , androidx.constraintlayout.widget.ConstraintLayout indicator1Layout
        , android.widget.TextView durationLabel
        , androidx.constraintlayout.widget.ConstraintLayout indicator2Layout
        , android.widget.TextView indicator2Title
        , androidx.constraintlayout.widget.ConstraintLayout indicator3Layout
        , android.widget.TextView indicator3Title
        , android.widget.LinearLayout indicatorsLayout
        , android.widget.RelativeLayout mutePausedLayout
        , com.ralvetro.crypttalk.views.CheckablePercentRelativeLayout muteLayout
        , android.widget.TextView callDurationText
        , android.widget.LinearLayout speakerContainer
    ) {
        // Java requires the super call to come first, so none of the view fields are set yet while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.callButton = callButton;
        this.muteButton = muteButton;
        this.pausedButton = pausedButton;
        this.speakerButton = speakerButton;
        this.callButtonsLayout = callButtonsLayout;
        this.callDetailsLayout = callDetailsLayout;
        this.callIconsLayout = callIconsLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.speakerLayout = speakerLayout;
        this.indicator1Title = indicator1Title;
        this.indicator1Layout = indicator1Layout;
        this.durationLabel = durationLabel;
        this.indicator2Layout = indicator2Layout;
        this.indicator2Title = indicator2Title;
        this.indicator3Layout = indicator3Layout;
        this.indicator3Title = indicator3Title;
        this.indicatorsLayout = indicatorsLayout;
        this.mutePausedLayout = mutePausedLayout;
        this.muteLayout = muteLayout;
        this.callDurationText = callDurationText;
        this.speakerContainer = speakerContainer;
    }
    /**
     * Abstract so that the concrete binding defines how a new model, possibly null, is stored and
     * pushed to the views.
     */
    public abstract void setViewModel(@Nullable DualCallViewModel viewModel);
}
