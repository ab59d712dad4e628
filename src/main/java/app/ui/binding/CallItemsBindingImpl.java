/*
 * Keeps a two-call screen in step with a DualCallViewModel: the two numbers, a status text for
 * each call showing its duration, a paused notice or a hold notice, quality and connection icons
 * with their texts, and a pair of layouts swapped by whether the call is paused. The model is
 * watched in observation slot 0; onViewModelFieldChange turns each of nine property ids into one
 * dirty bit, setViewModel sets the model bit and invalidateAll the full-rebind bit.
 * executeBindings takes and clears the shared mask under lock, reads from the model only the
 * values whose bits are set, derives both status texts from the active number and the paused
 * state, then writes only the affected views.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.ActiveCallNumberEnum;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;
import com.ralvetro.crypttalk.views.CheckablePercentRelativeLayout;
import app.call.viewmodel.DualCallViewModel;

public class CallItemsBindingImpl extends CallControlsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids to slots 11 to 26; slots 0 to 10 are not listed, and they are the eleven views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.call_list_layout, 11);
        sViewsWithIds.put(R.id.first_call_layout, 12);
        sViewsWithIds.put(R.id.second_call_layout, 13);
        sViewsWithIds.put(R.id.call_icons, 14);
        sViewsWithIds.put(R.id.indicator_1_layout, 15);
        sViewsWithIds.put(R.id.indicator_1_title, 16);
        sViewsWithIds.put(R.id.indicator_2_layout, 17);
        sViewsWithIds.put(R.id.indicator_3_layout, 18);
        sViewsWithIds.put(R.id.call_buttons, 19);
        sViewsWithIds.put(R.id.speaker_layout, 20);
        sViewsWithIds.put(R.id.btn_speaker, 21);
        sViewsWithIds.put(R.id.mute_paused_layout, 22);
        sViewsWithIds.put(R.id.btn_mute, 23);
        sViewsWithIds.put(R.id.btn_paused, 24);
        sViewsWithIds.put(R.id.merge_call_layout, 25);
        sViewsWithIds.put(R.id.btn_merge, 26);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView10;
    // other fields
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView9;

    /**
     * The slot count 27 covers index 0 through the highest listed index 26.
     */
    public CallItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public CallItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast index must agree with sViewsWithIds, for example bindings[26], btn_merge, is
        // passed first; the localFieldCount of 1 reserves the single observation slot the model
        // uses.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[26]
                , (android.widget.ToggleButton) bindings[23]
                , (android.widget.ToggleButton) bindings[24]
                , (android.widget.ToggleButton) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (CheckablePercentRelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[22]
                , (CheckablePercentRelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[20]
        );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.indicator1Title.setTag(null);
        this.indicator2Title.setTag(null);
        this.indicator3Title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.callDurationText.setTag(null);
        setRootTag(root);
        // Leaves only 0x200 set, which every mask in executeBindings includes, so the first pass
        // reads every value and writes every bound view.
        invalidateAll();
    }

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
     * Only variable id 52 is accepted and routed to setViewModel; other ids return false, and
     * another type under id 52 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((app.call.viewmodel.DualCallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.call.viewmodel.DualCallViewModel ViewModel) {
        // Slot 0 registration routes the model's later property changes to onFieldChange; bit 0x1
        // is in every group mask, so a new model, or null, refreshes every view.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step lets a change that arrives mid-pass set fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Uri connectionIconLiveDataGetValue = null;
        String connectionTextLiveDataGetValue = null;
        Uri qualityIconLiveDataGetValue = null;
        String viewModelQualityTextWithNewline = null;
        String viewModelFirstNumber = null;
        String viewModelSecondNumber = null;
        CallViewModelBase.CallStateType viewModelCallState = null;
        boolean viewModelCallStatePaused = false;
        boolean viewModelActiveNumberFirst = false;
        boolean viewModelActiveNumberSecond = false;
        int runningCallVisibility = 0;
        int pausedCallVisibility = 0;

        app.call.viewmodel.DualCallViewModel viewModel = mViewModel;

        // bits 0x1-0x100 follow the view model's properties and 0x200 a full rebind;
        // the higher bits record which branch each expression took
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each read is guarded by the full-rebind bit, the model bit and the property bits it
            // depends on; 0x301 adds 0x100, so among single property changes only one under id 22
            // refreshes the connection text.
            if ((dirtyFlags & 0x301L) != 0 && viewModel != null) {
                connectionTextLiveDataGetValue = viewModel.getConnectionText();
            }
            // The call state, bit 0x4, drives the two layouts: PAUSED shows mboundView10 and hides
            // mboundView9, while any other state, including null from a missing model, does the
            // reverse.
            if ((dirtyFlags & 0x205L) != 0) {
                if (viewModel != null) {
                    viewModelCallState = viewModel.getCallState();
                }
                boolean viewModelCallStateNotPaused = viewModelCallState != CallViewModelBase.CallStateType.PAUSED;
                viewModelCallStatePaused = viewModelCallState == CallViewModelBase.CallStateType.PAUSED;
                // Bits from 0x400 up are branch markers set only in this local copy; they decide
                // below which duration or notice is read, and are never stored back into
                // mDirtyFlags.
                dirtyFlags |= viewModelCallStateNotPaused ? 0x2000L : 0x1000L;
                if ((dirtyFlags & 0x200000L) != 0) {
                    dirtyFlags |= viewModelCallStatePaused ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    dirtyFlags |= viewModelCallStatePaused ? 0x8000L : 0x4000L;
                }
                dirtyFlags |= viewModelCallStatePaused ? 0x20000L : 0x10000L;

                runningCallVisibility = viewModelCallStateNotPaused ? View.VISIBLE : View.GONE;
                pausedCallVisibility = viewModelCallStatePaused ? View.VISIBLE : View.GONE;
            }
            // The active number is read once and compared twice; 0x20f and 0x217 differ only in
            // 0x8 versus 0x10, so a change under id 51 re-evaluates only the first call and one
            // under id 21 only the second.
            if ((dirtyFlags & 0x21fL) != 0) {
                ActiveCallNumberEnum viewModelActiveNumber = null;
                if (viewModel != null) {
                    viewModelActiveNumber = viewModel.getActiveNumber();
                }
                if ((dirtyFlags & 0x20fL) != 0) {
                    viewModelActiveNumberFirst = viewModelActiveNumber == ActiveCallNumberEnum.FIRST;
                    // 0x200000 marks the first call active and 0x100000 inactive; 0x80000 and
                    // 0x40000 do the same for the second call.
                    dirtyFlags |= viewModelActiveNumberFirst ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x217L) != 0) {
                    viewModelActiveNumberSecond = viewModelActiveNumber == ActiveCallNumberEnum.SECOND;
                    dirtyFlags |= viewModelActiveNumberSecond ? 0x80000L : 0x40000L;
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                // Appends a line break to the quality text before it goes to indicator2Title.
                viewModelQualityTextWithNewline = (viewModel != null ? viewModel.getQualityText() : null) + "\n";
            }
            // Both numbers are guarded only by 0x201, so they refresh on a new model, an id-0
            // change or a full rebind, but not on any other property change.
            if ((dirtyFlags & 0x201L) != 0 && viewModel != null) {
                viewModelFirstNumber = viewModel.getFirstNumber();
                viewModelSecondNumber = viewModel.getSecondNumber();
            }
            if ((dirtyFlags & 0x281L) != 0 && viewModel != null) {
                connectionIconLiveDataGetValue = viewModel.getConnectionIcon();
            }
            if ((dirtyFlags & 0x221L) != 0 && viewModel != null) {
                qualityIconLiveDataGetValue = viewModel.getQualityIcon();
            }
        }
        // The active-call markers are only known after the block above, so the paused test is
        // repeated here to set the markers that pick the texts: an active paused call gets 0x800
        // or 0x8000, an active running call 0x400 or 0x4000.
        if ((dirtyFlags & 0x280000L) != 0) {
            viewModelCallStatePaused = (viewModel != null ? viewModel.getCallState() : viewModelCallState)
                    == CallViewModelBase.CallStateType.PAUSED;
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= viewModelCallStatePaused ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                dirtyFlags |= viewModelCallStatePaused ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x205L) != 0) {
                dirtyFlags |= viewModelCallStatePaused ? 0x20000L : 0x10000L;
            }
        }
        // A duration is fetched only for an active running call, 0x4000 for the second and 0x400
        // for the first; otherwise it starts as null.
        String viewModelSecondDurationText = (dirtyFlags & 0x4000L) != 0 && viewModel != null ? viewModel.getSecondDurationText() : null;
        String viewModelFirstDurationText = (dirtyFlags & 0x400L) != 0 && viewModel != null ? viewModel.getFirstDurationText() : null;
        // First call traced: FIRST active and PAUSED gives 0x200000 with paused true, so the
        // paused string replaces the null duration; FIRST active and running keeps the fetched
        // duration; an inactive first call leaves null here.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModelCallStatePaused) {
                viewModelFirstDurationText = indicator1Title.getResources().getString(R.string.android_call_call_paused);
            }
        } else {
            viewModelFirstDurationText = null;
        }
        // Same rule for the second call, using callDurationText's resources for the paused string.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModelCallStatePaused) {
                viewModelSecondDurationText = callDurationText.getResources().getString(R.string.android_call_call_paused);
            }
        } else {
            viewModelSecondDurationText = null;
        }
        // An inactive second call shows the hold string, while an active one keeps the duration or
        // paused text chosen above; if none of its bits are dirty the text is null and
        // callDurationText is not written.
        long secondCallStatusDirty = 0x217L & dirtyFlags;
        if (secondCallStatusDirty != 0) {
            if (!viewModelActiveNumberSecond) {
                viewModelSecondDurationText = callDurationText.getResources().getString(R.string.call_in_call_hold_allcaps);
            }
        } else {
            viewModelSecondDurationText = null;
        }
        long firstCallStatusDirty = 0x20fL & dirtyFlags;
        // The first call follows the same rule in one expression, so with SECOND active
        // indicator1Title gets the hold string.
        String firstCallStatusValue = firstCallStatusDirty != 0
                ? (!viewModelActiveNumberFirst ? indicator1Title.getResources().getString(R.string.call_in_call_hold_allcaps) : viewModelFirstDurationText)
                : null;

        // Each view is written only under the mask that guarded its read, so a value not read in
        // this pass never overwrites the view with the null default.
        if ((dirtyFlags & 0x221L) != 0) {
            ImageViewBindingAdapter.setImageUri(this.leftIcon, qualityIconLiveDataGetValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            ImageViewBindingAdapter.setImageUri(this.rightIcon, connectionIconLiveDataGetValue);
        }
        if (firstCallStatusDirty != 0) {
            TextViewBindingAdapter.setText(this.indicator1Title, firstCallStatusValue);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.indicator2Title, viewModelQualityTextWithNewline);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.indicator3Title, connectionTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelFirstNumber);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelSecondNumber);
        }
        // The two visibilities are complementary, so exactly one of the paused and running layouts
        // shows.
        if ((dirtyFlags & 0x205L) != 0) {
            this.mboundView10.setVisibility(pausedCallVisibility);
            this.mboundView9.setVisibility(runningCallVisibility);
        }
        if (secondCallStatusDirty != 0) {
            TextViewBindingAdapter.setText(this.callDurationText, viewModelSecondDurationText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with only the full-rebind bit 0x200, which every read mask
            // includes.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observation slot 0 exists, holding the model; changes reported for any other slot
        // return false.
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange((DualCallViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns each property id into one bit: 0 to 0x1, 38 to 0x2, 36 to 0x4, 51 to 0x8, 21 to 0x10,
     * 61 to 0x20, 47 to 0x40, 19 to 0x80, 22 to 0x100. Id 0 shares the model-replacement bit and
     * so refreshes every view; any other id returns false and leaves the mask alone.
     */
    public final boolean onViewModelFieldChange(DualCallViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 38: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 36: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 51: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 61: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 47: {
                synchronized (this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 19: {
                synchronized (this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 22: {
                synchronized (this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
}
