/*
 * Binds a CallNotificationItem to a notification row: the title shows the item's text, coloured by
 * its read state, and the detail text shows its time text. setViewModel registers the item for
 * observation, but onViewModelChanged reacts only to property id 0. Only a whole-object change
 * notification, a new item or invalidateAll therefore makes executeBindings reread all three
 * getters together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;
import app.model2.CallNotificationItem;

public class NotificationTextItemBinding extends InformalNotificationItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIndices;

    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Bit 0x1 marks a new or wholly changed item and bit 0x2 a full invalidation; every update
     * tests mask 3.
     */
    public long dirtyFlags = -1;

    static {
        includedLayouts = null;
        sparseIndices = new SparseIntArray();
        // The text container has no binding expression, so it is looked up by id at slot 3; slots
        // 0 to 2 hold the tagged root, title and detail.
        sparseIndices.put(R.id.text_container, 3);
    }

    public NotificationTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIndices));
    }
    public NotificationTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 sets only the invalidation bit, which mask 3 in executeBindings covers.
            dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((CallNotificationItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallNotificationItem ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((CallNotificationItem) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(CallNotificationItem ViewModel, int fieldId) {
        // A notification for any single property id falls through and returns false, so it
        // schedules no rebind; the item must signal a change of everything (id 0) for new text or
        // a new read state to appear.
        switch (fieldId) {
            // 0: the whole view model changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int titleTextTextColor = 0;
        String viewModelTimeText = null;
        boolean viewModelRead3 = false;
        CallNotificationItem viewModel = this.mViewModel;
        String viewModelText = null;

        if ((dirtyFlags & 3L) != 0) {


                // All three values are read together because one bit guards them; a null item
                // yields null texts and an unread state.
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.timeText
                    viewModelTimeText = viewModel.getTimeText();
                    // read viewModel.read
                    viewModelRead3 = viewModel.isRead3();
                }
            if((dirtyFlags & 3L) != 0) {
                if(viewModelRead3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Read items get a PassiveColor title and unread ones ActiveColor; a null item
                // counts as unread, so its title uses ActiveColor.
                if(viewModelRead3) {
                    titleTextTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.PassiveColor);
                }
                else {
                    titleTextTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.ActiveColor);
                }
        }

        if((dirtyFlags & 3L) != 0) {

            // The item's text goes to the title view and its time text to the detail view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelText);
            this.titleText.setTextColor(titleTextTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelTimeText);
        }
    }
}
