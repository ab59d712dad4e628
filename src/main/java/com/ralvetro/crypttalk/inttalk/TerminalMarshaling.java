/*
 * Holds one terminal command with typed value slots and a codec object; only command comes from
 * the constructor.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import lombok.Data;

@Data
public class TerminalMarshaling extends MarshalObject {
	public String command = "";
	public double doubleValue;
	public String stringValue = "";
	public int intValue;
	public boolean boolValue;
	public String stringProps = "";
	/**
	 * Built eagerly per instance, so codec starts non-null.
	 */
	public CodecMarshaling codec = new CodecMarshaling();
	
	public TerminalMarshaling(String cmd) {
		super("TerminalMarshaling", 0);
		command = cmd;
	}
	
	@Override
	public MarshalObject Execute() {
		return null;
	}
	
}
