/*
 * Backs a text input field for data binding. Text, hint, error message and the enabled flags are
 * exposed through bindable getters, and each setter notifies observers. The static adapter applies
 * an error string to a TextInputLayout and animates the change in the layout's parent. Turning
 * errorEnabled off also clears the error through setError(null).
 */
package app.model2;

import android.transition.TransitionManager;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

public class InputFieldViewModel extends ItemViewModel {

    public String text;
    public String hint;
    public String error;
    public boolean errorEnabled;
    public boolean enabled;

    /**
     * The two-argument form leaves the field enabled.
     */
    public InputFieldViewModel(String text, String hint) {
        this.text = text;
        this.hint = hint;
        this.enabled = true;
    }

    public InputFieldViewModel(String text, String hint, boolean enabled) {
        this.text = text;
        this.hint = hint;
        this.enabled = enabled;
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    @Bindable
    public String getText() {
        return text;
    }

    @BindingAdapter("app:errorEnabled")
    public static void bindErrorEnabled(final TextInputLayout textInputLayout, final String error) {
        TransitionManager.beginDelayedTransition((ViewGroup) textInputLayout.getParent());
        if (error == null) {
            textInputLayout.setErrorEnabled(false);
        } else {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(error);
        }
    }

    @Bindable
    public String getError() {
        return error;
    }

    @Bindable
    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(55);
    }

    public void setError(String error) {
        this.error = error;
        notifyPropertyChanged(56);
    }

    public void setErrorEnabled(boolean enabled) {
        this.errorEnabled = enabled;
        notifyPropertyChanged(24);
        // Disabling also clears error, which sends a second notification from setError.
        if (!enabled) setError(null);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
