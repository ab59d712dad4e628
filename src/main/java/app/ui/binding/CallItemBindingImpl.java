/*
 * Keeps a call-list row in step with a CallIndicatorViewModel. The display name and peer number go
 * to two text views, and a quality icon and a connection icon are loaded from URIs. Two image
 * views swap visibility depending on whether the call state is PAUSED. Property changes reach
 * onFieldChange, are recorded as bits in mDirtyFlags, and a requested rebind later runs
 * executeBindings, which takes and clears the bits and refreshes only the views whose masks they
 * hit. Every mask contains 0x1 (a new view model) and 0x10 (invalidateAll), so either of those
 * refreshes every bound view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;
import app.call.viewmodel.CallIndicatorViewModel;

public class CallItemBindingImpl extends ConferenceParticipantsListItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 6 of the bindings array is filled from the view with this id, and it becomes the
        // image view passed to the superclass constructor.
        sViewsWithIds.put(R.id.contact_popup, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.ImageView mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView5;

    public CallItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots match indices 0 to 6, which the other constructor reads; slot 6 is looked up
        // by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CallItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, the view model, is
        // registered, in setConferenceParticipant.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once the views are captured, and setRootTag then links this binding to
        // the root view.
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks every view stale so the first executeBindings pass fills all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value of mDirtyFlags; 0x10
                // alone is enough because each mask in executeBindings contains it, e.g. 0x10 &
                // 0x13 is nonzero, so the quality icon is reloaded.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a requested rebind has not yet run
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that this layout has no such
        // variable.
        if (27 == variableId) {
            setConferenceParticipant((CallIndicatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConferenceParticipant(@Nullable CallIndicatorViewModel ConferenceParticipant) {
        // Moves the slot 0 observer to the new view model, so its later property notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, ConferenceParticipant);
        this.mConferenceParticipant = ConferenceParticipant;
        synchronized(this) {
            // Bit 0x1 is in every mask, so swapping the view model refreshes name, number, both
            // icons and both visibilities.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id 27 that setVariable accepts.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((CallIndicatorViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(CallIndicatorViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as replacing the view model. Each other handled id sets one
        // bit of its own: 61 sets 0x2, 36 sets 0x4 and 19 sets 0x8. Unknown ids set nothing and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // qualityIcon
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // callState
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // connectionIcon
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // for localizable variables and expressions.
        CallViewModelBase.CallStateType viewModelCallState = null;
        java.lang.String conferenceParticipantPeerNumber = null;
        java.lang.String conferenceParticipantDisplayName = null;
        android.net.Uri connectionIconParticipant = null;
        android.net.Uri qualityIconParticipant = null;
        int viewModelCallStateGetVisibility = 0;
        int viewModelCallStatePausedVisibility = 0;

        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while views are updated
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so this whole pass uses one view model; if it is null, the locals keep their
        // defaults, e.g. the texts become null and the call state counts as not paused.
        CallIndicatorViewModel viewModel = mConferenceParticipant;
        if (((dirtyFlags & 0x1fL) != 0)) {


            // 0x19 is 0x1|0x8|0x10, so the connection icon is read only for a new view model, a
            // connectionIcon change or a full invalidation.
            if (((dirtyFlags & 0x19L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.connectionIcon
                            connectionIconParticipant = viewModel.getConnectionIcon();
                        }
            }
            // Name and number have no bit of their own; under mask 0x11 they refresh only when the
            // view model is replaced, field id 0 fires, or invalidateAll runs.
            if (((dirtyFlags & 0x11L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.peerNumber
                            conferenceParticipantPeerNumber = viewModel.getPeerNumber();
                            // read viewModel.displayName
                            conferenceParticipantDisplayName = viewModel.getDisplayName();
                        }
            }
            // 0x13 adds the qualityIcon bit 0x2, so a quality change reloads this icon and nothing
            // else.
            if (((dirtyFlags & 0x13L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.qualityIcon
                            qualityIconParticipant = viewModel.getQualityIcon();
                        }
            }
            // A callState change sets 0x4, and both visibilities are computed together from one
            // comparison against PAUSED; a null state is treated as not paused.
            if (((dirtyFlags & 0x15L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.callState
                            viewModelCallState = viewModel.getCallState();
                        }


                        // read viewModel.callState == CallStateType.PAUSED
                        boolean viewModelCallStateCallStateTypePAUSED = (viewModelCallState) == (CallViewModelBase.CallStateType.PAUSED);
                        // read !(viewModel.callState == CallStateType.PAUSED)
                        boolean viewModelCallStateInPAUSED = !viewModelCallStateCallStateTypePAUSED;
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelCallStateInPAUSED) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelCallStateCallStateTypePAUSED) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read viewModel.callState != CallStateType.PAUSED ? VISIBLE : GONE
                        viewModelCallStateGetVisibility = ((viewModelCallStateInPAUSED) ? (0x0) : (0x8));
                        // read viewModel.callState == CallStateType.PAUSED ? VISIBLE : GONE
                        viewModelCallStatePausedVisibility = ((viewModelCallStateCallStateTypePAUSED) ? (0x0) : (0x8));
            }
        }
        // Display name goes to nameText and peer number to statusText, both under the same mask.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, conferenceParticipantDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, conferenceParticipantPeerNumber);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // mboundView1 gets the quality icon here and its visibility below, each under its own
            // mask, so a quality change alone leaves visibility untouched.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.mboundView1, qualityIconParticipant);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // 0x0 and 0x8 are View.VISIBLE and View.GONE, so exactly one state image shows: when
            // paused, mboundView2 is visible and mboundView1 is gone; otherwise the reverse.
            this.mboundView1.setVisibility(viewModelCallStateGetVisibility);
            this.mboundView2.setVisibility(viewModelCallStatePausedVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.mboundView5, connectionIconParticipant);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceParticipant
        flag 1 (0x2L): conferenceParticipant.qualityIcon
        flag 2 (0x4L): conferenceParticipant.callState
        flag 3 (0x8L): conferenceParticipant.connectionIcon
        flag 4 (0x10L): null
        flag 5 (0x20L): callState != CallStateType.PAUSED ? VISIBLE : GONE
        flag 6 (0x40L): callState != CallStateType.PAUSED ? VISIBLE : GONE
        flag 7 (0x80L): callState == CallStateType.PAUSED ? VISIBLE : GONE
        flag 8 (0x100L): callState == CallStateType.PAUSED ? VISIBLE : GONE
    flag mapping end*/
}
