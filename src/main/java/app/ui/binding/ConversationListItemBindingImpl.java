/*
 * Implements the conversation list item binding by recording which view-model inputs changed as
 * bits in mDirtyFlags and applying only the matching view updates. setViewModel and property
 * notifications from the registered model set bits and request a rebind. executeBindings later
 * takes and clears the mask, then reads the title, read state, new-message flag and message and
 * writes them to the views. mDirtyFlags is only touched under the instance lock, so bits set
 * during a pass survive for the next one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

import app.model2.conversation.ConversationListItemViewModel;

public class ConversationListItemBindingImpl extends ConversationListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time_menu_layout, 4);
        sViewsWithIds.put(R.id.message_popup, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.TextView newMessageIndicator;

    // dirty flags: 0x1 = viewModel, 0x2..0x8 = viewModel properties, 0x10 = invalidate all
    public long mDirtyFlags = -1L;

    public ConversationListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ConversationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate the views; the container, indicator and
        // message text are handled the same way below.
        this.chatNameText.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.newMessageIndicator = (android.widget.TextView) bindings[2];
        this.newMessageIndicator.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Forces a full first bind, since 0x10 falls inside every mask that executeBindings
        // checks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Only variable id 25 is accepted; any other id leaves the binding unchanged and
            // returns false.
            if (25 == variableId) {
                setViewModel((ConversationListItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConversationListItemViewModel ViewModel) {
        // Registers a property listener on the new model under local field 0, which is the index
        // onFieldChange switches on.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ConversationListItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a model property id into a dirty bit. Field 0 (the whole object) sets 0x1, which
     * every mask includes. Fields 34, 15 and 8 set 0x2, 0x4 and 0x8, which feed the title, the
     * read-state styles and the message text. Unknown ids return false and cause no rebind.
     */
    public final boolean onViewModelChanged(ConversationListItemViewModel ViewModelChanged0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        int newMessageVisibility = 0;
        boolean unread;
        java.lang.String viewModelMessage;

        if ((dirtyFlags & 0x1fL) != 0) {
            // a missing view model counts as unread
            if ((dirtyFlags & 0x15L) != 0 && (viewModel != null ? !viewModel.isRead() : true)) {
                unread = true;
            } else {
                unread = false;
            }
            // The new-message flag has no property bit of its own, so it refreshes only on a new
            // model or full invalidation; a true flag leaves visibility at 0, which is
            // View.VISIBLE.
            long newMessageDirty = dirtyFlags & 0x11L;
            if (newMessageDirty != 0) {
                boolean newMessage;
                if (viewModel != null) {
                    newMessage = viewModel.isNewMessage();
                } else {
                    newMessage = false;
                }
                if (newMessageDirty != 0) {
                    dirtyFlags |= newMessage ? 0x40L : 0x20L;
                }
                if (!newMessage) {
                    newMessageVisibility = View.INVISIBLE;
                }
            }
            // Example: after only field 8 fires, dirtyFlags is 0x8, so 0x19 matches and the
            // message is reread while the title and styles are skipped.
            viewModelMessage = (dirtyFlags & 0x19L) != 0 && viewModel != null ? viewModel.getMessage() : null;
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
        } else {
            viewModelMessage = null;
            newMessageVisibility = 0;
            unread = false;
        }
        if ((0x13L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatNameText, viewModelTitle);
        }
        if ((0x15L & dirtyFlags) != 0) {
            // Both views get the same unread flag, so a read-state change restyles the name and
            // the message together.
            ConversationListItemViewModel.setTextStyle(this.chatNameText, unread);
            ConversationListItemViewModel.setMessageStyle(this.messageText, unread);
        }
        if ((0x11L & dirtyFlags) != 0) {
            this.newMessageIndicator.setVisibility(newMessageVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
        }
    }
}
