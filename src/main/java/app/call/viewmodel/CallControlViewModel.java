/*
 * Holds the mute state and contact name for an in-call control screen and keeps the two sides in
 * step: setMuted stores the flag, turns recording on the call object inherited from
 * CallViewModelBase off or on, and then notifies bound views.
 */
package app.call.viewmodel;

import androidx.databinding.Bindable;

import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.call.SingleCall;

public class CallControlViewModel extends CallViewModelBase {

    public boolean muted;
    public String contactName;

    public CallControlViewModel(SingleCall call) {
        super(call);
        // Only a call that is already recording goes through setMuted; otherwise muted keeps its
        // default of false and the call is not touched.
        if(primaryCall.isRecording()) {
            this.setMuted(false);
        }
        this.contactName = call.getContact().getDisplayName();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        // Recording is the inverse of muted, so muting stops recording and unmuting starts it.
        primaryCall.setRecording(!muted);
        notifyPropertyChanged(3);
    }

    @Bindable
    public String getContactName() {
        return contactName;
    }

    @Bindable
    public boolean isMuted() {
        return muted;
    }
}
