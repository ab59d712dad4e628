/*
 * Base data-binding model for a call screen. It holds one or two calls and an observable call
 * state that starts at NORMAL. Views bind to getCallState, setCallState pushes changes to them,
 * and isJailbroken checks every contact across both calls.
 */
package com.ralvetro.crypttalk.viewmodels.calls;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;

import app.call.AbstractCall;
import app.call.ConferenceCall;
import app.call.SingleCall;

public abstract class CallViewModelBase extends BaseObservable {
	public enum CallStateType {
		NORMAL, PAUSED, TERMINATED
	}

	/**
	 * Must be non-null, because isJailbroken dereferences it without a check.
	 */
	public AbstractCall primaryCall;
	public AbstractCall secondaryCall;
	public CallStateType callState;

	public CallViewModelBase(AbstractCall call) {
		this.primaryCall = call;
		this.secondaryCall = null;
		this.callState = CallStateType.NORMAL;
	}

	public CallViewModelBase(AbstractCall call1, AbstractCall call2) {
		this.primaryCall = call1;
		this.secondaryCall = call2;
		this.callState = CallStateType.NORMAL;
	}

	@Bindable
	public CallStateType getCallState() {
		return callState;
	}

	/**
	 * ORs the jailbreak flag of every contact. A SingleCall contributes its one contact, and any
	 * other call type is cast to ConferenceCall so that each participant is checked. For example,
	 * a conference with three participants where only the second reports YES returns true. A
	 * conference with zero participants contributes false.
	 */
	public boolean isJailbroken() {
		boolean result = false;
		if(primaryCall instanceof SingleCall) {
			result |= ((SingleCall) this.primaryCall).getContact().getJailbreakStatus() == JailbreakStatus.YES;
		} else {
			ConferenceCall cc = (ConferenceCall) this.primaryCall;
			for(int inx = 0; inx < cc.getParticipantCount(); inx++) result |= cc.getParticipant(inx).getContact().getJailbreakStatus() == JailbreakStatus.YES;
		}
		if(secondaryCall != null) {
			if(secondaryCall instanceof SingleCall) {
				result |= ((SingleCall) this.secondaryCall).getContact().getJailbreakStatus() == JailbreakStatus.YES;
			} else {
				ConferenceCall cc = (ConferenceCall) this.secondaryCall;
				for(int inx = 0; inx < cc.getParticipantCount(); inx++) result |= cc.getParticipant(inx).getContact().getJailbreakStatus() == JailbreakStatus.YES;
			}
		}

		return result;
	}

	public void setCallState(CallStateType callState) {
		this.callState = callState;
		// generated data binding property id
		notifyPropertyChanged(36);
	}
}
