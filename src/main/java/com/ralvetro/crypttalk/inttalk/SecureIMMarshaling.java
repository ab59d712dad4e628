/*
 * Holds one command message and its parameters; the constructor sets only command, and every other
 * field keeps its default until assigned.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import lombok.Data;

@Data
public class SecureIMMarshaling extends MarshalObject {
	public int kexPoolSize;
	public String command = "";
	public String remote = "";
	public String content = "";
	public long messageId;
	public String storeAndForwardId = "";
	public String stringValue = "";
	public int intValue;
	public boolean boolValue;
	public String state = "";
	/**
	 * Array fields have no initializer, so they stay null until set, unlike the string fields.
	 */
	public SecureIMKeyMarshaling[] keys;
	public String[] stringArray;
	public IMMessageMarshaling[] messages;
	public long sendDate;
	
	public SecureIMMarshaling(String cmd) {
		super("SecureIMMarshaling", 0);
		command = cmd;
	}

	@Override
	public MarshalObject Execute() {
		return null;
	}
	
}
