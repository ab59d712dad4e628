/*
 * Binds a call view model to a call screen that holds an animation view and three texts: a contact
 * name, a status message chosen by call state, and a pair of texts of which mute state decides
 * which one shows. setViewModel and the model's own change notifications set bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits under the lock, then recomputes and writes only
 * the groups whose mask matches. Bit 0 (a new or wholly changed model) and bit 4 (invalidateAll,
 * which also runs at the end of the constructor) appear in every mask and refresh all three
 * groups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvetro.crypttalk.R;

public class LoadingCallBinding extends LoadingCallBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to slots 4 to 6 of the 7-slot array from mapBindings. The
        // constructor passes slot 6 as animationView, slot 5 as animationLayout and slot 4 as
        // callDetailsLayout, and keeps slots 0 to 3 for its own four fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.call_details, 4);
        sViewsWithIds.put(R.id.call_animation, 5);
        sViewsWithIds.put(R.id.animation_view, 6);
    }
    @NonNull
    public final android.widget.LinearLayout callLayout;
    @NonNull
    public final android.widget.TextView callStateText;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView callMessageText;

    public LoadingCallBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must exceed the highest slot used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LoadingCallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means only the view model is registered, at local field 0.
        super(bindingComponent, root, 1
                , (com.ralvetro.crypttalk.views.LoadingAnimationView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                );
        this.callLayout = (android.widget.LinearLayout) bindings[0];
        this.callLayout.setTag(null);
        this.callStateText = (android.widget.TextView) bindings[1];
        this.callStateText.setTag(null);
        this.durationText = (android.widget.TextView) bindings[2];
        this.durationText.setTag(null);
        this.callMessageText = (android.widget.TextView) bindings[3];
        this.callMessageText.setTag(null);
        // Records the binding on the root view, then marks everything dirty and requests the first
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every group mask, so it replaces any pending bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same variable id 52 as the notification in setViewModel. Other ids return
        // false, and a value that is not a CallControlViewModel throws at the cast.
        if (52 == variableId) {
            setViewModel((app.call.viewmodel.CallControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.call.viewmodel.CallControlViewModel ViewModel) {
        // The model is registered before it is assigned, and bit 0 makes the next pass rewrite all
        // three groups for the new model, or for null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((app.call.viewmodel.CallControlViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(app.call.viewmodel.CallControlViewModel ViewModel, int fieldId) {
        // Property id 13 sets bit 1 (contact name, mask 0x13), id 3 sets bit 2 (mute, mask 0x15),
        // id 36 sets bit 3 (call state, mask 0x19), and id 0 sets bit 0 just as a new model does.
        // For example, id 3 sets 0x4, which matches only 0x15, so only the two visibilities
        // change. Unknown ids return false and schedule nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared together under the lock, so notifications that arrive during
        // the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactName = null;
        boolean muted = false;
        app.call.viewmodel.CallControlViewModel viewModel = this.mViewModel;
        java.lang.String callStateTerminatedRCallTerminatedRCallMessageCalling = null;
        com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType callState = null;
        boolean callStateTerminated = false;
        int durationTextVisibility = 0;
        int callStateTextVisibility = 0;
        android.content.res.Resources callMessageTextResources = null;

        if (((dirtyFlags & 0x1f) != 0)) {


            if (((dirtyFlags & 0x13) != 0)) {

                    if (viewModel != null) {
                        contactName = viewModel.getContactName();
                    }
            }
            if (((dirtyFlags & 0x19) != 0)) {

                    if (viewModel != null) {
                        callState = viewModel.getCallState();
                    }


                    // A null state, as with no model, counts as not terminated, so the message
                    // falls back to the calling string.
                    callStateTerminated = (callState) == (com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase.CallStateType.TERMINATED);
                if((dirtyFlags & 0x19) != 0) {
                    if(callStateTerminated) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // The message text is resolved from string resources through callMessageText
                    // each time this group runs.
                    callMessageTextResources = this.callMessageText.getResources();
                    callStateTerminatedRCallTerminatedRCallMessageCalling = callMessageTextResources.getString((callStateTerminated) ? (R.string.call_call_terminated) : (R.string.call_message_calling));
            }
            if (((dirtyFlags & 0x15) != 0)) {

                    if (viewModel != null) {
                        muted = viewModel.isMuted();
                    }
                if((dirtyFlags & 0x15) != 0) {
                    if(muted) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // Muted shows durationText and sets callStateText to GONE. Not muted, which
                    // includes having no model, does the reverse, so this group always leaves one
                    // of the two texts shown.
                    durationTextVisibility = ((muted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    callStateTextVisibility = ((muted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x13) != 0) {

            // callStateText receives the contact name, not the call state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callStateText, contactName);
        }
        if ((dirtyFlags & 0x15) != 0) {

            this.callStateText.setVisibility(callStateTextVisibility);
            this.durationText.setVisibility(durationTextVisibility);
        }
        if ((dirtyFlags & 0x19) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callMessageText, callStateTerminatedRCallTerminatedRCallMessageCalling);
        }
    }
    // bit 0: view model, bits 1-3: its properties, bit 4: invalidateAll
    public long mDirtyFlags = -1L;
}
