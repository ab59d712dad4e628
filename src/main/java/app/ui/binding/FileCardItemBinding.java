/*
 * Binds an AttachmentViewModel to a card that shows a file name, a size text and an action button.
 * setViewModel registers the model in observable slot 0, and onViewModelChanged turns each
 * property id into a dirty bit. executeBindings recomputes and applies only the values whose bits
 * are set. The downloaded flag drives the visibility of both the action button and the size text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;
import app.model2.AttachmentViewModel;

public class FileCardItemBinding extends PickedFileItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIndices;

    @NonNull
    public final androidx.cardview.widget.CardView rootCard;
    /**
     * Bit 0x1 marks a new model, bits 0x2, 0x4 and 0x8 mark single property changes and bit 0x10 a
     * full invalidation.
     */
    public long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // The icon has no binding expression, so it is located by id at slot 4; slots 0 to 3 hold
        // the tagged card, name, size and button.
        sparseIndices = new SparseIntArray();
        sparseIndices.put(R.id.file_icon, 4);
    }

    public FileCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sparseIndices));
    }
    public FileCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16;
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
        if (46 == variableId) {
            setViewModel((AttachmentViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AttachmentViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((AttachmentViewModel) object, fieldId);
        }
        return false;
    }
    // each observed property id marks its own dirty bit
    public final boolean onViewModelChanged(AttachmentViewModel ViewModel, int fieldId) {
        // Example: property id 23 sets 0x4, which only mask 0x15 contains, so only the size text
        // is reread and reset.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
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
        java.lang.String viewModelName = null;
        java.lang.String viewModelSizeText = null;
        int actionButtonVisibility = 0;
        boolean viewModelDownloaded = false;
        AttachmentViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 makes downloaded recompute for a new model, for a full invalidation or
            // when property bit 0x8 is set.
            if ((dirtyFlags & 0x19L) != 0) {

                    // A null model counts as not downloaded, which hides the button and the size
                    // text.
                    if (viewModel != null) {
                        // read viewModel.downloaded
                        viewModelDownloaded = viewModel.isDownloaded();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelDownloaded) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // GONE removes both views from the layout, so a file that is not downloaded
                    // shows only its name and icon.
                    if(viewModelDownloaded) {
                        actionButtonVisibility = android.view.View.VISIBLE;
                    }
                    else {
                        actionButtonVisibility = android.view.View.GONE;
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sizeText
                        viewModelSizeText = viewModel.getSizeText();
                    }
            }
        }

        if((dirtyFlags & 0x19L) != 0) {

            this.actionButton.setVisibility(actionButtonVisibility);
            // The size text takes the button's visibility, so it stays hidden while the file is
            // not downloaded, even if a size string is bound.
            this.sizeText.setVisibility(actionButtonVisibility);
        }
        if((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, viewModelSizeText);
        }
    }
}
