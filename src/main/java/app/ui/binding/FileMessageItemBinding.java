/*
 * Declares the binding for a message row that can carry a file. It holds buttons to cancel,
 * resend, save and download, a loading indicator, the file name text and a separator, plus a
 * bindable MessageViewModel. Subclasses supply the view fields through the constructor and
 * implement setViewModel. The inflate methods load R.layout.conversation_general_item, and the
 * three-argument form passes the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvetro.crypttalk.R;

import app.model2.MessageViewModel;

public abstract class FileMessageItemBinding extends ViewDataBinding {
    @Bindable
    public MessageViewModel mViewModel;

    @NonNull
    public final Button btnFileCancel;

    @NonNull
    public final Button btnFileResend;

    @NonNull
    public final Button btnFileSave;

    @NonNull
    public final Button downloadButton;

    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView downloadIndicator;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView tvFileActionSeparator;

    public FileMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnFileCancel, Button btnFileResend, Button btnFileSave, Button downloadButton,
        com.wang.avi.AVLoadingIndicatorView downloadIndicator, TextView fileNameText,
        TextView tvFileActionSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFileCancel = btnFileCancel;
        this.btnFileResend = btnFileResend;
        this.btnFileSave = btnFileSave;
        this.downloadButton = downloadButton;
        this.downloadIndicator = downloadIndicator;
        this.fileNameText = fileNameText;
        this.tvFileActionSeparator = tvFileActionSeparator;
    }

    /**
     * The shown implementation registers for the model's property changes and schedules a rebind
     * when this is called.
     */
    public abstract void setViewModel(@Nullable MessageViewModel viewModel);

    @NonNull
    public static FileMessageItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FileMessageItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding created for the inflated layout, typed as this
        // class.
        return ViewDataBinding.<FileMessageItemBinding>inflateInternal(inflater,
            R.layout.conversation_general_item, root, attachToRoot, component);
    }
}
