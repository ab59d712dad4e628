/*
 * Holds one call's option row for data binding: the contact's display name, an initial flag, a
 * secondary flag, and an enabled flag kept as the inverse of the call's recording state.
 */
package app.call.viewmodel;

import androidx.databinding.Bindable;

import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.call.SingleCall;

public class CallOptionViewModel extends CallViewModelBase {

    public boolean enabled;
    public boolean secondaryEnabled;
    public String displayName;
    public boolean initialFlag;

    public CallOptionViewModel(SingleCall call, boolean isInitial){
        super(call);

        // A call that is already recording starts disabled, and setEnabled(false) calls
        // setRecording(true), so recording stays on. Otherwise enabled keeps its default false and
        // recording is left untouched.
        if (primaryCall.isRecording()){
            setEnabled(false);
        }

        displayName = call.getContact().getFormattedName();
        initialFlag = isInitial;
    }

    public void setSecondaryEnabled(boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
        // data-binding property id of the secondary flag
        notifyPropertyChanged(50);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Enabled means not recording: setEnabled(true) turns recording off and setEnabled(false)
        // turns it on.
        primaryCall.setRecording(!enabled);
        // data-binding property id of the enabled flag
        notifyPropertyChanged(3);
    }

    @Bindable
    public String getDisplayName(){
        return displayName;
    }

    @Bindable
    public boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isInitialFlag() {
        return initialFlag;
    }
}
