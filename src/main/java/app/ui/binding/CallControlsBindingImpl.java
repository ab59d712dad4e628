/*
 * Pushes a call view model's values into a call screen layout and keeps them current. The
 * constructor gathers 27 views with mapBindings and ends by calling invalidateAll. After that,
 * setViewModel, or a property change the model reports through onFieldChange and
 * onViewModelChanged, sets bits in mDirtyFlags. executeBindings takes and clears those bits under
 * the object lock, calls only the model getters whose group mask matches, and writes only the
 * matching views, so one property change rewrites only its own views. Bit 0 (a new or wholly
 * changed model) and bit 7 (invalidateAll) appear in every mask, so either one refreshes
 * everything.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvetro.crypttalk.R;

public class CallControlsBindingImpl extends CallControlsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of 13 views to slots 14 through 26 of the 27-slot array that
     * mapBindings fills. The constructor then reads views out of that array by slot number, so
     * each slot here must agree with the cast applied to it there.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.call_details, 14);
        sViewsWithIds.put(R.id.duration_label, 15);
        sViewsWithIds.put(R.id.call_icons, 16);
        sViewsWithIds.put(R.id.indicator_1_layout, 17);
        sViewsWithIds.put(R.id.indicator_1_title, 18);
        sViewsWithIds.put(R.id.indicator_2_layout, 19);
        sViewsWithIds.put(R.id.indicator_3_layout, 20);
        sViewsWithIds.put(R.id.call_buttons, 21);
        sViewsWithIds.put(R.id.speaker_layout, 22);
        sViewsWithIds.put(R.id.btn_speaker, 23);
        sViewsWithIds.put(R.id.mute_paused_layout, 24);
        sViewsWithIds.put(R.id.btn_mute, 25);
        sViewsWithIds.put(R.id.btn_paused, 26);
    }
    @NonNull
    public final android.widget.LinearLayout callInfoLayout;
    @NonNull
    public final android.widget.LinearLayout durationLayout;
    @NonNull
    public final android.widget.LinearLayout callStateLayout;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.LinearLayout callTitleLayout;

    /**
     * mapBindings walks the view tree under root into a 27-slot array, which is then handed to the
     * other constructor; the size must exceed every slot used, the highest being 26.
     */
    public CallControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the local field count: only one observable, the view model at local field 0, is
     * ever registered. Each cast throws ClassCastException if the layout holds a different view
     * type in that slot.
     */
    public CallControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                1
                , (android.widget.ToggleButton) bindings[25]
                , (android.widget.Button) bindings[13]
                , (android.widget.ToggleButton) bindings[26]
                , (android.widget.ToggleButton) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[22]
                );
        // Each bound view has its tag cleared once it has been captured into a field.
        this.endCallButton.setTag(null);
        this.avatarLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.nameText.setTag(null);
        this.signalText.setTag(null);
        this.encryptionText.setTag(null);
        this.callInfoLayout = (android.widget.LinearLayout) bindings[0];
        this.callInfoLayout.setTag(null);
        this.durationLayout = (android.widget.LinearLayout) bindings[10];
        this.durationLayout.setTag(null);
        this.callStateLayout = (android.widget.LinearLayout) bindings[11];
        this.callStateLayout.setTag(null);
        this.durationText = (android.widget.TextView) bindings[3];
        this.durationText.setTag(null);
        this.callTitleLayout = (android.widget.LinearLayout) bindings[5];
        this.callTitleLayout.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then marks every group
        // dirty and requests the first rebind, so the views show model values only after
        // executeBindings has run.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone matches every group mask in
                // executeBindings and any bits already pending would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bit 7, which the constructor leaves set until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the variable id under which the view model is published, and setViewModel notifies
        // with the same id. Any other id returns false and changes nothing; a value of the wrong
        // type throws ClassCastException at the cast.
        if (52 == variableId) {
            setViewModel((app.call.viewmodel.DirectCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.call.viewmodel.DirectCallViewModel ViewModel) {
        // Registers local field 0 on the new model so that its change notifications arrive at
        // onFieldChange with localFieldId 0; the registration happens before the field is
        // assigned.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every group mask, so swapping models, including to null, rewrites every
            // bound view on the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((app.call.viewmodel.DirectCallViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a model property id into its dirty bit; returning true lets ViewDataBinding
     * schedule a rebind. The ids map as follows: 0 to bit 0 (whole model), 36 to bit 1 (call
     * state), 42 to bit 2 (duration text), 61 to bit 3 (quality icon), 47 to bit 4 (quality
     * label), 19 to bit 5 (connection icon) and 22 to bit 6 (connection label). For example, id 42
     * sets 0x4, and of all the masks only 0x85 matches it, so only durationText is rewritten.
     * Unknown ids return false.
     */
    public final boolean onViewModelChanged(app.call.viewmodel.DirectCallViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 42: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 61: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 47: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String durationSignalText = null;
        boolean callStateNormal = false;
        android.net.Uri connectionIconUri = null;
        java.lang.String contactName = null;
        java.lang.String qualityLabel = null;
        boolean videoCall = false;
        java.lang.String durationEncryptionText = null;
        app.call.viewmodel.DirectCallViewModel viewModel = this.mViewModel;
        com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType callState = null;
        java.lang.String durationText = null;
        android.net.Uri qualityIconUri = null;
        boolean callStateNotPaused = false;
        boolean callStateTerminated = false;
        boolean callStatePaused = false;
        float videoCallAlpha = 0.0f;
        int avatarLayoutVisibility = 0;
        int durationLayoutVisibility = 0;
        int callStateLayoutVisibility = 0;
        int callTitleLayoutVisibility = 0;
        int rightLayoutVisibility = 0;

        // 0xff covers bits 0 to 7; when none of them is set, nothing is read or written.
        if (((dirtyFlags & 0xff) != 0)) {


            if (((dirtyFlags & 0x85) != 0)) {

                    if (viewModel != null) {
                        durationText = viewModel.getDurationText();
                    }


                    // The prefix is added whenever this group runs, so a null model or a null
                    // getter result shows as ": null" through Java string concatenation.
                    durationText = (": ") + (durationText);
            }
            if (((dirtyFlags & 0xc1) != 0)) {

                    if (viewModel != null) {
                        durationEncryptionText = viewModel.getConnectionLabel();
                    }
            }
            if (((dirtyFlags & 0x83) != 0)) {

                    if (viewModel != null) {
                        callState = viewModel.getCallState();
                    }


                    // All four flags come from one callState read. A null state, as with no model,
                    // leaves only callStateNotPaused true.
                    callStateNormal = (callState) == (com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType.NORMAL);
                    callStateNotPaused = (callState) != (com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType.PAUSED);
                    callStateTerminated = (callState) == (com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType.TERMINATED);
                    callStatePaused = (callState) == (com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType.PAUSED);
                if((dirtyFlags & 0x83) != 0) {
                    if(callStateNormal) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x83) != 0) {
                    if(callStateNotPaused) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x83) != 0) {
                    if(callStateTerminated) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x83) != 0) {
                    if(callStatePaused) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // With PAUSED, avatarLayout is INVISIBLE, durationLayout GONE, callTitleLayout
                    // INVISIBLE, rightLayout VISIBLE and callStateLayout VISIBLE. With NORMAL,
                    // avatarLayout and durationLayout are VISIBLE, the title and right layouts
                    // INVISIBLE, and the state layout GONE.
                    avatarLayoutVisibility = ((callStateNormal) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    durationLayoutVisibility = ((callStateNotPaused) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    callTitleLayoutVisibility = ((callStateTerminated) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    rightLayoutVisibility = ((callStatePaused) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    callStateLayoutVisibility = ((callStatePaused) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x91) != 0)) {

                    if (viewModel != null) {
                        qualityLabel = viewModel.getQualityLabel();
                    }


                    // A null label becomes "null" followed by a newline.
                    durationSignalText = (qualityLabel) + ("\n");
            }
            // Contact name and the video flag have no property bit of their own, since mask 0x81
            // is only bits 0 and 7. They therefore refresh only on a new or wholly changed model
            // or on invalidateAll, never on a single property notification.
            if (((dirtyFlags & 0x81) != 0)) {

                    if (viewModel != null) {
                        contactName = viewModel.getContactName();
                        videoCall = viewModel.isVideo();
                    }
                if((dirtyFlags & 0x81) != 0) {
                    if(videoCall) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // Video calls draw leftLayout fully opaque and all others at half opacity; a
                    // null model counts as not video.
                    videoCallAlpha = ((videoCall) ? (1f) : (0.5f));
                    videoCall = ((videoCall) ? (true) : (false));
            }
            if (((dirtyFlags & 0xa1) != 0)) {

                    if (viewModel != null) {
                        connectionIconUri = viewModel.getConnectionIconUri();
                    }
            }
            if (((dirtyFlags & 0x89) != 0)) {

                    if (viewModel != null) {
                        qualityIconUri = viewModel.getQualityIconUri();
                    }
            }
        }
        if ((dirtyFlags & 0x81) != 0) {

            // The end-call button is enabled only when isVideo returned true; with no model it is
            // disabled.
            this.endCallButton.setEnabled(videoCall);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contactName);
            // View.setAlpha exists only from API level 11, hence the guard.
            if(getBuildSdkInt() >= 11) {

                this.leftLayout.setAlpha(videoCallAlpha);
            }
        }
        // All five visibilities come from the call-state group, so they are written together under
        // its mask.
        if ((dirtyFlags & 0x83) != 0) {

            this.avatarLayout.setVisibility(avatarLayoutVisibility);
            this.durationLayout.setVisibility(durationLayoutVisibility);
            this.callStateLayout.setVisibility(callStateLayoutVisibility);
            this.callTitleLayout.setVisibility(callTitleLayoutVisibility);
            this.rightLayout.setVisibility(rightLayoutVisibility);
        }
        if ((dirtyFlags & 0x89) != 0) {

            // avatarImage shows the quality icon URI and backgroundImage the connection icon URI,
            // each only when its own bit, bit 0 or bit 7 is set.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.avatarImage, qualityIconUri);
        }
        if ((dirtyFlags & 0xa1) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.backgroundImage, connectionIconUri);
        }
        if ((dirtyFlags & 0x91) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signalText, durationSignalText);
        }
        if ((dirtyFlags & 0xc1) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.encryptionText, durationEncryptionText);
        }
        if ((dirtyFlags & 0x85) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationText);
        }
    }
    // bit 0: view model, bits 1-6: its properties, bit 7: invalidateAll
    public long mDirtyFlags = -1L;
}
