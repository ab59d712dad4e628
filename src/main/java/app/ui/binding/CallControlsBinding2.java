/*
 * Binds a call-controls layout to a CallOptionViewModel. It sets the display name and switches the
 * visibility of the caller texts, mute label, second-call text, end-call text and two action
 * layouts from the model's enabled, secondary-enabled, initial-flag and call-state values.
 * setViewModel and onViewModelChange only OR bits into mDirtyFlags under the instance lock and ask
 * for a rebind. executeBindings later takes and clears those bits, reads only the model values
 * whose masks match, and writes only the views those masks cover. The constructor finds every view
 * once through mapBindings and ends with invalidateAll, so the first pass writes all bound views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;
import app.call.viewmodel.CallOptionViewModel;

public class CallControlsBinding2 extends CallButtonsBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this root.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views located by id to slots 8 through 22 of the array that mapBindings fills; slots 0
     * through 7 hold the root and the views executeBindings writes to.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Receives the display name, and is VISIBLE only while isEnabled is false; callerDetailsText
     * shows in the opposite case.
     */
    @NonNull
    public final TextView callerNameText;
    @NonNull
    public final TextView callerDetailsText;

    /**
     * VISIBLE only when isSecondaryEnabled and isEnabled are both true and the call state is not
     * TERMINATED.
     */
    @NonNull
    public final TextView muteLabelText;

    /**
     * VISIBLE only when isEnabled is false and the call state is not TERMINATED.
     */
    @NonNull
    public final TextView secondCallText;

    @NonNull
    public final TextView endCallText;

    /**
     * newCallLayout shows while the initial flag is false, and holdAndAcceptLayout shows while it
     * is true.
     */
    @NonNull
    public final ConstraintLayout newCallLayout;

    @NonNull
    public final ConstraintLayout holdAndAcceptLayout;

    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 is a new view model; 0x2, 0x4, 0x8
     * and 0x10 stand for the five field ids that onViewModelChange accepts; 0x20 is a full
     * refresh. The -1 start value is replaced by invalidateAll in the constructor, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.call_details, 8);
        sViewsWithIds.put(R.id.contact_name, 9);
        sViewsWithIds.put(R.id.call_ct_logo, 10);
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.btn_decline_call, 12);
        sViewsWithIds.put(R.id.mute_layout, 13);
        sViewsWithIds.put(R.id.btn_mute, 14);
        sViewsWithIds.put(R.id.new_call_layout, 15);
        sViewsWithIds.put(R.id.btn_accept_call, 16);
        sViewsWithIds.put(R.id.linearLayout2, 17);
        sViewsWithIds.put(R.id.btn_decline_second_call, 18);
        sViewsWithIds.put(R.id.hold_and_accept_call_layout, 19);
        sViewsWithIds.put(R.id.btn_hold_and_accept_call, 20);
        sViewsWithIds.put(R.id.end_and_accept_call_layout, 21);
        sViewsWithIds.put(R.id.btn_end_and_accept_call, 22);
    }

    /**
     * mapBindings walks the root once into a 23-slot array (indices 0 to 22), using the layout
     * tags and sViewsWithIds, and the array constructor takes it from there.
     */
    public CallControlsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23,
                sIncludes, sViewsWithIds));
    }

    /**
     * Registers the model in local field slot 0 first, so later property changes reach
     * onFieldChange. It then stores the model, sets bit 0x1, notifies with the same id that
     * setVariable matches, and schedules a rebind. Null is accepted; executeBindings then uses its
     * default values.
     */
    @Override
    public void setViewModel(@Nullable CallOptionViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Casts the array slot by slot; a view of another type in the layout fails here with
     * ClassCastException. Slots 8 to 22 go to the superclass with a local field count of 1, the
     * single slot that setViewModel registers.
     */
    public CallControlsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[16],
                (Button) bindings[12], (Button) bindings[18],
                (Button) bindings[22], (Button) bindings[20],
                (ToggleButton) bindings[14], (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[8], (LinearLayout) bindings[9],
                (LinearLayout) bindings[21], (LinearLayout) bindings[19],
                (LinearLayout) bindings[11], (LinearLayout) bindings[17],
                (LinearLayout) bindings[13], (LinearLayout) bindings[15]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];

        this.rootLayout = linearLayout;
        // Each bound view's tag is cleared once the view has been found; setRootTag below then
        // ties the root view to this binding.
        rootLayout.setTag(null);

        callerNameText = (TextView) bindings[1];
        callerNameText.setTag(null);

        callerDetailsText = (TextView) bindings[2];
        callerDetailsText.setTag(null);

        muteLabelText = (TextView) bindings[3];
        muteLabelText.setTag(null);

        secondCallText = (TextView) bindings[4];
        secondCallText.setTag(null);

        endCallText = (TextView) bindings[5];
        endCallText.setTag(null);

        newCallLayout = (ConstraintLayout) bindings[6];
        newCallLayout.setTag(null);

        holdAndAcceptLayout = (ConstraintLayout) bindings[7];
        holdAndAcceptLayout.setTag(null);

        setRootTag(root);
        // Must come last, after every final view field is assigned: it overwrites the -1 default
        // with 0x20 and requests the first bind.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, and 0x20 alone is enough. Every mask executeBindings tests (0x21,
     * 0x23, 0x25, 0x31, 0x35, 0x3D) contains that bit, so the next pass reads every model value
     * and writes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, including the constructor's 0x20 before the first pass.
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
     * Only variable id 52 is accepted, and it is routed through setViewModel; a value of another
     * type there throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((CallOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is the view model registered in setViewModel; any other slot returns false, so no
     * rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChange((CallOptionViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a changed property id to one dirty bit: 0 to 0x1, 13 to 0x2, 3 to 0x4, 50 to 0x8, 36 to
     * 0x10. Other ids return false and leave the flags alone. For example, id 13 sets only 0x2,
     * which matches only the 0x23 mask, so the pass re-reads and re-sets just the display name.
     */
    public final boolean onViewModelChange(CallOptionViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases: take the bits, compute values for the masks that match, then write
     * the matching views. Branch results are ORed into the local dirtyFlags copy so that later
     * steps know which way earlier ones went. With a null model every read keeps its default,
     * false or null.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelInitialFlag = false;
        int viewModelInitialFlagViewVISIBLEViewGONE = 0;
        CallOptionViewModel viewModel = this.mViewModel;
        boolean viewModelSecondaryEnabledViewModelEnabledBooleanFalse = false;
        boolean viewModelSecondaryEnabled = false;
        java.lang.String viewModelDisplayName = null;
        boolean viewModelEnabled = false;
        CallViewModelBase.CallStateType viewModelCallState = null;
        int viewModelInitialFlagViewGONEViewVISIBLE = 0;
        boolean viewModelCallStateNotTerminated = false;
        boolean viewModelCallStateTerminated = false;
        int viewModelCallStateTerminatedViewVISIBLEViewGONE = 0;
        boolean viewModelNotEnabled = false;
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        int viewModelEnabledViewGONEViewVISIBLE = 0;
        boolean viewModelNotEnabledViewModelCallStateBooleanFalse = false;
        int viewModelNotEnabledViewModelCallStateViewVISIBLEViewGONE = 0;
        boolean viewModelSecondaryEnabledViewModelCallStateBooleanFalse = false;
        int viewModelSecondaryEnabledViewModelCallStateViewVISIBLEViewGONE = 0;

        // Swapping under the lock means changes that arrive during this pass set fresh bits and
        // cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3F is the union of every bit that onViewModelChange or invalidateAll can set.
        if ((dirtyFlags & 0x3F) != 0) {
            // 0x3D leaves out only 0x2, so a change to field id 13 alone skips the
            // secondary-enabled read.
            if ((dirtyFlags & 0x3D) != 0) {
                if (viewModel != null) {
                    // read CallOptionViewModel.isSecondaryEnabled()
                    viewModelSecondaryEnabled = viewModel.isSecondaryEnabled();
                }
                if ((dirtyFlags & 0x3D) != 0) {
                    if (viewModelSecondaryEnabled) {
                        // 0x2000 records a true isSecondaryEnabled and gates the extra isEnabled
                        // read further down.
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x31) != 0) {
                if (viewModel != null) {
                    // read CallOptionViewModel.getCallState()
                    viewModelCallState = viewModel.getCallState();
                }
                // With a null model callState stays null, which is not equal to TERMINATED, so
                // endCallText ends up GONE.
                viewModelCallStateTerminated = (viewModelCallState) == (com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType.TERMINATED);
                if ((dirtyFlags & 0x31) != 0) {
                    if (viewModelCallStateTerminated) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // read CallOptionViewModel.getCallState() == CallViewModelBase.CallStateType.TERMINATED ? View.VISIBLE : View.GONE
                viewModelCallStateTerminatedViewVISIBLEViewGONE
                        = ((viewModelCallStateTerminated) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x21 matches only a new model or a full refresh, because no field bit of its own
            // reaches the initial flag.
            if ((dirtyFlags & 0x21) != 0) {
                if (viewModel != null) {
                    // read CallOptionViewModel.isInitialFlag()
                    viewModelInitialFlag = viewModel.isInitialFlag();
                }
                if ((dirtyFlags & 0x21) != 0) {
                    if (viewModelInitialFlag) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                // read CallOptionViewModel.isInitialFlag() ? View.VISIBLE : View.GONE
                viewModelInitialFlagViewVISIBLEViewGONE
                        = ((viewModelInitialFlag) ? (View.VISIBLE) : (View.GONE));
                // read CallOptionViewModel.isInitialFlag() ? View.GONE : View.VISIBLE
                viewModelInitialFlagViewGONEViewVISIBLE
                        = ((viewModelInitialFlag) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x23) != 0) {
                if (viewModel != null) {
                    // read CallOptionViewModel.getDisplayName()
                    viewModelDisplayName = viewModel.getDisplayName();
                }
            }
            // 0x35 covers 0x1, 0x4, 0x10 and 0x20. isEnabled feeds the caller texts under mask
            // 0x25 and the second-call text under 0x35.
            if ((dirtyFlags & 0x35) != 0) {
                if (viewModel != null) {
                    // read CallOptionViewModel.isEnabled()
                    viewModelEnabled = viewModel.isEnabled();
                }
                if ((dirtyFlags & 0x25) != 0) {
                    if (viewModelEnabled) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x25) != 0) {
                    // read CallOptionViewModel.isEnabled() ? View.VISIBLE : View.GONE
                    viewModelEnabledViewVISIBLEViewGONE = ((viewModelEnabled) ? (View.VISIBLE) : (View.GONE));
                    // read CallOptionViewModel.isEnabled() ? View.GONE : View.VISIBLE
                    viewModelEnabledViewGONEViewVISIBLE = ((viewModelEnabled) ? (View.GONE) : (View.VISIBLE));
                }

                // read !CallOptionViewModel.isEnabled()
                viewModelNotEnabled = !viewModelEnabled;
                // 0x2000000 marks isEnabled as false, so the second-call condition must fetch the
                // call state below.
                if ((dirtyFlags & 0x35) != 0) {
                    if (viewModelNotEnabled) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
        }

        // Re-reads the call state because, with only 0x4 dirty, the 0x31 block was skipped.
        // viewModelCallState would still be null there and would count as not terminated.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (viewModel != null) {
                // read CallOptionViewModel.getCallState()
                viewModelCallState = viewModel.getCallState();
            }

            // read CallOptionViewModel.getCallState() != CallViewModelBase.CallStateType.TERMINATED
            viewModelCallStateNotTerminated = (viewModelCallState) != (com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType.TERMINATED);
        }
        // Re-reads isEnabled because a field id 50 change sets only 0x8, which misses the 0x35
        // mask that normally reads it. Otherwise the mute condition below would see false.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                // read CallOptionViewModel.isEnabled()
                viewModelEnabled = viewModel.isEnabled();
            }

            if ((dirtyFlags & 0x25) != 0) {
                if (viewModelEnabled) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        // A false secondary flag gives false without consulting isEnabled; only a true one lets
        // isEnabled decide.
        if ((dirtyFlags & 0x3D) != 0) {
            // read CallOptionViewModel.isSecondaryEnabled() ? CallOptionViewModel.isEnabled() : false
            viewModelSecondaryEnabledViewModelEnabledBooleanFalse
                    = ((viewModelSecondaryEnabled) ? (viewModelEnabled) : (false));
            if ((dirtyFlags & 0x3D) != 0) {
                if (viewModelSecondaryEnabledViewModelEnabledBooleanFalse) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        // Example: isEnabled false with state not TERMINATED gives true, so secondCallText is
        // VISIBLE; isEnabled true gives GONE whatever the state.
        if ((dirtyFlags & 0x35) != 0) {
            // read !CallOptionViewModel.isEnabled() ? CallOptionViewModel.getCallState() != CallViewModelBase.CallStateType.TERMINATED : false
            viewModelNotEnabledViewModelCallStateBooleanFalse = ((viewModelNotEnabled) ? (viewModelCallStateNotTerminated) : (false));
            if ((dirtyFlags & 0x35) != 0) {
                if (viewModelNotEnabledViewModelCallStateBooleanFalse) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // read !CallOptionViewModel.isEnabled() ? CallOptionViewModel.getCallState() != CallViewModelBase.CallStateType.TERMINATED : false ? View.VISIBLE : View.GONE
            viewModelNotEnabledViewModelCallStateViewVISIBLEViewGONE
                    = ((viewModelNotEnabledViewModelCallStateBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x800000 is set only when the secondary and enabled flags both hold, so the call state
        // is fetched only when it can change the mute result.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (viewModel != null) {
                // read CallOptionViewModel.getCallState()
                viewModelCallState = viewModel.getCallState();
            }

            // read CallOptionViewModel.getCallState() != CallViewModelBase.CallStateType.TERMINATED
            viewModelCallStateNotTerminated = (viewModelCallState) != (com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType.TERMINATED);
        }
        // Example: secondary-enabled true, enabled true, state TERMINATED gives false, so
        // muteLabelText becomes GONE.
        if ((dirtyFlags & 0x3D) != 0) {
            // read CallOptionViewModel.isSecondaryEnabled() ? CallOptionViewModel.isEnabled() : false ? CallOptionViewModel.getCallState() != CallViewModelBase.CallStateType.TERMINATED : false
            viewModelSecondaryEnabledViewModelCallStateBooleanFalse =
                    ((viewModelSecondaryEnabledViewModelEnabledBooleanFalse) ? (viewModelCallStateNotTerminated) : (false));
            if ((dirtyFlags & 0x3D) != 0) {
                if (viewModelSecondaryEnabledViewModelCallStateBooleanFalse) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // read CallOptionViewModel.isSecondaryEnabled() ? CallOptionViewModel.isEnabled() : false ? CallOptionViewModel.getCallState() != CallViewModelBase.CallStateType.TERMINATED : false ? View.VISIBLE : View.GONE
            viewModelSecondaryEnabledViewModelCallStateViewVISIBLEViewGONE
                    = ((viewModelSecondaryEnabledViewModelCallStateBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }

        // Each view is written only when one of its inputs was marked dirty; otherwise it keeps
        // what the last pass set.
        if ((dirtyFlags & 0x23) != 0) {
            TextViewBindingAdapter.setText(this.callerNameText, viewModelDisplayName);
        }
        if ((dirtyFlags & 0x25) != 0) {

            // Both texts come from the same isEnabled value with opposite mappings, so exactly one
            // of the two is VISIBLE.
            this.callerNameText.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
            this.callerDetailsText.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3D) != 0) {

            muteLabelText.setVisibility(viewModelSecondaryEnabledViewModelCallStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x35) != 0) {

            this.secondCallText.setVisibility(viewModelNotEnabledViewModelCallStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31) != 0) {

            this.endCallText.setVisibility(viewModelCallStateTerminatedViewVISIBLEViewGONE);
        }
        // Likewise exclusive: a true initial flag hides newCallLayout and shows
        // holdAndAcceptLayout.
        if ((dirtyFlags & 0x21) != 0) {

            this.newCallLayout.setVisibility(viewModelInitialFlagViewGONEViewVISIBLE);
            this.holdAndAcceptLayout.setVisibility(viewModelInitialFlagViewVISIBLEViewGONE);
        }
    }

}
