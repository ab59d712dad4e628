/*
 * Abstract base for a picked-file list item with an action button, an icon, a name text and a size
 * text. It stores the views a subclass passes in, declares setViewModel for an
 * AttachmentViewModel, and its inflate helpers go through inflateInternal with the picked-files
 * layout. FileCardItemBinding extends it and adds the card root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;
import app.model2.AttachmentViewModel;

public abstract class PickedFileItemBinding extends ViewDataBinding  {

    @Bindable
    public AttachmentViewModel mViewModel;

    public PickedFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView icon
        , TextView nameText
        , TextView sizeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.icon = icon;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }
    @NonNull
    public static PickedFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on the default component, so the two overloads differ only in who supplies the
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PickedFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object component) {
        // The result is typed through inflateInternal's generic parameter, so the layout's binding
        // must be this class or a subclass of it.
        return ViewDataBinding.<PickedFileItemBinding>inflateInternal(inflater, R.layout.picked_files_list_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable AttachmentViewModel viewModel) ;

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
}
