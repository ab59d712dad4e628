/*
 * Holds an icon's code, label, drawable id and active and tinted flags for data binding. setActive
 * and setTinted notify bound views of the change. getResourceUri turns the drawable id into an
 * android.resource URI. The static binding adapter applies the tinted flag to an ImageView, where
 * false applies the passive color and true removes any tint.
 */
package app.model2;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;

public class IconItem extends BaseObservable {

    /**
     * Returned by getCode; nothing in this class reads it.
     */
    public int code;
    public int resourceId;
    public String label;
    public boolean active;
    public boolean tinted;

    public IconItem(int code, String label, int resourceId, boolean active, boolean tinted) {
        this.code = code;
        this.resourceId = resourceId;
        this.label = label;
        this.active = active;
        this.tinted = tinted;
    }

    public Uri getResourceUri() {
        Context context = CryptTalkApplication.getAppContext();
        int resId = resourceId;
        Uri imageURI = Uri.parse("android.resource://" + context.getResources().getResourcePackageName(resId)
                + '/' + context.getResources().getResourceTypeName(resId) + '/' + context.getResources().getResourceEntryName(resId));
        return imageURI;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Bindable
    public boolean isActive() {
        return active;
    }

    @Bindable
    public boolean isTinted() {
        return tinted;
    }

    public void setTinted(boolean tinted) {
        this.tinted = tinted;
        notifyPropertyChanged(12);
    }

    /**
     * Stores the flag and then raises a change notification so isActive is read again.
     */
    public void setActive(boolean active) {
        this.active = active;
        notifyPropertyChanged(5);
    }

    @BindingAdapter(value = {"android:iconTint"})
    public static void setIconTint(ImageView view, boolean tinted) {
        if (!tinted) {
            view.getDrawable().setTint(CryptTalkApplication.getAppContext().getColor(R.color.PassiveColor));
        } else {
            view.getDrawable().setTintList(null);
        }
    }
}
