/*
 * Lists sent-message states, each mapped to an integer code 0 through 5.
 */
package com.ralvetro.crypttalk.inttalk;

public enum SentMessageState {
	Sending(0),
	Sent(1),
	Delivered(2),
	Displayed(3),
	Failed(4),
	Downloaded(5);
	
	public int value;
	
	private SentMessageState(int nValue){
		this.value = nValue;
	}

}
