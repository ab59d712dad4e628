/*
 * Holds an enabled flag and a checked flag for a bound toggle, starting unchecked. Each setter
 * stores its value and notifies its own bound property id so that the view refreshes.
 */
package app.model2;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ToggleViewModel extends BaseObservable {
    public boolean enabled;
    public boolean checked;

    public ToggleViewModel(boolean enabled){
        this.enabled = enabled;
        // Only the enabled state is given, so every toggle starts unchecked.
        this.checked = false;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    // The numbers below are data binding property ids.
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.notifyPropertyChanged(32);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        this.notifyPropertyChanged(39);
    }

}
