/*
 * Keeps the call-details views in step with a CallToggleViewModel: a status line that reads
 * terminated or calling, the display name, and a pair of text views of which exactly one is
 * visible depending on whether the model is enabled. setViewModel registers the model in
 * observation slot 0 and marks it dirty, model property changes arrive through onFieldChange and
 * each set one dirty bit, and executeBindings later copies onto the views only the values whose
 * bits are set. Each method that touches the shared mask mDirtyFlags does so under the object's
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;
import app.call.viewmodel.CallToggleViewModel;

public class CallDetailsBindingImpl extends CallDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout view ids to slots of the bindings array that mapBindings fills; slots 0 to 3
        // are not listed, and they are the root and the three views whose content this class sets.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.call_details, 4);
        sViewsWithIds.put(R.id.call_buttons, 5);
        sViewsWithIds.put(R.id.speaker_layout, 6);
        sViewsWithIds.put(R.id.btn_speaker, 7);
        sViewsWithIds.put(R.id.mute_layout, 8);
        sViewsWithIds.put(R.id.btn_mute, 9);
        sViewsWithIds.put(R.id.new_call_layout, 10);
        sViewsWithIds.put(R.id.btn_new_call, 11);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Shows the display name; hidden while the model is enabled.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    /**
     * Visible only while the model is enabled, the opposite of mboundView1; nothing here sets its
     * text.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    // other fields
    public long mDirtyFlags = -1L;

    /**
     * The slot count 12 covers index 0 through the highest listed index 11.
     */
    public CallDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public CallDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with sViewsWithIds, for example btn_mute at 9 becomes muteButton;
        // the localFieldCount of 1 reserves the single observation slot the model uses.
        super(bindingComponent, root, 1
                , (android.widget.ToggleButton) bindings[9]
                , (android.widget.Button) bindings[11]
                , (android.widget.ToggleButton) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
        );
        this.callStatusText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones mask with only 0x10, which every group mask in
        // executeBindings includes, so the first pass fills all three view groups.
        invalidateAll();
    }

    /**
     * True while any change is recorded and not yet applied by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 52 is accepted and routed to setViewModel; any other id returns false so
     * the caller knows this binding has no such variable. A value of another type under id 52
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((app.call.viewmodel.CallToggleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.call.viewmodel.CallToggleViewModel ViewModel) {
        // Registering in slot 0 makes later property changes of this model arrive in onFieldChange
        // with localFieldId 0; bit 0x1 is in every group mask, so a new model, or null, refreshes
        // all views.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // in a row are applied in one pass.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a change arriving during this
        // pass sets fresh bits and is applied by a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String callStatusTextAndroidStringDefaultNullCallCallTermin = null;
        java.lang.String displayName = null;
        boolean viewModelEnabled = false;
        int viewModelEnabledAndroidViewViewGONE = 0;
        int viewModelEnabledAndroidViewViewVISIBLE = 0;

        app.call.viewmodel.CallToggleViewModel viewModel = mViewModel;

        // Each group mask is the full-rebind bit 0x10, the model bit 0x1 and one property bit:
        // 0x19 for the status text, 0x13 for the display name and 0x15 for visibility. For example
        // a change under id 13 sets 0x2, so only displayName is read and only mboundView1's text
        // is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // With a null model the state compares as null, which is not TERMINATED, so the
                // calling message is shown.
                boolean viewModelCallStateTerminated = (viewModel != null ? viewModel.getCallState() : null)
                        == CallViewModelBase.CallStateType.TERMINATED;
                // Bits from 0x20 up only record which branch was taken and are not read again in
                // this pass.
                dirtyFlags |= viewModelCallStateTerminated ? 0x100L : 0x80L;
                callStatusTextAndroidStringDefaultNullCallCallTermin = viewModelCallStateTerminated
                        ? callStatusText.getResources().getString(R.string.call_call_terminated)
                        : callStatusText.getResources().getString(R.string.call_message_calling);
            }
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                displayName = viewModel.getDisplayName();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.isEnabled();
                }
                if(viewModelEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }

                // Enabled gives mboundView1 GONE and mboundView2 VISIBLE, disabled the reverse;
                // with a null model viewModelEnabled stays false, so the name view shows.
                viewModelEnabledAndroidViewViewGONE = ((viewModelEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelEnabledAndroidViewViewVISIBLE = ((viewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.callStatusText, callStatusTextAndroidStringDefaultNullCallCallTermin);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, displayName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView1.setVisibility(viewModelEnabledAndroidViewViewGONE);
            this.mboundView2.setVisibility(viewModelEnabledAndroidViewViewVISIBLE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange((CallToggleViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns each property id into one dirty bit: 0 to 0x1, 13 to 0x2, 3 to 0x4, 36 to 0x8. Id 0
     * sets the same bit as a model replacement and so refreshes every group; any other id returns
     * false and leaves the views untouched.
     */
    public final boolean onViewModelFieldChange(CallToggleViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 13: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 3: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 36: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
}
