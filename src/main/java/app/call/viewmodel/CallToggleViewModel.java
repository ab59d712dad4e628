/*
 * A smaller option row holding a display name and one enabled flag. The flag's setter sets the
 * call's recording to the opposite value and notifies the binding.
 */
package app.call.viewmodel;

import androidx.databinding.Bindable;

import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.call.SingleCall;

public class CallToggleViewModel extends CallViewModelBase {

    public boolean enabled;
    public String displayName;

    public CallToggleViewModel(SingleCall call){
        super(call);

        // A call that is already recording starts disabled, and setEnabled(false) sets recording
        // to true again.
        if (primaryCall.isRecording()){
            setEnabled(false);
        }

        displayName = call.getContact().getFormattedName();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        primaryCall.setRecording(!enabled);
        // data-binding property id of the enabled flag
        notifyPropertyChanged(3);
    }

    @Bindable
    public String getDisplayName(){
        return displayName;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }
}
